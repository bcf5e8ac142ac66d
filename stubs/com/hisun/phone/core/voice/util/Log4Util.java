package com.hisun.phone.core.voice.util;

import android.util.Log;

/** Stand-in for the CCP voice/IM SDK's logger (not served by any registry). */
public class Log4Util {
	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}
}
