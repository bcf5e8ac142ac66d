/*
 * Tells which list type changed, with the msg id, a return code and a reason; type and code have
 * getters, while msg id and reason are only set.
 */
package roar.jj.service.events.lobby;

/** A page of roars, glories, news, replies or search results was stored in RoarData; ret 0 = success. */
public class RoarInfoChangedEvent extends JJEvent {
	private int m_nType;
	private int m_nMsgId;
	private int m_nRet;
	private String m_strReason;

	public void setType(int a_nType) {
		m_nType = a_nType;
	}

	public int getType() {
		return m_nType;
	}

	public void setMsgId(int a_nMsgId) {
		m_nMsgId = a_nMsgId;
	}

	public void setRet(int a_nRet) {
		m_nRet = a_nRet;
	}

	public int getRet() {
		return m_nRet;
	}

	public void setReason(String a_strReason) {
		m_strReason = a_strReason;
	}
}
