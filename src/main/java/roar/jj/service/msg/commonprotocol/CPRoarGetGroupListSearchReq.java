/*
 * Group search request with the same fields as CPRoarGetGroupListReq plus "type", sent under
 * ROAR_WHAT_ON_GET_GROUP_SEARCH_LIST; its answer is a CPRoarGetGroupListAck page too.
 */
package roar.jj.service.msg.commonprotocol;

import roar.jj.RoarActivity;

/** Asks for a page of groups found by a search. */
public class CPRoarGetGroupListSearchReq extends CPRoarReq {
	public CPRoarGetGroupListSearchReq() {
		super(RoarActivity.ROAR_WHAT_ON_GET_GROUP_SEARCH_LIST);
	}

	public void setPages(int a_nPages) {
		put("pages", a_nPages);
	}

	public void setGroupId(int a_nGroupId) {
		put("groupid", a_nGroupId);
	}

	public void setGroupName(String a_strGroupName) {
		put("groupname", a_strGroupName);
	}

	public void setIsHost(int a_nIsHost) {
		put("ishost", a_nIsHost);
	}

	public void setIsNum(int a_nIsNum) {
		put("isnum", a_nIsNum);
	}

	public void setCurPage(int a_nCurPage) {
		put("curpage", a_nCurPage);
	}

	/**
	 * Calling a setter twice replaces its value, because the fields map keeps one entry per key.
	 */
	public void setType(int a_nType) {
		put("type", a_nType);
	}
}
