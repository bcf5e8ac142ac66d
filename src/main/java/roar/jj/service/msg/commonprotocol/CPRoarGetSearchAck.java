/*
 * Reads one page of roar search results; the page number sits under "page", not "curpage" as in
 * the group lists, and each hit becomes a Data with id, poster and content.
 */
package roar.jj.service.msg.commonprotocol;

import java.util.List;

import org.json.JSONObject;

/** Answers a CPRoarGetRoarListSearchReq: a page of roars found. */
public class CPRoarGetSearchAck extends CPRoarAck {
	CPRoarGetSearchAck(JSONObject a_Json) {
		super(a_Json);
	}

	/**
	 * optInt yields 0 when "page" is missing.
	 */
	public int getPage() {
		return m_Json.optInt("page");
	}

	public int getPages() {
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

		public int getId() { return m_Json.optInt("id"); }
		public int getUserid() { return m_Json.optInt("userid"); }
		public String getUsername() { return str(m_Json, "username"); }
		public String getCtime() { return str(m_Json, "ctime"); }
		public String getContent() { return str(m_Json, "content"); }
	}
}
