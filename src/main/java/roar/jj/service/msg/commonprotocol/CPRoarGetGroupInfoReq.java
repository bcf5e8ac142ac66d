/*
 * Request for one group, keyed by "groupid" and "add"; CPRoarUtil turns its answer into
 * CPRoarGetGroupInfoAck.
 */
package roar.jj.service.msg.commonprotocol;

import roar.jj.RoarActivity;

/** Asks for a group's details. */
public class CPRoarGetGroupInfoReq extends CPRoarReq {
	public CPRoarGetGroupInfoReq() {
		super(RoarActivity.ROAR_WHAT_ON_GET_GROUP_INFO);
	}

	public void setGroupId(int a_nGroupId) {
		put("groupid", a_nGroupId);
	}

	public void setAdd(int a_nAdd) {
		put("add", a_nAdd);
	}
}
