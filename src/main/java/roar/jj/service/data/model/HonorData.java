/*
 * Parses a post's content once in the constructor and keeps the results in fields that the getters
 * return. Content that is null, or does not start with "{" after trimming, stays as the row text,
 * and every honor field keeps its default of 0, "" or an empty award list. JSON content fills the
 * fields from their keys, and getAwardGlodInfo joins the award lines into one text.
 */
package roar.jj.service.data.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The honor fields of a glory post, read from its content. A glory's content is a JSON object
 * (keys in COMMON.md, "Glory content format"): "content" (the row text), "rank", "maxplayer",
 * "description", "awards" (array of {"wareid","amount","type","merit"}), "awardtime" (seconds),
 * "honorcomment", "dailystarexplain", "honordiplomaexplain". Any other content is plain text.
 */
public class HonorData {
	private String m_strContent = null;
	private int m_nRank = 0;
	private int m_nMaxPlayer = 0;
	private String m_strDescription = "";
	private ArrayList<AwardItem> m_AwardList = new ArrayList<AwardItem>();
	private int m_nAwardTime = 0;
	private String m_strHonorComment = "";
	private String m_strDailyStarExplain = "";
	private String m_strHonorDiplomaExplain = "";

	/** One award line of a diploma. */
	public static class AwardItem {
		private int m_nWareId;
		private int m_nAmount;
		private String m_strType;
		private String m_strMerit;

		public AwardItem(int a_nWareId, int a_nAmount, String a_strType, String a_strMerit) {
			m_nWareId = a_nWareId;
			m_nAmount = a_nAmount;
			m_strType = a_strType;
			m_strMerit = a_strMerit;
		}
		public int getWareId() { return m_nWareId; }
		public int getAmount() { return m_nAmount; }
		public String getType() { return m_strType; }
		public String getMerit() { return m_strMerit; }
	}

	public HonorData(String a_strContent) {
		m_strContent = a_strContent;
		// A quick check before parsing, so plain text never goes through JSONObject.
		if (a_strContent == null || !a_strContent.trim().startsWith("{")) {
			return;
		}
		try {
			JSONObject json = new JSONObject(a_strContent);
			// A glory without "content" gets "" as its row text, not the raw JSON.
			m_strContent = json.optString("content", "");
			m_nRank = json.optInt("rank");
			m_nMaxPlayer = json.optInt("maxplayer");
			m_strDescription = json.optString("description", "");
			m_nAwardTime = json.optInt("awardtime");
			m_strHonorComment = json.optString("honorcomment", "");
			m_strDailyStarExplain = json.optString("dailystarexplain", "");
			m_strHonorDiplomaExplain = json.optString("honordiplomaexplain", "");
			JSONArray awards = json.optJSONArray("awards");
			// A missing or non-array "awards" leaves the list empty; the null check sits in the
			// loop condition.
			for (int i = 0; awards != null && i < awards.length(); i++) {
				JSONObject award = awards.getJSONObject(i);
				m_AwardList.add(new AwardItem(award.optInt("wareid"), award.optInt("amount"),
						award.optString("type", ""), award.optString("merit", "")));
			}
		} catch (Exception e) {
			// If parsing fails partway, the row text goes back to the raw content, but fields and
			// awards set before the failure keep their values.
			m_strContent = a_strContent;
		}
	}

	/** The row text: the "content" key of a glory, else the whole content. */
	public String getContent() { return m_strContent; }
	public int getRank() { return m_nRank; }
	public int getMaxPlayer() { return m_nMaxPlayer; }
	public String getDescription() { return m_strDescription; }
	public ArrayList<AwardItem> getAwardList() { return m_AwardList; }
	public int getAwardTime() { return m_nAwardTime; }
	public String getHonorComment() { return m_strHonorComment; }
	public String getDailyStarExplain() { return m_strDailyStarExplain; }
	public String getHonorDiplomaExplain() { return m_strHonorDiplomaExplain; }

	/** The award lines as text, "amount type" each, one per line; "" without awards. */
	public String getAwardGlodInfo() {
		StringBuilder text = new StringBuilder();
		for (AwardItem item : m_AwardList) {
			// A newline goes before every line but the first. For example, amount 10 of type "a"
			// and amount 2 of type "b" give "10 a\n2 b".
			text.append(text.length() > 0 ? "\n" : "").append(item.getAmount()).append(' ').append(item.getType());
		}
		return text.toString();
	}
}
