/*
 * Reports whether external storage can be read and written right now.
 */
package roar.jj.mobile.cpp;

import android.os.Environment;

public class CCPUtil {
	/** True when the external storage is mounted for reading and writing. */
	public static boolean isExistExternalStore() {
		// A read-only mount reports a different state, so it gives false.
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}
