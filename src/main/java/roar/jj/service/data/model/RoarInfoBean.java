/*
 * Carries one post row as settable values, with getters for the values that are read back: ids,
 * author, text, times, counts, image lists and voice data.
 */
package roar.jj.service.data.model;

import java.util.List;

/** One roar, glory or news post of a page answer. */
public class RoarInfoBean {
	/**
	 * Post and user ids default to 0, so a 0 here means the value was never set or the answer
	 * carried 0.
	 */
	private int m_nPostID = 0;
	private int m_nUserID = 0;
	private String m_strNickName = null;
	private String m_strContent = null;
	private String m_strCTime = null;
	private String m_strMTime = null;
	private String m_strSTime = null;
	/**
	 * Reply, agree and disagree counts are kept as given; nothing here ties them to any list of
	 * replies.
	 */
	private int m_nReplyCount = 0;
	private int m_nAgreeNum = 0;
	private int m_nDisagreeNum = 0;
	/**
	 * The setters keep the caller's list object itself, so later edits to that list show through
	 * the getters; both stay null until set.
	 */
	private List<String> m_NewsPic = null;
	private List<String> m_ThumbPic = null;
	private int m_nNewsID = 0;
	private String m_strTypeName = null;
	private int m_nTypeFlag = 0;
	private int m_nElite = 0;
	private int m_nRswitch = 0;
	/**
	 * Voice length and name are kept as strings exactly as received; the length is never parsed
	 * into a number here.
	 */
	private String m_strVoiceLong = null;
	private String m_strVoiceName = null;
	private int m_nFlag = 0;
	private int m_nIndex = 0;

	/**
	 * Each setter overwrites its field with no check, so null strings and negative counts are kept
	 * as given.
	 */
	public void setPostID(int a_nPostID) { m_nPostID = a_nPostID; }
	public int getPostID() { return m_nPostID; }
	public void setUserID(int a_nUserID) { m_nUserID = a_nUserID; }
	public int getUserID() { return m_nUserID; }
	public void setNickName(String a_strNickName) { m_strNickName = a_strNickName; }
	public String getNickName() { return m_strNickName; }
	public void setContent(String a_strContent) { m_strContent = a_strContent; }
	public String getContent() { return m_strContent; }
	/** Creation time; search results carry it as sTime instead. */
	public void setcTime(String a_strTime) { m_strCTime = a_strTime; }
	public String getcTime() { return m_strCTime; }
	public void setmTime(String a_strTime) { m_strMTime = a_strTime; }
	public void setsTime(String a_strTime) { m_strSTime = a_strTime; }
	public String getsTime() { return m_strSTime; }
	public void setReplyCount(int a_nCount) { m_nReplyCount = a_nCount; }
	public int getReplyCount() { return m_nReplyCount; }
	public void setAgreeNum(int a_nNum) { m_nAgreeNum = a_nNum; }
	public int getAgreeNum() { return m_nAgreeNum; }
	public void setDisagreeNum(int a_nNum) { m_nDisagreeNum = a_nNum; }
	public int getDisagreeNum() { return m_nDisagreeNum; }
	public void setNewsPic(List<String> a_List) { m_NewsPic = a_List; }
	public List<String> getNewsPic() { return m_NewsPic; }
	/**
	 * Both accessors for m_ThumbPic use the Themb spelling, so search for that name when tracing
	 * thumbnails.
	 */
	public void setThembPic(List<String> a_List) { m_ThumbPic = a_List; }
	public List<String> getThembPic() { return m_ThumbPic; }
	public void setNewsID(int a_nNewsID) { m_nNewsID = a_nNewsID; }
	public void setTypeName(String a_strTypeName) { m_strTypeName = a_strTypeName; }
	public void setTypeFlag(int a_nTypeFlag) { m_nTypeFlag = a_nTypeFlag; }
	public void setElite(int a_nElite) { m_nElite = a_nElite; }
	public void setRswitch(int a_nRswitch) { m_nRswitch = a_nRswitch; }
	public void setVoiceLong(String a_strVoiceLong) { m_strVoiceLong = a_strVoiceLong; }
	public String getVoiceLong() { return m_strVoiceLong; }
	public void setVoiceName(String a_strVoiceName) { m_strVoiceName = a_strVoiceName; }
	public String getVoiceName() { return m_strVoiceName; }
	public void setFlag(int a_nFlag) { m_nFlag = a_nFlag; }
	public void setIndex(int a_nIndex) { m_nIndex = a_nIndex; }
}
