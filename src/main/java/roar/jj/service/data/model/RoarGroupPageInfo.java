/*
 * Gathers group rows by page number in a RoarPages store beside the current page and page count,
 * and hands them back merged in page order.
 */
package roar.jj.service.data.model;

import java.util.List;

/** The pages of a group list, kept by page number. */
public class RoarGroupPageInfo {
	private boolean m_bAddInfoList = false;
	private int m_nPage = 0;
	private int m_nPageCount = 0;
	private RoarPages<RoarGroupInfoBean> m_Pages = new RoarPages<RoarGroupInfoBean>();

	/** true: rows added for a page already held are appended to it; false: they replace it. */
	public void setAddInfoListFlag(boolean a_bAdd) { m_bAddInfoList = a_bAdd; }
	public int getPage() { return m_nPage; }
	public void setPage(int a_nPage) { m_nPage = a_nPage; }
	public int getPageCount() { return m_nPageCount; }
	public void setPageCount(int a_nPageCount) { m_nPageCount = a_nPageCount; }

	public void addRoarGroupInfoList(int a_nPage, List<RoarGroupInfoBean> a_List) {
		m_Pages.add(a_nPage, a_List, m_bAddInfoList);
	}

	/** All groups held, in page order. */
	public List<RoarGroupInfoBean> getRoarGroupInfoList() {
		// A new list is built on each call, so editing the result leaves the stored pages
		// unchanged.
		return m_Pages.all();
	}
}
