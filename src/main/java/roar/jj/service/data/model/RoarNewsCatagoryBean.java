/*
 * Holds one news category: an id and a name that can be read back, and a sort value that is only
 * set, all 0 or null by default.
 */
package roar.jj.service.data.model;

/** One news category of the news menu answer. */
public class RoarNewsCatagoryBean {
	private int m_nCatID = 0;
	private String m_strName = null;
	private int m_nSort = 0;

	public void setCatID(int a_nCatID) { m_nCatID = a_nCatID; }
	public int getCatID() { return m_nCatID; }
	public void setName(String a_strName) { m_strName = a_strName; }
	public String getName() { return m_strName; }
	public void setSort(int a_nSort) { m_nSort = a_nSort; }
}
