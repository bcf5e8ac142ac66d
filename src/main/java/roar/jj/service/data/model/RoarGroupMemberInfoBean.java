/*
 * Holds one group member row as four plain values, the group id and name plus the user id and
 * name, which stay 0 or null until their setters run.
 */
package roar.jj.service.data.model;

/** One member of a group member list answer. */
public class RoarGroupMemberInfoBean {
	private int m_nGroupId = 0;
	private String m_strGroupName = null;
	private int m_nUserId = 0;
	private String m_strUserName = null;

	public void setGroupId(int a_nGroupId) { m_nGroupId = a_nGroupId; }
	public void setGroupName(String a_strGroupName) { m_strGroupName = a_strGroupName; }
	public void setUserId(int a_nUserId) { m_nUserId = a_nUserId; }
	public void setUserName(String a_strUserName) { m_strUserName = a_strUserName; }
}
