/*
 * Keeps the replies of one post: current page, page count, total reply count, post id and paging
 * ids, with the reply rows held by page in a RoarPages store.
 */
package roar.jj.service.data.model;

import java.util.List;

/**
 * The reply pages of one post, kept by page number. The min id is the answer's end id and the
 * max id its begin id; both go back into the next page request.
 */
public class RoarReplyInfo {
	private boolean m_bAddInfoList = false;
	private int m_nCurPage = 0;
	private int m_nPageCount = 0;
	/**
	 * The total reply count is stored as given and is separate from the number of rows held, which
	 * only grows as pages are added.
	 */
	private int m_nReplyCount = 0;
	private int m_nPostId = 0;
	private int m_nMinId = 0;
	private int m_nMaxId = 0;
	private RoarPages<RoarReplyInfoBean> m_Pages = new RoarPages<RoarReplyInfoBean>();

	/** true: rows added for a page already held are appended to it; false: they replace it. */
	public void setAddReplayInfoListFlag(boolean a_bAdd) { m_bAddInfoList = a_bAdd; }
	public int getCurPage() { return m_nCurPage; }
	public void setCurPage(int a_nPage) { m_nCurPage = a_nPage; }
	public int getPageCount() { return m_nPageCount; }
	public void setPageCount(int a_nPageCount) { m_nPageCount = a_nPageCount; }
	public int getReplyCount() { return m_nReplyCount; }
	public void setReplyCount(int a_nReplyCount) { m_nReplyCount = a_nReplyCount; }
	public void setPostId(int a_nPostId) { m_nPostId = a_nPostId; }
	public int getMinId() { return m_nMinId; }
	public int getMaxId() { return m_nMaxId; }
	public void setEndId(int a_nEndId) { m_nMinId = a_nEndId; }
	public void setBeginId(int a_nBeginId) { m_nMaxId = a_nBeginId; }

	/**
	 * Stores reply rows under a_nPage; with the flag false, adding page 1 again replaces its rows
	 * instead of duplicating them.
	 */
	public void addRoarInfoList(int a_nPage, List<RoarReplyInfoBean> a_List) {
		m_Pages.add(a_nPage, a_List, m_bAddInfoList);
	}

	/** All replies held, in page order. */
	public List<RoarReplyInfoBean> getRoarReplyInfoList() {
		return m_Pages.all();
	}
}
