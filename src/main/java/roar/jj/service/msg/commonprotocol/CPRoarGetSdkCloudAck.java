/*
 * Reads the voice account answer; each item becomes a Data giving the sub account sid and token
 * and the voip account and password, read from the item on every call.
 */
package roar.jj.service.msg.commonprotocol;

import java.util.List;

import org.json.JSONObject;

/** Answers a CPRoarGetSdkCloudReq: the voice account. */
public class CPRoarGetSdkCloudAck extends CPRoarAck {
	CPRoarGetSdkCloudAck(JSONObject a_Json) {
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

		public String getSubAccountSid() { return str(m_Json, "subaccountsid"); }
		public String getSubToken() { return str(m_Json, "subtoken"); }
		public String getVoipAccount() { return str(m_Json, "voipaccount"); }
		public String getVoipPwd() { return str(m_Json, "voippwd"); }
	}
}
