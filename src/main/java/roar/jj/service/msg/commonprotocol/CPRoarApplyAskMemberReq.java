/*
 * Sets up a ROAR_WHAT_ON_APPLY_ASK request that carries only a group id and an int state, under
 * "groupid" and "state".
 */
package roar.jj.service.msg.commonprotocol;

import roar.jj.RoarActivity;

/** Sets the state of an ask in a group. */
public class CPRoarApplyAskMemberReq extends CPRoarReq {
	public CPRoarApplyAskMemberReq() {
		super(RoarActivity.ROAR_WHAT_ON_APPLY_ASK);
	}

	public void setGroupId(int a_nGroupId) {
		put("groupid", a_nGroupId);
	}

	public void setState(int a_nState) {
		put("state", a_nState);
	}
}
