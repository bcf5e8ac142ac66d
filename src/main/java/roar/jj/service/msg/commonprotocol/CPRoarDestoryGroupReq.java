/*
 * Sets up a ROAR_WHAT_ON_DESTORY_GROUP request that carries only the group id, under "groupid".
 */
package roar.jj.service.msg.commonprotocol;

import roar.jj.RoarActivity;

/** Destroys a group. */
public class CPRoarDestoryGroupReq extends CPRoarReq {
	public CPRoarDestoryGroupReq() {
		super(RoarActivity.ROAR_WHAT_ON_DESTORY_GROUP);
	}

	public void setGroupId(int a_nGroupId) {
		put("groupid", a_nGroupId);
	}
}
