/*
 * Keeps one Drawable per resource id. Each is loaded through the open screen's resources on the
 * first request and reused after that. getSelector builds press-state drawables from the cached
 * entries.
 */
package roar.jj.mobile.util;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import java.util.HashMap;

import roar.jj.RoarActivity;

/**
 * Drawables of the plug-in's resources, loaded once per resource id.
 */
public class ImageCache {
	private static final ImageCache s_Instance = new ImageCache();
	private final HashMap<Integer, Drawable> m_Drawables = new HashMap<Integer, Drawable>();

	public static ImageCache getInstance() {
		return s_Instance;
	}

	public synchronized Drawable getJJDrawable(int res) {
		Drawable d = m_Drawables.get(res);
		if (d == null) {
			// A null theme loads the drawable without theme attributes. The same Drawable object
			// is then handed to every caller.
			d = RoarActivity.getContext().getResources().getDrawable(res, null);
			m_Drawables.put(res, d);
		}
		return d;
	}

	/** A drawable showing pressedRes while pressed and normalRes otherwise. */
	public Drawable getSelector(int normalRes, int pressedRes) {
		StateListDrawable sld = new StateListDrawable();
		// States are matched in order, so the pressed state must come before the empty set, which
		// matches any state.
		sld.addState(new int[] { android.R.attr.state_pressed }, getJJDrawable(pressedRes));
		sld.addState(new int[0], getJJDrawable(normalRes));
		return sld;
	}
}
