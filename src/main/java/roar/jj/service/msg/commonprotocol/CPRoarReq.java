/*
 * Base of every request: the constructor draws a mark id, setters add fields, and build writes
 * them out; CPRoarUtil matches the answer by the mark id and picks its ack kind by getMsgId.
 */
package roar.jj.service.msg.commonprotocol;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A request to the roar server. The body is JSON: "markid", "msgid", then every field set, keyed
 * by its setter name without "set", in lower case.
 */
public abstract class CPRoarReq {
	private static int s_nLastMarkId = 0;

	private final int m_nMarkId;
	/** The RoarActivity.ROAR_WHAT_ON_* value of the request. */
	protected int m_nMsgId;
	private final Map<String, Object> m_Fields = new LinkedHashMap<String, Object>();

	protected CPRoarReq(int a_nMsgId) {
		// The lock keeps two requests made at once from drawing the same id; the first id is 1,
		// and the int wraps to negative after Integer.MAX_VALUE.
		synchronized (CPRoarReq.class) {
			m_nMarkId = ++s_nLastMarkId;
		}
		m_nMsgId = a_nMsgId;
	}

	protected void put(String a_strKey, Object a_Value) {
		m_Fields.put(a_strKey, a_Value);
	}

	public void setPackageId(int a_nPackageId) {
		put("packageid", a_nPackageId);
	}

	public int getMarkId() {
		return m_nMarkId;
	}

	public int getMsgId() {
		return m_nMsgId;
	}

	public String build() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("markid", m_nMarkId);
		// getMsgId is read at build time, so a msg id changed by a subclass's setMethod is the one
		// sent.
		json.put("msgid", getMsgId());
		for (Map.Entry<String, Object> field : m_Fields.entrySet()) {
			json.put(field.getKey(), field.getValue());
		}
		return json.toString();
	}
}
