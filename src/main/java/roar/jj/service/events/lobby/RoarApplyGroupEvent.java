/*
 * Carries the create-group result, a return code, a reason text and the new group id, each set
 * once for the screen that receives it.
 */
package roar.jj.service.events.lobby;

/** The result of creating a group, with its id; ret 0 = success. */
public class RoarApplyGroupEvent extends JJEvent {
	private int m_nRet;
	private String m_strReason;
	private int m_nGroupId;

	public void setRet(int a_nRet) {
		m_nRet = a_nRet;
	}

	public void setReason(String a_strReason) {
		m_strReason = a_strReason;
	}

	public void setGroupId(int a_nGroupId) {
		m_nGroupId = a_nGroupId;
	}
}
