/*
 * Sets up a ROAR_WHAT_ON_APPLY_GROUP request; the setters put the creator's name, group name,
 * intro, an int filter and the notice, with no group id, since CPRoarApplyGroupAck brings that
 * back.
 */
package roar.jj.service.msg.commonprotocol;

import roar.jj.RoarActivity;

/** Creates a group. */
public class CPRoarApplyGroupReq extends CPRoarReq {
	public CPRoarApplyGroupReq() {
		super(RoarActivity.ROAR_WHAT_ON_APPLY_GROUP);
	}

	public void setUserName(String a_strUserName) {
		put("username", a_strUserName);
	}

	public void setGroupName(String a_strGroupName) {
		put("groupname", a_strGroupName);
	}

	public void setIntro(String a_strIntro) {
		put("intro", a_strIntro);
	}

	public void setFilter(int a_nFilter) {
		put("filter", a_nFilter);
	}

	public void setNotice(String a_strNotice) {
		put("notice", a_strNotice);
	}
}
