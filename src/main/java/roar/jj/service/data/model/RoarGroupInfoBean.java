/*
 * Plain holder filled through setters by whatever parses a group answer; every field starts at 0
 * or null. Only the id, name, owner id, introduction and num have getters, so the other values set
 * here cannot be read back through this class.
 */
package roar.jj.service.data.model;

/** One group of a group list or group detail answer. */
public class RoarGroupInfoBean {
	private int m_nGroupId = 0;
	private String m_strGroupName = null;
	private int m_nUserId = 0;
	private String m_strUserName = null;
	private String m_strCreateDate = null;
	private String m_strCreateTime = null;
	private String m_strIntroduce = null;
	private int m_nLevel = 0;
	private int m_nAllow = 0;
	private int m_nState = 0;
	private int m_nFilter = 0;
	private int m_nNum = 0;
	private String m_strNotice = null;
	private int m_nAdd = 0;

	public void setGroupId(int a_nGroupId) { m_nGroupId = a_nGroupId; }
	public int getGroupId() { return m_nGroupId; }
	public void setGroupName(String a_strGroupName) { m_strGroupName = a_strGroupName; }
	public String getGroupName() { return m_strGroupName; }
	/** The group owner. */
	public void setUserId(int a_nUserId) { m_nUserId = a_nUserId; }
	public int getUserId() { return m_nUserId; }
	public void setUserName(String a_strUserName) { m_strUserName = a_strUserName; }
	/**
	 * The creation date and time are kept as two separate strings, exactly as given, and are never
	 * combined or parsed here.
	 */
	public void setCreateDate(String a_strDate) { m_strCreateDate = a_strDate; }
	public void setCreateTime(String a_strTime) { m_strCreateTime = a_strTime; }
	public void setIntroduce(String a_strIntroduce) { m_strIntroduce = a_strIntroduce; }
	public String getIntroduce() { return m_strIntroduce; }
	public void setLevel(int a_nLevel) { m_nLevel = a_nLevel; }
	public void setAllow(int a_nAllow) { m_nAllow = a_nAllow; }
	public void setState(int a_nState) { m_nState = a_nState; }
	public void setFilter(int a_nFilter) { m_nFilter = a_nFilter; }
	public void setNum(int a_nNum) { m_nNum = a_nNum; }
	public int getNum() { return m_nNum; }
	public void setNotice(String a_strNotice) { m_strNotice = a_strNotice; }
	public void setAdd(int a_nAdd) { m_nAdd = a_nAdd; }
}
