/*
 * Owns the ccp_im.db database with its single im_message table. It offers two operations: reading
 * a session's unread messages, and turning every message still sending into a failed one. One
 * instance is made on the first getInstance call, on the application context of the open screen.
 * The table is created on first database access through onCreate.
 */
package roar.jj.mobile.cpp;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import roar.jj.RoarActivity;

/**
 * The IM message table (im_message) in the app's SQLite database ccp_im.db, opened on the
 * context of the open screen.
 */
public class CCPSqliteManager extends SQLiteOpenHelper {
	public static final String TABLE_IM_MESSAGE = "im_message";
	/**
	 * Created lazily under the class lock, so two threads cannot make two helpers.
	 */
	private static CCPSqliteManager s_Instance;

	public static synchronized CCPSqliteManager getInstance() {
		if (s_Instance == null) {
			// The application context lets the helper outlive the screen it was first requested
			// from.
			s_Instance = new CCPSqliteManager(RoarActivity.getContext().getApplicationContext());
		}
		return s_Instance;
	}

	private CCPSqliteManager(Context context) {
		// Schema version 1. onUpgrade does nothing, so a version change keeps the existing table.
		super(context, "ccp_im.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// msgid is the primary key, so a second row with the same id is rejected. Both status
		// columns start at 0, which IMChatMessageDetail reads as unread.
		db.execSQL("CREATE TABLE " + TABLE_IM_MESSAGE + " (msgid TEXT PRIMARY KEY, sessionid TEXT, message TEXT,"
				+ " readstatus INTEGER DEFAULT 0, sendstatus INTEGER DEFAULT 0, curdate TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** The unread rows of the session, oldest first. */
	public List<IMChatMessageDetail> queryMessageUnSkimedInfoByBySessionId(String sessionId) {
		List<IMChatMessageDetail> list = new ArrayList<IMChatMessageDetail>();
		// curdate is TEXT, so rows are ordered by string comparison of the stored dates.
		// Try-with-resources closes the cursor even if reading a column throws.
		try (Cursor c = getReadableDatabase().query(TABLE_IM_MESSAGE, null, "sessionid=? AND readstatus=0",
				new String[] { sessionId }, null, null, "curdate")) {
			while (c.moveToNext()) {
				IMChatMessageDetail d = new IMChatMessageDetail();
				// Columns are looked up by name, so a missing column throws
				// IllegalArgumentException.
				d.m_strMessageId = c.getString(c.getColumnIndexOrThrow("msgid"));
				d.m_strSessionId = c.getString(c.getColumnIndexOrThrow("sessionid"));
				d.m_strMessage = c.getString(c.getColumnIndexOrThrow("message"));
				d.m_nReadStatus = c.getInt(c.getColumnIndexOrThrow("readstatus"));
				d.m_nSendStatus = c.getInt(c.getColumnIndexOrThrow("sendstatus"));
				d.m_strDate = c.getString(c.getColumnIndexOrThrow("curdate"));
				list.add(d);
			}
		}
		// An unknown session gives an empty list, never null.
		return list;
	}

	/** Marks every row still sending as failed. */
	public void updateAllIMMessageSendFailed() throws SQLException {
		ContentValues cv = new ContentValues();
		cv.put("sendstatus", IMChatMessageDetail.SEND_FAILED);
		try {
			// Only rows with status SEND_SENDING change; rows already sent or failed are left
			// alone.
			getWritableDatabase().update(TABLE_IM_MESSAGE, cv, "sendstatus=?",
					new String[] { String.valueOf(IMChatMessageDetail.SEND_SENDING) });
		} catch (android.database.SQLException e) {
			// The Android database error is rethrown as the checked java.sql.SQLException that the
			// method declares.
			throw new SQLException(e);
		}
	}
}
