/*
 * Sets up a ROAR_WHAT_ON_ASK_MEMBER request; the invited user id goes under "askuid" as a string,
 * unlike the int user ids of the other requests.
 */
package roar.jj.service.msg.commonprotocol;

import roar.jj.RoarActivity;

/** Invites a user to a group. */
public class CPRoarAskMemberReq extends CPRoarReq {
	public CPRoarAskMemberReq() {
		super(RoarActivity.ROAR_WHAT_ON_ASK_MEMBER);
	}

	public void setGroupId(int a_nGroupId) {
		put("groupid", a_nGroupId);
	}

	public void setAskUId(String a_strAskUId) {
		put("askuid", a_strAskUId);
	}

	public void setUserName(String a_strUserName) {
		put("username", a_strUserName);
	}
}
