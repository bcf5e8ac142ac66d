/*
 * Request naming the group by "groupid", the applying user by "adduid" and "addname", and the
 * decision by "state"; only the setters called put keys in the body.
 */
package roar.jj.service.msg.commonprotocol;

import roar.jj.RoarActivity;

/** Accepts or refuses a user's application to a group. */
public class CPRoarPathMemberReq extends CPRoarReq {
	public CPRoarPathMemberReq() {
		super(RoarActivity.ROAR_WHAT_ON_PATH_MEMBER);
	}

	public void setGroupId(int a_nGroupId) {
		put("groupid", a_nGroupId);
	}

	public void setAddUId(int a_nAddUId) {
		put("adduid", a_nAddUId);
	}

	public void setAddName(String a_strAddName) {
		put("addname", a_strAddName);
	}

	public void setState(int a_nState) {
		put("state", a_nState);
	}
}
