/*
 * Reads a user's counts, one int per kind (roar, glory, qiushi, office, group); any count the
 * answer leaves out reads as 0 through optInt.
 */
package roar.jj.service.msg.commonprotocol;

import java.util.List;

import org.json.JSONObject;

/** Answers a CPRoarGetUserInfoReq: the user's counts. */
public class CPRoarGetUserInfoAck extends CPRoarAck {
	CPRoarGetUserInfoAck(JSONObject a_Json) {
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

		public int getRoar() { return m_Json.optInt("roar"); }
		public int getGlory() { return m_Json.optInt("glory"); }
		public int getQiushi() { return m_Json.optInt("qiushi"); }
		public int getOffice() { return m_Json.optInt("office"); }
		public int getGroup() { return m_Json.optInt("group"); }
	}
}
