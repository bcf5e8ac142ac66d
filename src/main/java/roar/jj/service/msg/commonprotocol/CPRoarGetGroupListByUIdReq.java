/*
 * Request for a page of the user's own groups, paged by "pages" and "curpage"; its answer comes
 * back as CPRoarGetGroupListAck.
 */
package roar.jj.service.msg.commonprotocol;

import roar.jj.RoarActivity;

/** Asks for a page of the user's own groups. */
public class CPRoarGetGroupListByUIdReq extends CPRoarReq {
	public CPRoarGetGroupListByUIdReq() {
		super(RoarActivity.ROAR_WHAT_ON_GET_GROUP_LIST_MY);
	}

	public void setPages(int a_nPages) {
		put("pages", a_nPages);
	}

	public void setCurPage(int a_nCurPage) {
		put("curpage", a_nCurPage);
	}
}
