/*
 * Request with no fields of its own; CPRoarUtil turns its answer into CPRoarGetAppConfigAck.
 */
package roar.jj.service.msg.commonprotocol;

import roar.jj.RoarActivity;

/** Asks for the CCP app config. */
public class CPRoarGetAppConfigReq extends CPRoarReq {
	public CPRoarGetAppConfigReq() {
		super(RoarActivity.ROAR_WHAT_ON_GET_APP_CONFIG);
	}
}
