/*
 * Request for a page of roars matching "rcontent" or "username", with "type" and the paging
 * fields; CPRoarUtil reads its answer as CPRoarGetSearchAck, whose paging keys are "page" and
 * "pages" rather than "curpage".
 */
package roar.jj.service.msg.commonprotocol;

import roar.jj.RoarActivity;

/** Asks for a page of roars found by content or user name. */
public class CPRoarGetRoarListSearchReq extends CPRoarReq {
	public CPRoarGetRoarListSearchReq() {
		super(RoarActivity.ROAR_WHAT_ON_GET_ROAR_SEARCH_LIST);
	}

	public void setPages(int a_nPages) {
		put("pages", a_nPages);
	}

	public void setRContent(String a_strRContent) {
		put("rcontent", a_strRContent);
	}

	public void setUserName(String a_strUserName) {
		put("username", a_strUserName);
	}

	public void setCurPage(int a_nCurPage) {
		put("curpage", a_nCurPage);
	}

	public void setType(int a_nType) {
		put("type", a_nType);
	}
}
