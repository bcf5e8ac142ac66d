/*
 * Sets up a ROAR_WHAT_ON_ALTER_FILTER request whose setters put the group id and the new filter
 * under "groupid" and "filter".
 */
package roar.jj.service.msg.commonprotocol;

import roar.jj.RoarActivity;

/** Changes a group's filter. */
public class CPRoarAlterFilterReq extends CPRoarReq {
	public CPRoarAlterFilterReq() {
		super(RoarActivity.ROAR_WHAT_ON_ALTER_FILTER);
	}

	public void setGroupId(int a_nGroupId) {
		put("groupid", a_nGroupId);
	}

	public void setFilter(int a_nFilter) {
		put("filter", a_nFilter);
	}
}
