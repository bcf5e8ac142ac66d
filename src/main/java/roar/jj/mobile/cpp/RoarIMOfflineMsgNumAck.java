/*
 * Parses the reply that holds offline message counts per group into a status code and a list of
 * group-and-count pairs. The whole list is built once, in the constructor.
 */
package roar.jj.mobile.cpp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The offline group message counts: {"statusCode":1,"offlineMsgNum":[{"groupId":12,"count":3},…]}.
 * statusCode 1 means success; a missing list reads as empty.
 */
public class RoarIMOfflineMsgNumAck {
	private final int m_nStatusCode;
	private final List<OfflineMsgNum> m_OfflineMsgNum = new ArrayList<OfflineMsgNum>();

	public RoarIMOfflineMsgNumAck(JSONObject json) throws JSONException {
		// statusCode is required, so a reply without it throws JSONException. The list is
		// optional.
		m_nStatusCode = json.getInt("statusCode");
		JSONArray arr = json.optJSONArray("offlineMsgNum");
		// A missing array skips the loop, so the list stays empty rather than null.
		for (int i = 0; arr != null && i < arr.length(); i++) {
			JSONObject o = arr.getJSONObject(i);
			// Every entry needs both groupId and count; one bad entry throws and fails the whole
			// parse.
			m_OfflineMsgNum.add(new OfflineMsgNum(o.getInt("groupId"), o.getInt("count")));
		}
	}

	public int getStatusCode() {
		return m_nStatusCode;
	}

	public List<OfflineMsgNum> getOfflineMsgNum() {
		// Returns the kept list itself, not a copy.
		return m_OfflineMsgNum;
	}

	public static class OfflineMsgNum {
		private final int m_nGroupId, m_nCount;

		public OfflineMsgNum(int groupId, int count) {
			m_nGroupId = groupId;
			m_nCount = count;
		}

		public int getGroupId() {
			return m_nGroupId;
		}

		public int getCount() {
			return m_nCount;
		}
	}
}
