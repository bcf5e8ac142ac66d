/*
 * Carries a success flag, a message, a code and a group detail list, all only settable here.
 */
package roar.jj.service.events.lobby;

import java.util.List;

import roar.jj.service.data.model.RoarGroupInfoBean;

/** A group's details, carried only by this event. */
public class RoarGroupDetailInfoEvent extends JJEvent {
	private boolean m_bSuccess;
	private String m_strMsg;
	private int m_nCode;
	private List<RoarGroupInfoBean> m_RoarGroupDetailInfoList;

	public void setSuccess(boolean a_bSuccess) {
		m_bSuccess = a_bSuccess;
	}

	public void setMsg(String a_strMsg) {
		m_strMsg = a_strMsg;
	}

	public void setCode(int a_nCode) {
		m_nCode = a_nCode;
	}

	/**
	 * The list reference is kept as passed, so later edits by the caller show through.
	 */
	public void setRoarGroupDetailInfoList(List<RoarGroupInfoBean> a_RoarGroupDetailInfoList) {
		m_RoarGroupDetailInfoList = a_RoarGroupDetailInfoList;
	}
}
