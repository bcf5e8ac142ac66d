/*
 * Keeps one shared instance holding whole page holder objects, the offline count list, the lord
 * post and the last mark id; callers reach it through getInstance and replace each holder by
 * reference.
 */
package roar.jj.service.data.roar;

import java.util.ArrayList;
import java.util.List;

import roar.jj.service.data.model.RoarGroupMemberPageInfo;
import roar.jj.service.data.model.RoarGroupPageInfo;
import roar.jj.service.data.model.RoarInfoBean;
import roar.jj.service.data.model.RoarOfflineCcpInfo;
import roar.jj.service.data.model.RoarPageInfo;
import roar.jj.service.data.model.RoarReplyInfo;

/** Holds what the answers brought: the page holders, the lord post of the replies, offline counts. */
public class RoarData {
	/**
	 * Created lazily by getInstance and never reset, so whatever is stored here stays for as long
	 * as the class stays loaded.
	 */
	private static RoarData m_Instance = null;
	/**
	 * Holders start null, so a getter called before its setter returns null and readers must check
	 * for it.
	 */
	private RoarPageInfo m_RoarPageInfo = null;
	private RoarReplyInfo m_RoarReplyInfo = null;
	/**
	 * Search results have their own holder, so a search never replaces the main list held in
	 * m_RoarPageInfo.
	 */
	private RoarPageInfo m_SearchRoarPageInfo = null;
	private RoarGroupPageInfo m_RoarGroupPageInfo = null;
	private RoarGroupMemberPageInfo m_RoarGroupMemberPageInfo = null;
	private List<RoarOfflineCcpInfo> m_RoarOfflineCCpInfo = new ArrayList<RoarOfflineCcpInfo>();
	private RoarInfoBean m_LordInfo = null;
	private int m_nMsgId = 0;

	/**
	 * Synchronized so that two first calls at once cannot each create an instance; later calls
	 * return the stored one.
	 */
	public static synchronized RoarData getInstance() {
		if (m_Instance == null) {
			m_Instance = new RoarData();
		}
		return m_Instance;
	}

	public RoarPageInfo getRoarPageInfo() { return m_RoarPageInfo; }
	public void setRoarPageInfo(RoarPageInfo a_Info) { m_RoarPageInfo = a_Info; }
	public RoarReplyInfo getRoarReplyInfo() { return m_RoarReplyInfo; }
	public void setRoarReplyInfo(RoarReplyInfo a_Info) { m_RoarReplyInfo = a_Info; }
	public RoarPageInfo getSearchRoarPageInfo() { return m_SearchRoarPageInfo; }
	public void setSearchRoarPageInfo(RoarPageInfo a_Info) { m_SearchRoarPageInfo = a_Info; }
	public RoarGroupPageInfo getRoarGroupPageInfo() { return m_RoarGroupPageInfo; }
	public void setRoarGroupPageInfo(RoarGroupPageInfo a_Info) { m_RoarGroupPageInfo = a_Info; }
	public RoarGroupMemberPageInfo getRoarGroupMemberPageInfo() { return m_RoarGroupMemberPageInfo; }
	public void setRoarGroupMemberPageInfo(RoarGroupMemberPageInfo a_Info) { m_RoarGroupMemberPageInfo = a_Info; }

	/** The offline counts per group; never null. */
	public List<RoarOfflineCcpInfo> getRoarOfflineCCpInfo() { return m_RoarOfflineCCpInfo; }
	public void setRoarOfflineCCpInfo(List<RoarOfflineCcpInfo> a_List) {
		// A null list becomes a fresh empty one, which keeps the never-null rule; any other list
		// is kept as the same object, not copied.
		m_RoarOfflineCCpInfo = (a_List != null) ? a_List : new ArrayList<RoarOfflineCcpInfo>();
	}

	/** The post itself (floor 0) of the last reply answer. */
	public void setLordInfo(RoarInfoBean a_Bean) { m_LordInfo = a_Bean; }
	/** The mark id of the last page request. */
	public void setMsgId(int a_nMsgId) { m_nMsgId = a_nMsgId; }
}
