/*
 * Reads the shared ack values plus one allow value from the "datas" object.
 */
package roar.jj.service.msg.commonprotocol;

import org.json.JSONObject;

/** Answers a CPRoarPostReq or a CPRoarActionReq. */
public class CPRoarFeedbackAck extends CPRoarAck {
	CPRoarFeedbackAck(JSONObject a_Json) {
		super(a_Json);
	}

	/** "datas" is one object here. */
	public Data getDatas() {
		JSONObject datas = m_Json.optJSONObject("datas");
		// A missing or non-object "datas" becomes an empty object, so getAllow then reads 0
		// instead of failing.
		return new Data(datas == null ? new JSONObject() : datas);
	}

	public static class Data {
		private final JSONObject m_Json;

		Data(JSONObject a_Json) {
			m_Json = a_Json;
		}

		public int getAllow() { return m_Json.optInt("allow"); }
	}
}
