/*
 * Wraps an app config answer; CPRoarUtil.param builds it when the waiting request's msg id is
 * ROAR_WHAT_ON_GET_APP_CONFIG, and getDatas turns each answer item into a Data view over that
 * item's JSON.
 */
package roar.jj.service.msg.commonprotocol;

import java.util.List;

import org.json.JSONObject;

/** Answers a CPRoarGetAppConfigReq: the CCP app config. */
public class CPRoarGetAppConfigAck extends CPRoarAck {
	CPRoarGetAppConfigAck(JSONObject a_Json) {
		super(a_Json);
	}

	/**
	 * Each answer item becomes one Data, which keeps the JSONObject it is given and reads it again
	 * on every getter call.
	 */
	public List<Data> getDatas() {
		return datas(Data::new);
	}

	public static class Data {
		private final JSONObject m_Json;

		Data(JSONObject a_Json) {
			m_Json = a_Json;
		}

		public String getServer() { return str(m_Json, "server"); }
		public String getPort() { return str(m_Json, "port"); }
		public String getAppId() { return str(m_Json, "appid"); }
		public String getAccontSid() { return str(m_Json, "accontsid"); }
		public String getAccountToken() { return str(m_Json, "accounttoken"); }
		public String getVoip() { return str(m_Json, "voip"); }
		public String getAgentServer() { return str(m_Json, "agentserver"); }
		public String getAgentPort() { return str(m_Json, "agentport"); }
		public String getUploadServer() { return str(m_Json, "uploadserver"); }
		public String getUploadPort() { return str(m_Json, "uploadport"); }
		public String getSoftVersion() { return str(m_Json, "softversion"); }
		public String getOfflineMsgUrl() { return str(m_Json, "offlinemsgurl"); }
	}
}
