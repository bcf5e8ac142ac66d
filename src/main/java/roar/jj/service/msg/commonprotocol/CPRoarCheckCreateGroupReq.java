/*
 * Sends only the ROAR_WHAT_ON_CHECK_CREATE_GROUP constant; it has no setters and so carries no
 * extra keys.
 */
package roar.jj.service.msg.commonprotocol;

import roar.jj.RoarActivity;

/** Asks whether the user may create a group. */
public class CPRoarCheckCreateGroupReq extends CPRoarReq {
	public CPRoarCheckCreateGroupReq() {
		super(RoarActivity.ROAR_WHAT_ON_CHECK_CREATE_GROUP);
	}
}
