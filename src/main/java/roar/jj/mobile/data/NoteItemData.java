/*
 * Wraps a stored NoteItem for a remind row and reads each field from it on every call.
 */
package roar.jj.mobile.data;

import roar.jj.service.data.db.NoteItem;

/** A remind row: one stored push message. */
public class NoteItemData {
	private NoteItem m_NoteItem;

	public NoteItemData(NoteItem a_NoteItem) {
		m_NoteItem = a_NoteItem;
	}

	public String getContent() { return m_NoteItem.getContent(); }
	/** Seconds. */
	public int getTime() { return m_NoteItem.getTime(); }
	public String getNickName() { return m_NoteItem.getNickName(); }
}
