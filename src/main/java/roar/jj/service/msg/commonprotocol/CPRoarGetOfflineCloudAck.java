/*
 * Offline count answer; CPRoarUtil picks it by the answer's own msgid, ahead of the request kind,
 * and each item gives a group id and its count, both 0 when absent.
 */
package roar.jj.service.msg.commonprotocol;

import java.util.List;

import org.json.JSONObject;

/** An answer with msg id 87: the offline message count per group. */
public class CPRoarGetOfflineCloudAck extends CPRoarAck {
	CPRoarGetOfflineCloudAck(JSONObject a_Json) {
		super(a_Json);
	}

	public List<Data> getDatas() {
		return datas(Data::new);
	}

	public static class Data {
		private final JSONObject m_Json;

		Data(JSONObject a_Json) {
			m_Json = a_Json;
		}

		public int getGroupId() { return m_Json.optInt("groupid"); }
		public int getCount() { return m_Json.optInt("count"); }
	}
}
