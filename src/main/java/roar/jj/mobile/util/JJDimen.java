/*
 * Keeps the screen size and one scale factor in static fields set by initJJDimen. That method must
 * run before scaled sizes are meaningful; until then the rate is 1 and sizes pass through
 * unchanged.
 */
package roar.jj.mobile.util;

import android.content.Context;

/**
 * Screen size and the scaling of design pixels. The design is 800 x 480 (long side x short
 * side); a size scales by the smaller of the two screen/design ratios.
 */
public class JJDimen {
	private static final int DESIGN_WIDTH = 800, DESIGN_HEIGHT = 480;
	private static final JJDimen s_Instance = new JJDimen();

	/** The long and the short side of the screen in px. */
	public static int m_nScreenWidth = 0, m_nScreenHeight = 0;
	private static float m_fRate = 1f;
	private static Context m_Context;

	public static JJDimen getInstance_2() {
		return s_Instance;
	}

	public void initJJDimen(Context context, int width, int height) {
		m_Context = context;
		m_nScreenWidth = width;
		m_nScreenHeight = height;
		// For a 1280 x 720 screen, 1280/800 = 1.6 and 720/480 = 1.5, so the rate is 1.5 and the
		// design fits both sides.
		m_fRate = Math.min((float) width / DESIGN_WIDTH, (float) height / DESIGN_HEIGHT);
	}

	/** px of the design in screen px (unscaled before initJJDimen). */
	public static int getRatePx(int px) {
		// Rounded to the nearest px: 96 at rate 1.5 gives 144, and 7 gives 10.5, which rounds to
		// 11.
		return Math.round(px * m_fRate);
	}

	/** A dimension resource, given in design px, in screen px. */
	public static int getRateDimen(int dimenRes) {
		// The dimension is first rounded to whole px and then scaled.
		return getRatePx(Math.round(m_Context.getResources().getDimension(dimenRes)));
	}

	public static boolean isScreenRatio3_2() {
		// An exact integer test for a 3:2 ratio: 480 x 320 passes (960 = 960), while 800 x 480
		// does not (1600 vs 1440).
		return m_nScreenWidth * 2 == m_nScreenHeight * 3;
	}
}
