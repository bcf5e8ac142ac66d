/*
 * Request for a page of hot groups, paged by "pages" and "curpage"; CPRoarUtil reads its answer as
 * CPRoarGetGroupListAck.
 */
package roar.jj.service.msg.commonprotocol;

import roar.jj.RoarActivity;

/** Asks for a page of hot groups. */
public class CPRoarGetHotGroupListReq extends CPRoarReq {
	public CPRoarGetHotGroupListReq() {
		super(RoarActivity.ROAR_WHAT_ON_GET_HOT_GROUP_LIST);
	}

	public void setPages(int a_nPages) {
		put("pages", a_nPages);
	}

	public void setCurPage(int a_nCurPage) {
		put("curpage", a_nCurPage);
	}
}
