/*
 * Request for the counts of the user given by "destuid"; the answer becomes CPRoarGetUserInfoAck.
 */
package roar.jj.service.msg.commonprotocol;

import roar.jj.RoarActivity;

/** Asks for a user's post counts. */
public class CPRoarGetUserInfoReq extends CPRoarReq {
	public CPRoarGetUserInfoReq() {
		super(RoarActivity.ROAR_WHAT_ON_GET_POST_INFO);
	}

	public void setDestuid(int a_nDestuid) {
		put("destuid", a_nDestuid);
	}
}
