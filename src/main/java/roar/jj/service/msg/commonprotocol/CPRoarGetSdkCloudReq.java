/*
 * Request with no fields of its own; its answer becomes CPRoarGetSdkCloudAck.
 */
package roar.jj.service.msg.commonprotocol;

import roar.jj.RoarActivity;

/** Asks for the voice account of the CCP SDK. */
public class CPRoarGetSdkCloudReq extends CPRoarReq {
	public CPRoarGetSdkCloudReq() {
		super(RoarActivity.ROAR_WHAT_ON_GET_SDK_CLOUD);
	}
}
