/*
 * Adds nothing to CPRoarAck, so only code, msg and markid are read.
 */
package roar.jj.service.msg.commonprotocol;

import org.json.JSONObject;

/** Answers a CPRoarDeleteReq. */
public class CPRoarDeleteAck extends CPRoarAck {
	CPRoarDeleteAck(JSONObject a_Json) {
		super(a_Json);
	}
}
