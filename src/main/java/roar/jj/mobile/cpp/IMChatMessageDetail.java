/*
 * Carries one im_message row as public fields, filled by CCPSqliteManager.
 */
package roar.jj.mobile.cpp;

/**
 * One row of the IM message table.
 */
public class IMChatMessageDetail {
	/**
	 * Values of the sendstatus column; the table default of 0 is neither.
	 */
	public static final int SEND_SENDING = 1, SEND_FAILED = 2;

	public String m_strMessageId, m_strSessionId, m_strMessage, m_strDate;
	/** 0 unread, 1 read. */
	public int m_nReadStatus;
	public int m_nSendStatus;
}
