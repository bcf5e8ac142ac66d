/*
 * Gives subclasses helpers that find a child by id and set its width, height, margins, text size
 * or background. Design px are converted to screen px with JJDimen.getRatePx. Each helper looks
 * the view up on every call and writes the layout params back so the change takes effect.
 */
package roar.jj.mobile.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A RelativeLayout whose subclasses size their children in design px through JJDimen. Each
 * helper does nothing when the id is not found.
 */
public class JJView extends RelativeLayout {

	public JJView(Context context) {
		super(context);
	}

	public JJView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	protected void setLayoutWidth(int id, int px) {
		View v = findViewById(id);
		if (v != null) {
			ViewGroup.LayoutParams lp = v.getLayoutParams();
			// The value is scaled, so 100 design px at rate 1.5 sets 150 px.
			lp.width = JJDimen.getRatePx(px);
			// Setting the params again requests a new layout; changing lp alone would not.
			v.setLayoutParams(lp);
		}
	}

	protected void setLayoutHeight(int id, int px) {
		View v = findViewById(id);
		if (v != null) {
			ViewGroup.LayoutParams lp = v.getLayoutParams();
			lp.height = JJDimen.getRatePx(px);
			v.setLayoutParams(lp);
		}
	}

	/** Margins in design px; a negative one keeps the current margin. */
	protected void setLayoutMargin(int id, int l, int t, int r, int b) {
		View v = findViewById(id);
		// Views whose params carry no margins are left alone.
		if (v != null && v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
			ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
			// Each side below 0 keeps its current value, so (10, -1, -1, -1) at rate 1.5 sets only
			// the left margin, to 15 px.
			lp.setMargins(l < 0 ? lp.leftMargin : JJDimen.getRatePx(l), t < 0 ? lp.topMargin : JJDimen.getRatePx(t),
					r < 0 ? lp.rightMargin : JJDimen.getRatePx(r), b < 0 ? lp.bottomMargin : JJDimen.getRatePx(b));
			v.setLayoutParams(lp);
		}
	}

	protected void setLayoutLeftMargin(int id, int px) {
		// The -1s leave the other three margins unchanged.
		setLayoutMargin(id, px, -1, -1, -1);
	}

	protected void setLayoutTopMargin(int id, int px) {
		setLayoutMargin(id, -1, px, -1, -1);
	}

	protected void setLayoutRightMargin(int id, int px) {
		setLayoutMargin(id, -1, -1, px, -1);
	}

	protected void setLayoutBottomMargin(int id, int px) {
		setLayoutMargin(id, -1, -1, -1, px);
	}

	protected void setLayoutTextSize(int id, int px) {
		View v = findViewById(id);
		// Non-text views are skipped. The size is set in raw px, so the user's font scale is not
		// applied on top.
		if (v instanceof TextView) {
			((TextView) v).setTextSize(TypedValue.COMPLEX_UNIT_PX, JJDimen.getRatePx(px));
		}
	}

	protected void setViewBg(int id, int drawableRes) {
		// Goes through ImageCache, so views given the same resource share one Drawable object.
		setViewBg(id, ImageCache.getInstance().getJJDrawable(drawableRes));
	}

	protected void setViewBg(int id, Drawable d) {
		View v = findViewById(id);
		if (v != null) {
			v.setBackground(d);
		}
	}
}
