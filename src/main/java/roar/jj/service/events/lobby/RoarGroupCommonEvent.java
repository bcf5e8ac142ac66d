/*
 * Holds a group request result as a return code and a reason string, both readable back and 0 or
 * null until set.
 */
package roar.jj.service.events.lobby;

/** The result of a group request; ret 0 = success. */
public class RoarGroupCommonEvent extends JJEvent {
	private int m_nRet;
	private String m_strReason;

	public void setRet(int a_nRet) {
		m_nRet = a_nRet;
	}

	public void setReason(String a_strReason) {
		m_strReason = a_strReason;
	}

	public int getRet() {
		return m_nRet;
	}

	public String getReason() {
		return m_strReason;
	}
}
