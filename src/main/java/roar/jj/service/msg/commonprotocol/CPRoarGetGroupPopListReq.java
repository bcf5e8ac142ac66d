/*
 * Request for a page of recommended groups with only "pages" and "curpage"; the answer is read as
 * CPRoarGetGroupListAck.
 */
package roar.jj.service.msg.commonprotocol;

import roar.jj.RoarActivity;

/** Asks for a page of recommended groups. */
public class CPRoarGetGroupPopListReq extends CPRoarReq {
	public CPRoarGetGroupPopListReq() {
		super(RoarActivity.ROAR_WHAT_ON_GET_GROUP_POP_LIST);
	}

	public void setPages(int a_nPages) {
		put("pages", a_nPages);
	}

	public void setCurPage(int a_nCurPage) {
		put("curpage", a_nCurPage);
	}
}
