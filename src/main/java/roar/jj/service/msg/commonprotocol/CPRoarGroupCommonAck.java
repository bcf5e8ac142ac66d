/*
 * Plain ack that CPRoarUtil falls back to for every msg id its switch does not name.
 */
package roar.jj.service.msg.commonprotocol;

import org.json.JSONObject;

/** Answers the group requests that have no answer kind of their own. */
public class CPRoarGroupCommonAck extends CPRoarAck {
	CPRoarGroupCommonAck(JSONObject a_Json) {
		super(a_Json);
	}
}
