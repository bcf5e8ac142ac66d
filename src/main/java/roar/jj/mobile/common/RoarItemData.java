/*
 * Wraps a roar bean for list rows. Plain fields are read from the bean on each call. Content and
 * the honor fields come from a HonorData built once from the bean's content text. The bean is kept
 * rather than copied, so later changes to its plain fields show through.
 */
package roar.jj.mobile.common;

import java.util.List;

import roar.jj.service.data.model.HonorData;
import roar.jj.service.data.model.RoarInfoBean;

/** A list row made from a RoarInfoBean; a glory's honor fields come from its content (HonorData). */
public class RoarItemData {
	private RoarInfoBean m_Bean;
	private HonorData m_Honor;

	public RoarItemData(RoarInfoBean a_Bean) {
		m_Bean = a_Bean;
		// Parsed once here; getContent returns HonorData's content, not the bean's raw content.
		m_Honor = new HonorData(a_Bean.getContent());
	}

	public int getPostID() { return m_Bean.getPostID(); }
	public int getUserId() { return m_Bean.getUserID(); }
	public String getNickName() { return m_Bean.getNickName(); }
	public String getContent() { return m_Honor.getContent(); }
	/** The creation time text (a search result's sTime). */
	public String getTime() { return (m_Bean.getcTime() != null) ? m_Bean.getcTime() : m_Bean.getsTime(); }
	public int getReplyCount() { return m_Bean.getReplyCount(); }
	public int getAgreeNum() { return m_Bean.getAgreeNum(); }
	public int getDisagreeNum() { return m_Bean.getDisagreeNum(); }
	public List<String> getNewsPic() { return m_Bean.getNewsPic(); }
	/**
	 * Reads the bean's getThembPic list.
	 */
	public List<String> getThumbPic() { return m_Bean.getThembPic(); }
	public String getVoiceLong() { return m_Bean.getVoiceLong(); }
	public String getVoiceName() { return m_Bean.getVoiceName(); }
	/**
	 * All honor values from here on come from HonorData, so for an ordinary roar they are whatever
	 * HonorData yields for that content.
	 */
	public int getRank() { return m_Honor.getRank(); }
	public int getMaxPlayer() { return m_Honor.getMaxPlayer(); }
	public String getDescription() { return m_Honor.getDescription(); }
	public String getAwardGlodInfo() { return m_Honor.getAwardGlodInfo(); }
	public int getAwardTime() { return m_Honor.getAwardTime(); }
	public String getHonorComment() { return m_Honor.getHonorComment(); }
	public String getDailyStarExplain() { return m_Honor.getDailyStarExplain(); }
	public String getHonorDiplomaExplain() { return m_Honor.getHonorDiplomaExplain(); }
}
