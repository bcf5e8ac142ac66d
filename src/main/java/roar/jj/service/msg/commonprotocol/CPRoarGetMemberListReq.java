/*
 * Request for a page of one group's members, naming the group by "groupid" and the page by "pages"
 * and "curpage"; its answer becomes CPRoarGetMemberListAck.
 */
package roar.jj.service.msg.commonprotocol;

import roar.jj.RoarActivity;

/** Asks for a page of a group's members. */
public class CPRoarGetMemberListReq extends CPRoarReq {
	public CPRoarGetMemberListReq() {
		super(RoarActivity.ROAR_WHAT_ON_GET_MEMBER_LIST);
	}

	public void setPages(int a_nPages) {
		put("pages", a_nPages);
	}

	public void setGroupId(int a_nGroupId) {
		put("groupid", a_nGroupId);
	}

	public void setCurPage(int a_nCurPage) {
		put("curpage", a_nCurPage);
	}
}
