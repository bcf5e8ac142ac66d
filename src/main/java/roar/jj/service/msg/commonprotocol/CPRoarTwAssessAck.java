/*
 * Ack with no fields of its own for an assessment request.
 */
package roar.jj.service.msg.commonprotocol;

import org.json.JSONObject;

/** Answers a CPRoarTwAssessReq. */
public class CPRoarTwAssessAck extends CPRoarAck {
	CPRoarTwAssessAck(JSONObject a_Json) {
		super(a_Json);
	}
}
