/*
 * Holds one reply row: floor, author name, text, time, top and assess values, and the reply and
 * user ids, all 0 or null until set.
 */
package roar.jj.service.data.model;

/** One reply or comment (floor above 0) of a reply answer. */
public class RoarReplyInfoBean {
	/**
	 * The floor is kept as given; a 0 here means either that the row was never filled in or that
	 * it is the post itself, not a reply.
	 */
	private int m_nFloor = 0;
	private String m_strNickName = null;
	private String m_strContent = null;
	private String m_strTime = null;
	private int m_nTop = 0;
	private int m_nAssess = 0;
	private int m_nId = 0;
	private int m_nUserId = 0;

	public void setFloor(int a_nFloor) { m_nFloor = a_nFloor; }
	public int getFloor() { return m_nFloor; }
	public void setNickName(String a_strNickName) { m_strNickName = a_strNickName; }
	public String getNickName() { return m_strNickName; }
	public void setContent(String a_strContent) { m_strContent = a_strContent; }
	public String getContent() { return m_strContent; }
	public void setTime(String a_strTime) { m_strTime = a_strTime; }
	public String getTime() { return m_strTime; }
	public void setTop(int a_nTop) { m_nTop = a_nTop; }
	public void setAssess(int a_nAssess) { m_nAssess = a_nAssess; }
	public void setId(int a_nId) { m_nId = a_nId; }
	public void setUserId(int a_nUserId) { m_nUserId = a_nUserId; }
}
