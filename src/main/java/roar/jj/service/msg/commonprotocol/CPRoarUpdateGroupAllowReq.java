/*
 * Request that carries only "groupid" beside the mark and msg id.
 */
package roar.jj.service.msg.commonprotocol;

import roar.jj.RoarActivity;

/** Updates how a group allows members. */
public class CPRoarUpdateGroupAllowReq extends CPRoarReq {
	public CPRoarUpdateGroupAllowReq() {
		super(RoarActivity.ROAR_WHAT_ON_UPDATE_GROUP_ALLOW);
	}

	public void setGroupId(int a_nGroupId) {
		put("groupid", a_nGroupId);
	}
}
