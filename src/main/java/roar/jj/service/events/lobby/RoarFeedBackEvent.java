/*
 * Holds a return code and a reason, both readable, plus an allow value that is only set; all
 * default to 0 or null.
 */
package roar.jj.service.events.lobby;

/** The result of a post or an action; ret 0 = success. */
public class RoarFeedBackEvent extends JJEvent {
	private int m_nRet;
	private String m_strReason;
	private int m_nAllow;

	public void setRet(int a_nRet) {
		m_nRet = a_nRet;
	}

	public int getRet() {
		return m_nRet;
	}

	public void setReason(String a_strReason) {
		m_strReason = a_strReason;
	}

	public String getReason() {
		return m_strReason;
	}

	public void setAllow(int a_nAllow) {
		m_nAllow = a_nAllow;
	}
}
