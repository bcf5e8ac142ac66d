/*
 * Singleton store. init opens the database, and the init*Msg methods select the user for each
 * kind. The save* methods parse one JSON message into a row, while count, getRoarMessage and
 * getRoarGroupDisMsgLastUpdateTime query the selected user's rows of a kind. Before init, every
 * call returns empty, 0 or false without touching the database. Duplicates are caught by the
 * table's UNIQUE (kind, userid, msgkey) constraint with CONFLICT_IGNORE, so saving a message again
 * returns false.
 */
package roar.jj.service.data.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import roar.jj.service.log.JJLog;

/**
 * The pushed messages in SQLite, per user and kind: roar messages (types 2 roar, 101 wj,
 * 201 tw), group messages (3) and group discussion messages (4). A message is new when the user
 * holds none of its kind with the same "msgid" (else "id", else the same text). Nothing marks
 * a message read, so every stored message counts as unread.
 */
public class RoarDataAdapter {
	private static final String TAG = "RoarDataAdapter";
	private static final String TABLE = "roar_msg";
	private static final int KIND_ROAR = 0;
	private static final int KIND_GROUP = 1;
	private static final int KIND_GROUP_DIS = 2;
	private static RoarDataAdapter m_Instance = null;
	private SQLiteOpenHelper m_DbHelper = null;
	/** The selected user of each kind. */
	private int[] m_nUserId = { -1, -1, -1 };

	public static synchronized RoarDataAdapter getInstance() {
		if (m_Instance == null) {
			m_Instance = new RoarDataAdapter();
		}
		return m_Instance;
	}

	/** Opens the message database (again). */
	public void init(Context a_Context) {
		// A second init closes the earlier helper so only one stays open.
		if (m_DbHelper != null) {
			m_DbHelper.close();
		}
		// SQLiteOpenHelper opens the file lazily, on the first getReadableDatabase or
		// getWritableDatabase call, and runs onCreate then if the file is new.
		m_DbHelper = new SQLiteOpenHelper(a_Context, "roar_msg.db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				// msgkey holds the duplicate key chosen in save; the UNIQUE constraint turns a
				// repeated message into an ignored insert.
				db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, kind INTEGER,"
						+ " userid INTEGER, msgkey TEXT, type INTEGER, time INTEGER, nickname TEXT, content TEXT,"
						+ " UNIQUE (kind, userid, msgkey))");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int a_nOld, int a_nNew) {
			}
		};
	}

	public void initRoarMsg(int a_nUserId) { m_nUserId[KIND_ROAR] = a_nUserId; }
	public void initRoarGroupMsg(int a_nUserId) { m_nUserId[KIND_GROUP] = a_nUserId; }
	public void initRoarGroupDisMsg(int a_nUserId) { m_nUserId[KIND_GROUP_DIS] = a_nUserId; }

	public boolean saveRoarMessage(String a_strJson) { return save(KIND_ROAR, a_strJson); }
	public boolean saveRoarGroupMessage(String a_strJson) { return save(KIND_GROUP, a_strJson); }
	public boolean saveRoarGroupDisMessage(String a_strJson) { return save(KIND_GROUP_DIS, a_strJson); }

	public int getUnReadRoarMsgNum() { return count(KIND_ROAR, -1); }
	public int getUnReadRoarMsgRoarNum() { return count(KIND_ROAR, 2); }
	public int getUnReadRoarMsgWjNum() { return count(KIND_ROAR, 101); }
	public int getUnReadRoarMsgTwNum() { return count(KIND_ROAR, 201); }
	public int getUnReadRoarGroupMsgNum() { return count(KIND_GROUP, -1); }
	public int getUnReadRoarGroupDisMsgNum() { return count(KIND_GROUP_DIS, -1); }

	/** The selected user's roar messages, newest first. */
	public List<NoteItem> getRoarMessage() {
		List<NoteItem> list = new ArrayList<NoteItem>();
		if (m_DbHelper == null) {
			return list;
		}
		Cursor c = m_DbHelper.getReadableDatabase().query(TABLE, new String[] { "type", "content", "time", "nickname" },
				"kind=? AND userid=?", args(KIND_ROAR), null, null, "_id DESC");
		while (c.moveToNext()) {
			list.add(new NoteItem(c.getInt(0), c.getString(1), c.getInt(2), c.getString(3)));
		}
		c.close();
		return list;
	}

	/** The newest time (seconds) of the selected user's discussion messages; 0 when none. */
	public int getRoarGroupDisMsgLastUpdateTime() {
		if (m_DbHelper == null) {
			return 0;
		}
		// IFNULL turns MAX over no rows into 0, so a user without discussion messages gets 0.
		return (int) DatabaseUtils.longForQuery(m_DbHelper.getReadableDatabase(),
				"SELECT IFNULL(MAX(time), 0) FROM " + TABLE + " WHERE kind=? AND userid=?", args(KIND_GROUP_DIS));
	}

	private String[] args(int a_nKind) {
		// Both values are bound as text; for example, kind 2 with user 1001 gives {"2", "1001"}.
		return new String[] { String.valueOf(a_nKind), String.valueOf(m_nUserId[a_nKind]) };
	}

	private boolean save(int a_nKind, String a_strJson) {
		if (m_DbHelper == null) {
			JJLog.e(TAG, "save, database not open");
			return false;
		}
		try {
			JSONObject json = new JSONObject(a_strJson);
			ContentValues values = new ContentValues();
			values.put("kind", a_nKind);
			values.put("userid", m_nUserId[a_nKind]);
			// The key falls back from msgid to id to the whole JSON text, so two messages lacking
			// both ids count as the same only when their texts match exactly.
			values.put("msgkey", json.optString("msgid", json.optString("id", a_strJson)));
			// A missing type or time is stored as 0, and a missing nickname or content as null.
			values.put("type", json.optInt("type"));
			values.put("time", json.optInt("time"));
			values.put("nickname", json.optString("nickname", null));
			values.put("content", json.optString("content", null));
			// insertWithOnConflict returns -1 when CONFLICT_IGNORE skips a duplicate, so a repeat
			// returns false, just like an error.
			return m_DbHelper.getWritableDatabase().insertWithOnConflict(TABLE, null, values,
					SQLiteDatabase.CONFLICT_IGNORE) != -1;
		} catch (Exception e) {
			// Malformed JSON ends here: it is logged and reported as false, not rethrown.
			JJLog.e(TAG, "save, e=" + e);
			return false;
		}
	}

	/** The selected user's messages of a kind, of one type or (-1) all. */
	private int count(int a_nKind, int a_nType) {
		if (m_DbHelper == null) {
			return 0;
		}
		String[] args = args(a_nKind);
		String where = "kind=? AND userid=?";
		if (a_nType != -1) {
			where += " AND type=?";
			// A type filter rebuilds the arguments with a third entry; for example,
			// count(KIND_ROAR, 101) binds {"0", user, "101"}.
			args = new String[] { args[0], args[1], String.valueOf(a_nType) };
		}
		return (int) DatabaseUtils.queryNumEntries(m_DbHelper.getReadableDatabase(), TABLE, where, args);
	}
}
