/*
 * Sets up a ROAR_WHAT_ON_APPLY_MEMBER_FILTER request; its setters put the group id, the applying
 * user's name and the apply message under "groupid", "username" and "applymsg".
 */
package roar.jj.service.msg.commonprotocol;

import roar.jj.RoarActivity;

/** Applies to join a group. */
public class CPRoarApplMemberFilterReq extends CPRoarReq {
	public CPRoarApplMemberFilterReq() {
		super(RoarActivity.ROAR_WHAT_ON_APPLY_MEMBER_FILTER);
	}

	public void setGroupId(int a_nGroupId) {
		put("groupid", a_nGroupId);
	}

	public void setUserName(String a_strUserName) {
		put("username", a_strUserName);
	}

	public void setApplyMsg(String a_strApplyMsg) {
		put("applymsg", a_strApplyMsg);
	}
}
