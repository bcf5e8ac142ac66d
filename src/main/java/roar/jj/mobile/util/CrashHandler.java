/*
 * Installs one process-wide handler for uncaught exceptions. init stores the context and game id
 * used in the record and puts this handler in front of whatever handler was set before. On a crash
 * it logs, appends a record to crash.log, and then passes the crash on, so the earlier handler
 * still gets it.
 */
package roar.jj.mobile.util;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Date;

import roar.jj.service.log.JJLog;

/**
 * Uncaught-exception handler: logs the crash, appends it to crash.log in the app's files dir and
 * hands it on to the handler that was set before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
	private static final String TAG = "CrashHandler";
	/**
	 * Created eagerly; every caller shares this one handler.
	 */
	private static final CrashHandler s_Instance = new CrashHandler();

	private Context m_Context;
	private int m_nGameId;
	private Thread.UncaughtExceptionHandler m_DefaultHandler;

	public static CrashHandler getInstance() {
		return s_Instance;
	}

	public void init(Context context, int gameId) {
		m_Context = context;
		m_nGameId = gameId;
		Thread.UncaughtExceptionHandler old = Thread.getDefaultUncaughtExceptionHandler();
		// A second init must not make this handler hand on to itself.
		if (old != this) {
			m_DefaultHandler = old;
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		JJLog.e(TAG, "crash in " + thread.getName() + ", gameId=" + m_nGameId + ": " + Log.getStackTraceString(ex));
		// The FileWriter opens in append mode, so earlier crashes stay in the file.
		// Try-with-resources closes it before the crash is handed on.
		try (PrintWriter pw = new PrintWriter(new FileWriter(new File(m_Context.getFilesDir(), "crash.log"), true))) {
			pw.println(new Date() + " gameId=" + m_nGameId + " thread=" + thread.getName());
			ex.printStackTrace(pw);
		} catch (Exception e) {
			JJLog.e(TAG, "crash not saved: " + e);
		}
		// With no earlier handler, handling ends here after logging.
		if (m_DefaultHandler != null) {
			m_DefaultHandler.uncaughtException(thread, ex);
		}
	}
}
