/*
 * Holds one row of a reply list as plain fields that the caller fills through setters. The host
 * flag marks the post itself. The other fields stay false, 0 or null until set.
 */
package roar.jj.mobile.common;

import java.util.List;

/** A reply list row: the post itself (host, floor 0) or one reply. */
public class RoarReplyItemData {
	/**
	 * True for the post shown above its replies, which by the class comment sits on floor 0.
	 */
	private boolean m_bHost = false;
	private String m_strNickName = null;
	private String m_strContent = null;
	private int m_nReplyCount = 0;
	/**
	 * The agree and disagree counts and the voice fields have setters only; nothing in this class
	 * reads them back.
	 */
	private int m_nAgreeNum = 0;
	private int m_nDisagreeNum = 0;
	private String m_strTime = null;
	private int m_nFloor = 0;
	private List<String> m_NewPic = null;
	private List<String> m_ThumbPic = null;
	private String m_strVoiceLong = null;
	private String m_strVoiceName = null;

	public void setHost(boolean a_bHost) { m_bHost = a_bHost; }
	public boolean getHost() { return m_bHost; }
	public void setNickName(String a_strNickName) { m_strNickName = a_strNickName; }
	public String getNickName() { return m_strNickName; }
	public void setContent(String a_strContent) { m_strContent = a_strContent; }
	public String getContent() { return m_strContent; }
	public void setReplyCount(int a_nCount) { m_nReplyCount = a_nCount; }
	public int getReplyCount() { return m_nReplyCount; }
	public void setAgreeNum(int a_nNum) { m_nAgreeNum = a_nNum; }
	public void setDisagreeNum(int a_nNum) { m_nDisagreeNum = a_nNum; }
	public void setTime(String a_strTime) { m_strTime = a_strTime; }
	public String getTime() { return m_strTime; }
	public void setFloor(int a_nFloor) { m_nFloor = a_nFloor; }
	public int getFloor() { return m_nFloor; }
	/**
	 * The lists are stored as given, so the caller's list and this row share one object.
	 */
	public void setRoarNewPic(List<String> a_List) { m_NewPic = a_List; }
	public List<String> getRoarNewPic() { return m_NewPic; }
	public void setRoarThumbPic(List<String> a_List) { m_ThumbPic = a_List; }
	public List<String> getRoarThumbPic() { return m_ThumbPic; }
	public void setVoiceLong(String a_strVoiceLong) { m_strVoiceLong = a_strVoiceLong; }
	public void setVoiceName(String a_strVoiceName) { m_strVoiceName = a_strVoiceName; }
}
