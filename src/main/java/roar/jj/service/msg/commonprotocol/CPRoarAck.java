/*
 * Wraps one parsed JSON answer and reads every value on demand through opt calls, so nothing is
 * checked at construction; subclasses add keyed getters and use datas for array items.
 */
package roar.jj.service.msg.commonprotocol;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * An answer of the roar server: JSON with "markid", "msgid", "code" (0 = success), "msg", the
 * kind's own values and "datas". Values are read by key; a missing key reads as 0, null or an
 * empty list.
 */
public abstract class CPRoarAck {
	protected final JSONObject m_Json;

	protected CPRoarAck(JSONObject a_Json) {
		m_Json = a_Json;
	}

	/**
	 * A missing "code" key also reads as 0, so an answer without it counts as a success.
	 */
	public boolean isSuccess() {
		return getCode() == 0;
	}

	public int getCode() {
		return m_Json.optInt("code");
	}

	public String getMsg() {
		return str(m_Json, "msg");
	}

	public int getMarkId() {
		return m_Json.optInt("markid");
	}

	static String str(JSONObject a_Json, String a_strKey) {
		// Gives null for an absent key or a JSON null and text otherwise, so a number value comes
		// back as its digits.
		return a_Json.isNull(a_strKey) ? null : a_Json.optString(a_strKey);
	}

	static List<String> strs(JSONObject a_Json, String a_strKey) {
		List<String> list = new ArrayList<String>();
		JSONArray array = a_Json.optJSONArray(a_strKey);
		for (int i = 0; array != null && i < array.length(); i++) {
			list.add(array.optString(i));
		}
		return list;
	}

	/** The items of "datas", each made by a_Maker. */
	<T> List<T> datas(Function<JSONObject, T> a_Maker) {
		List<T> list = new ArrayList<T>();
		JSONArray array = m_Json.optJSONArray("datas");
		// Items that are not JSON objects are skipped, so the list can be shorter than "datas".
		for (int i = 0; array != null && i < array.length(); i++) {
			JSONObject item = array.optJSONObject(i);
			if (item != null) {
				list.add(a_Maker.apply(item));
			}
		}
		return list;
	}
}
