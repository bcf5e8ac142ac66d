/*
 * Reads one page of a group's members, with the page position in "curpage" and "pages"; each
 * member item becomes a Data.
 */
package roar.jj.service.msg.commonprotocol;

import java.util.List;

import org.json.JSONObject;

/** Answers a CPRoarGetMemberListReq: a page of a group's members. */
public class CPRoarGetMemberListAck extends CPRoarAck {
	CPRoarGetMemberListAck(JSONObject a_Json) {
		super(a_Json);
	}

	public int getCurPage() {
		return m_Json.optInt("curpage");
	}

	public int getpages() {
		return m_Json.optInt("pages");
	}

	public List<Data> getDatas() {
		return datas(Data::new);
	}

	public static class Data {
		private final JSONObject m_Json;

		Data(JSONObject a_Json) {
			m_Json = a_Json;
		}

		/**
		 * Each member row repeats its group's id and name beside the member's own user id and
		 * name; int keys that are missing read as 0.
		 */
		public int getGroupId() { return m_Json.optInt("groupid"); }
		public String getGroupName() { return str(m_Json, "groupname"); }
		public int getUserid() { return m_Json.optInt("userid"); }
		public String getUserName() { return str(m_Json, "username"); }
	}
}
