/*
 * Value built by RoarDataAdapter.getRoarMessage from one database row. The remind screens read it,
 * filtering on its type and formatting its time.
 */
package roar.jj.service.data.db;

/** A stored push message: its type, text, time (seconds) and sender's nickname. */
public class NoteItem {
	private int m_nType;
	private String m_strContent;
	private int m_nTime;
	private String m_strNickName;

	public NoteItem(int a_nType, String a_strContent, int a_nTime, String a_strNickName) {
		m_nType = a_nType;
		m_strContent = a_strContent;
		m_nTime = a_nTime;
		m_strNickName = a_strNickName;
	}

	public int getType() { return m_nType; }
	public String getContent() { return m_strContent; }
	public int getTime() { return m_nTime; }
	public String getNickName() { return m_strNickName; }
}
