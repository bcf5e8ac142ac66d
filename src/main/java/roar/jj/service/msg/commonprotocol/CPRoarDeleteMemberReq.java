/*
 * Sets up a ROAR_WHAT_ON_DELETE_MEMBER request naming the group and the removed user by both int
 * id and name, under "groupid", "deluid" and "delname".
 */
package roar.jj.service.msg.commonprotocol;

import roar.jj.RoarActivity;

/** Removes a member from a group. */
public class CPRoarDeleteMemberReq extends CPRoarReq {
	public CPRoarDeleteMemberReq() {
		super(RoarActivity.ROAR_WHAT_ON_DELETE_MEMBER);
	}

	public void setGroupId(int a_nGroupId) {
		put("groupid", a_nGroupId);
	}

	public void setDelUId(int a_nDelUId) {
		put("deluid", a_nDelUId);
	}

	public void setDelName(String a_strDelName) {
		put("delname", a_strDelName);
	}
}
