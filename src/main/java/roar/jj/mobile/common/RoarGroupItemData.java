/*
 * Copies the fields of a group bean into a plain row object when the row is built. Later reads
 * come from these copies, not from the bean.
 */
package roar.jj.mobile.common;

import roar.jj.service.data.model.RoarGroupInfoBean;

/** A group list row made from a RoarGroupInfoBean. */
public class RoarGroupItemData {
	private int m_nGroupId;
	private String m_strGroupName;
	private int m_nUserid;
	/**
	 * The bean's getNum value, copied as is.
	 */
	private int m_nNum;
	private String m_strIntroduce;

	public RoarGroupItemData(RoarGroupInfoBean a_Bean) {
		m_nGroupId = a_Bean.getGroupId();
		m_strGroupName = a_Bean.getGroupName();
		m_nUserid = a_Bean.getUserId();
		m_nNum = a_Bean.getNum();
		m_strIntroduce = a_Bean.getIntroduce();
	}

	public int getGroupId() { return m_nGroupId; }
	public String getGroupName() { return m_strGroupName; }
	/** The group owner. */
	public int getUserid() { return m_nUserid; }
	public int getNum() { return m_nNum; }
	public String getIntroduce() { return m_strIntroduce; }
}
