/*
 * Initializes the CCP voice SDK with the given context as soon as an instance is constructed.
 */
package roar.jj.mobile.cpp;

import android.content.Context;
import android.os.Handler;

import com.hisun.phone.core.voice.CCPCall;

import roar.jj.RoarActivity;

/**
 * Starts the CCP voice SDK for the activity.
 */
public class VoiceHelper {
	public VoiceHelper(Context context, RoarActivity activity, Handler handler) {
		CCPCall.init(context);
	}
}
