/*
 * Holds a ware's id, compose flag, name, explanation, intro, merit text and exchange prize
 * description, each written by its setter; the prize type is the only value read back.
 */
package roar.jj.service.data.model;

/** A ware as the host describes it (RoarBridge.setWareInfo). */
public class WareInfo {
	/**
	 * Every field starts at 0, false or null and keeps whatever its setter passes, null strings
	 * included.
	 */
	private int m_nWareId = 0;
	private boolean m_bCompose = false;
	private String m_strWareName = null;
	private String m_strWareExplain = null;
	private String m_strWareIntro = null;
	private String m_strMerit = null;
	private String m_strExchangePrizeDes = null;
	/** Nothing sets it: the host's "reward" key is not read, so no ware offers a direct exchange. */
	private int m_nExchangePrizeType = 0;

	public void setWareId(int a_nWareId) { m_nWareId = a_nWareId; }
	public void setCompose(boolean a_bCompose) { m_bCompose = a_bCompose; }
	public void setWareName(String a_strName) { m_strWareName = a_strName; }
	public void setWareExplain(String a_strExplain) { m_strWareExplain = a_strExplain; }
	public void setWareIntro(String a_strIntro) { m_strWareIntro = a_strIntro; }
	public void setMerit(String a_strMerit) { m_strMerit = a_strMerit; }
	public void setExchangePrizeDes(String a_strDes) { m_strExchangePrizeDes = a_strDes; }
	public int getExchangePrizeType() { return m_nExchangePrizeType; }
}
