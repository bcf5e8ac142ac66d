package com.hisun.phone.core.voice;

import android.content.Context;

/**
 * Stand-in for the CCP voice/IM SDK's entry point (not served by any registry): it holds the
 * context the SDK was started with until shutdown.
 */
public class CCPCall {
	private static Context s_Context;

	public static void init(Context context) {
		s_Context = context;
	}

	public static void shutdown() {
		s_Context = null;
	}
}
