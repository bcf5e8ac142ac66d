/*
 * Carries the msg id of the request it answers plus a return code and a reason, all only settable
 * here and 0 or null by default.
 */
package roar.jj.service.events.lobby;

/** The answer to the SDK cloud request (the voice account is stored on success); ret 0 = success. */
public class RoarGroupSdkCloudEvent extends JJEvent {
	private int m_nMsgId;
	private int m_nRet;
	private String m_strReason;

	public void setMsgId(int a_nMsgId) {
		m_nMsgId = a_nMsgId;
	}

	public void setRet(int a_nRet) {
		m_nRet = a_nRet;
	}

	public void setReason(String a_strReason) {
		m_strReason = a_strReason;
	}
}
