/*
 * Gathers member rows by page number in a RoarPages store and keeps the current page and the page
 * count beside it.
 */
package roar.jj.service.data.model;

import java.util.List;

/** The pages of a group member list, kept by page number. */
public class RoarGroupMemberPageInfo {
	private boolean m_bAddInfoList = false;
	private int m_nPage = 0;
	private int m_nPageCount = 0;
	private RoarPages<RoarGroupMemberInfoBean> m_Pages = new RoarPages<RoarGroupMemberInfoBean>();

	/** true: rows added for a page already held are appended to it; false: they replace it. */
	public void setAddInfoListFlag(boolean a_bAdd) { m_bAddInfoList = a_bAdd; }
	public void setPage(int a_nPage) { m_nPage = a_nPage; }
	public int getPageCount() { return m_nPageCount; }
	public void setPageCount(int a_nPageCount) { m_nPageCount = a_nPageCount; }

	/**
	 * The flag is read on every call, so set it before adding; a later change only affects pages
	 * added afterwards.
	 */
	public void addRoarGroupMemberInfoList(int a_nPage, List<RoarGroupMemberInfoBean> a_List) {
		m_Pages.add(a_nPage, a_List, m_bAddInfoList);
	}
}
