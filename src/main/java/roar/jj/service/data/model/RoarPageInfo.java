/*
 * Keeps one paged post list: a type, the current page, the page count, paging ids, an image
 * address and a category list, with the rows held by page in a RoarPages store.
 */
package roar.jj.service.data.model;

import java.util.List;

/**
 * The pages of one roar, glory, news or search list, kept by page number. The min id is the
 * answer's end id and the max id its begin id; both go back into the next page request.
 */
public class RoarPageInfo {
	/**
	 * The list type as the caller set it; 0 until set.
	 */
	private int m_nType = 0;
	private boolean m_bAddInfoList = false;
	private int m_nPage = 0;
	private int m_nPageCount = 0;
	private int m_nMinId = 0;
	private int m_nMaxId = 0;
	/**
	 * The image address and category list start null and are stored as given; getRoarCatagoryList
	 * returns that same list object, typed as a raw List.
	 */
	private String m_strRoarImgAddress = null;
	private List<RoarNewsCatagoryBean> m_CatagoryList = null;
	private RoarPages<RoarInfoBean> m_Pages = new RoarPages<RoarInfoBean>();

	public int getType() { return m_nType; }
	public void setType(int a_nType) { m_nType = a_nType; }
	/** true: rows added for a page already held are appended to it; false: they replace it. */
	public void setAddReplayInfoListFlag(boolean a_bAdd) { m_bAddInfoList = a_bAdd; }
	public int getPage() { return m_nPage; }
	public void setPage(int a_nPage) { m_nPage = a_nPage; }
	public int getPageCount() { return m_nPageCount; }
	public void setPageCount(int a_nPageCount) { m_nPageCount = a_nPageCount; }
	public int getMinId() { return m_nMinId; }
	public int getMaxId() { return m_nMaxId; }
	public void setEndId(int a_nEndId) { m_nMinId = a_nEndId; }
	public void setBeginId(int a_nBeginId) { m_nMaxId = a_nBeginId; }
	public String getRoarImgAddress() { return m_strRoarImgAddress; }
	public void setRoarImgAddress(String a_strAddress) { m_strRoarImgAddress = a_strAddress; }
	public List getRoarCatagoryList() { return m_CatagoryList; }
	public void setRoarCatagoryList(List<RoarNewsCatagoryBean> a_List) { m_CatagoryList = a_List; }

	/**
	 * With the flag false, adding page 2 twice keeps only the second batch; with it true, page 2
	 * then holds both batches in arrival order.
	 */
	public void addRoarInfoList(int a_nPage, List<RoarInfoBean> a_List) {
		m_Pages.add(a_nPage, a_List, m_bAddInfoList);
	}

	/** All rows held, in page order. */
	public List<RoarInfoBean> getRoarInfoList() {
		return m_Pages.all();
	}
}
