/*
 * Reads one page answer: page, pages, begin and end ids, the reply count, the host post id and the
 * image address come from top-level keys, and each "datas" item is wrapped in a Data that reads
 * its own keys on demand.
 */
package roar.jj.service.msg.commonprotocol;

import java.util.List;

import org.json.JSONObject;

/**
 * Answers a CPRoarGetReq: a page of roars, glories, news, news categories or replies (floor 0
 * is the post itself).
 */
public class CPRoarGetAck extends CPRoarAck {
	/**
	 * Kept from the constructor because the JSON itself carries no type; getType returns it
	 * unchanged.
	 */
	private final int m_nType;

	CPRoarGetAck(JSONObject a_Json, int a_nType) {
		super(a_Json);
		m_nType = a_nType;
	}

	/** The page type of the request that this answers. */
	public int getType() {
		return m_nType;
	}

	public int getPage() {
		return m_Json.optInt("page");
	}

	public int getPages() {
		return m_Json.optInt("pages");
	}

	public int getBeginId() {
		return m_Json.optInt("beginid");
	}

	/**
	 * Missing paging keys read as 0, so an answer without them reports page 0 of 0 with ids of 0.
	 */
	public int getEndid() {
		return m_Json.optInt("endid");
	}

	public int getReplycount() {
		return m_Json.optInt("replycount");
	}

	public int getHostPostId() {
		return m_Json.optInt("hostpostid");
	}

	public String getImgAddress() {
		return str(m_Json, "imgaddress");
	}

	public List<Data> getDatas() {
		return datas(Data::new);
	}

	/**
	 * Wraps one item without copying it; each getter reads the JSON again, so a missing key gives
	 * 0 or null, and the two picture getters give an empty list.
	 */
	public static class Data {
		private final JSONObject m_Json;

		Data(JSONObject a_Json) {
			m_Json = a_Json;
		}

		/**
		 * Floor reads 0 when the key is missing, the same value the post itself carries, so this
		 * value alone cannot tell the two apart.
		 */
		public int getFloor() { return m_Json.optInt("floor"); }
		public String getContent() { return str(m_Json, "content"); }
		public int getPost_id() { return m_Json.optInt("post_id"); }
		public int getId() { return m_Json.optInt("id"); }
		public int getUserid() { return m_Json.optInt("userid"); }
		public String getUsername() { return str(m_Json, "username"); }
		public String getCtime() { return str(m_Json, "ctime"); }
		public String getMtime() { return str(m_Json, "mtime"); }
		public int getReply() { return m_Json.optInt("reply"); }
		public int getAgree() { return m_Json.optInt("agree"); }
		public int getDisagree() { return m_Json.optInt("disagree"); }
		public List<String> getNewsPic() { return strs(m_Json, "newspic"); }
		public List<String> getThumbPic() { return strs(m_Json, "thumbpic"); }
		public String getRepposter_name() { return str(m_Json, "repposter_name"); }
		public int getRepposter_id() { return m_Json.optInt("repposter_id"); }
		public int getTop() { return m_Json.optInt("top"); }
		public int getAssess() { return m_Json.optInt("assess"); }
		public int getCatId() { return m_Json.optInt("catid"); }
		public String getCatName() { return str(m_Json, "catname"); }
		public int getCatSort() { return m_Json.optInt("catsort"); }
		public int getNewsId() { return m_Json.optInt("newsid"); }
		public String getTypeName() { return str(m_Json, "typename"); }
		public int getTypeFlag() { return m_Json.optInt("typeflag"); }
		public int getElite() { return m_Json.optInt("elite"); }
		public int getRSwitch() { return m_Json.optInt("rswitch"); }
		public String getVoiceLong() { return str(m_Json, "voicelong"); }
		public String getVoiceName() { return str(m_Json, "voicename"); }
	}
}
