/*
 * Pairs a group id with its offline message count; both start at 0 and are overwritten by their
 * setters as given.
 */
package roar.jj.service.data.model;

/** The offline message count of one CCP group. */
public class RoarOfflineCcpInfo {
	private int m_nGroupId = 0;
	private int m_nCount = 0;

	public void setGroupId(int a_nGroupId) { m_nGroupId = a_nGroupId; }
	public int getGroupId() { return m_nGroupId; }
	public void setCount(int a_nCount) { m_nCount = a_nCount; }
	public int getCount() { return m_nCount; }
}
