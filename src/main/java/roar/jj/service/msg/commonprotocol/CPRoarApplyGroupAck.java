/*
 * Reads the new group id from "groupid"; a missing key gives 0, as the other values do.
 */
package roar.jj.service.msg.commonprotocol;

import org.json.JSONObject;

/** Answers a CPRoarApplyGroupReq: the new group id. */
public class CPRoarApplyGroupAck extends CPRoarAck {
	CPRoarApplyGroupAck(JSONObject a_Json) {
		super(a_Json);
	}

	public int getGroupId() {
		return m_Json.optInt("groupid");
	}
}
