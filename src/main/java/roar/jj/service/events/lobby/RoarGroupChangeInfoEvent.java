/*
 * Reports a group page load as a success flag, a message and a code; the groups themselves are not
 * in the event.
 */
package roar.jj.service.events.lobby;

/** A page of groups was stored in RoarData (on success). */
public class RoarGroupChangeInfoEvent extends JJEvent {
	private boolean m_bSuccess;
	private String m_strMsg;
	private int m_nCode;

	public void setSuccess(boolean a_bSuccess) {
		m_bSuccess = a_bSuccess;
	}

	public void setMsg(String a_strMsg) {
		m_strMsg = a_strMsg;
	}

	public void setCode(int a_nCode) {
		m_nCode = a_nCode;
	}
}
