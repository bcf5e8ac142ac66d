/*
 * Shows a one-based position out of a total as centred plain text.
 */
package roar.jj.mobile.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Shows the shown picture's place as "current/total" (current counted from 0 by the caller).
 */
public class PageIndexView extends TextView {

	public PageIndexView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
	}

	/**
	 * current counts from 0, so total 5 and current 0 shows "1/5". A total of 0 or less clears the
	 * text.
	 */
	public void setCurrentPageIndex(int total, int current) {
		setText(total > 0 ? (current + 1) + "/" + total : "");
	}
}
