/*
 * Reads one page of groups; CPRoarUtil builds it for all five group list request kinds (all,
 * search, pop, own, hot), and CPRoarGetGroupInfoAck reuses its Data for a single group.
 */
package roar.jj.service.msg.commonprotocol;

import java.util.List;

import org.json.JSONObject;

/** Answers the group list requests: a page of groups. */
public class CPRoarGetGroupListAck extends CPRoarAck {
	CPRoarGetGroupListAck(JSONObject a_Json) {
		super(a_Json);
	}

	/**
	 * optInt gives 0 when "curpage" is missing or not a number, so an answer without paging fields
	 * reads as page 0 of 0 pages.
	 */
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
		 * Every int getter returns 0 for a missing or non-numeric key, so an absent "num" or
		 * "state" reads the same as a sent 0.
		 */
		public int getGroupId() { return m_Json.optInt("groupid"); }
		public String getGroupName() { return str(m_Json, "groupname"); }
		public int getUserid() { return m_Json.optInt("userid"); }
		public String getUserName() { return str(m_Json, "username"); }
		public String getCreateDate() { return str(m_Json, "createdate"); }
		public String getCreateTime() { return str(m_Json, "createtime"); }
		public String getIntroduce() { return str(m_Json, "introduce"); }
		public int getLevel() { return m_Json.optInt("level"); }
		public int getAllow() { return m_Json.optInt("allow"); }
		public int getState() { return m_Json.optInt("state"); }
		public int getFilter() { return m_Json.optInt("filter"); }
		public int getNum() { return m_Json.optInt("num"); }
		public String getNotice() { return str(m_Json, "notice"); }
		public int getAdd() { return m_Json.optInt("add"); }
	}
}
