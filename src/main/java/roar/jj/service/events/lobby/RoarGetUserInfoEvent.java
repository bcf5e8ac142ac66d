/*
 * Carries five per-user counts, roar, glory, qiushi, office and group, as plain ints with a getter
 * and a setter each; any count not set reads as 0.
 */
package roar.jj.service.events.lobby;

/** A user's counts. */
public class RoarGetUserInfoEvent extends JJEvent {
	private int m_nRoar;
	private int m_nGlory;
	private int m_nQiushi;
	private int m_nOffice;
	private int m_nGroup;

	public void setRoar(int a_nRoar) {
		m_nRoar = a_nRoar;
	}

	public int getRoar() {
		return m_nRoar;
	}

	public void setGlory(int a_nGlory) {
		m_nGlory = a_nGlory;
	}

	public int getGlory() {
		return m_nGlory;
	}

	public void setQiushi(int a_nQiushi) {
		m_nQiushi = a_nQiushi;
	}

	public int getQiushi() {
		return m_nQiushi;
	}

	public void setOffice(int a_nOffice) {
		m_nOffice = a_nOffice;
	}

	public int getOffice() {
		return m_nOffice;
	}

	public void setGroup(int a_nGroup) {
		m_nGroup = a_nGroup;
	}

	public int getGroup() {
		return m_nGroup;
	}
}
