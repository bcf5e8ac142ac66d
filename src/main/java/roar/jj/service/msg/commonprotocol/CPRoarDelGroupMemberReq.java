/*
 * Uses ROAR_WHAT_ON_DEL_MEMBER, not the ROAR_WHAT_ON_DELETE_MEMBER of CPRoarDeleteMemberReq, which
 * also names the user.
 */
package roar.jj.service.msg.commonprotocol;

import roar.jj.RoarActivity;

/** Removes a member; only the group id is sent. */
public class CPRoarDelGroupMemberReq extends CPRoarReq {
	public CPRoarDelGroupMemberReq() {
		super(RoarActivity.ROAR_WHAT_ON_DEL_MEMBER);
	}

	public void setGroupId(int a_nGroupId) {
		put("groupid", a_nGroupId);
	}
}
