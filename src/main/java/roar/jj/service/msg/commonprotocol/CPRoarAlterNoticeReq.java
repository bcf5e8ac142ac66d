/*
 * Sets up a ROAR_WHAT_ON_ALTER_NOTICE request; its setters put the group id, the notice text and
 * an int type under "groupid", "notice" and "type".
 */
package roar.jj.service.msg.commonprotocol;

import roar.jj.RoarActivity;

/** Changes a group's notice. */
public class CPRoarAlterNoticeReq extends CPRoarReq {
	public CPRoarAlterNoticeReq() {
		super(RoarActivity.ROAR_WHAT_ON_ALTER_NOTICE);
	}

	public void setGroupId(int a_nGroupId) {
		put("groupid", a_nGroupId);
	}

	public void setNotice(String a_strNotice) {
		put("notice", a_strNotice);
	}

	public void setType(int a_nType) {
		put("type", a_nType);
	}
}
