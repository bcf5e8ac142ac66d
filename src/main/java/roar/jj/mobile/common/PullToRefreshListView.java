/*
 * Watches for a downward drag that began while the list was scrolled to its very top, and reports
 * it to the listener once as a refresh. m_bRefreshing blocks further reports until the owner calls
 * OnRefreshNormal. Touch handling is only observed here and is always passed on to ListView.
 */
package roar.jj.mobile.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * ListView that calls its OnRefreshListener when the user pulls down while the list is at its top.
 * One refresh runs at a time; OnRefreshNormal ends it.
 */
public class PullToRefreshListView extends ListView {

	public interface OnRefreshListener {
		void onRefresh();
	}

	/** Pull distance in dp that starts a refresh. */
	private static final int PULL_DISTANCE = 60;

	private OnRefreshListener m_Listener = null;
	/**
	 * Y of the touch-down that may start a pull, or -1 when that down was not at the top.
	 */
	private float m_fDownY = -1;
	private boolean m_bRefreshing = false;

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnRefreshListener(OnRefreshListener a_Listener) {
		m_Listener = a_Listener;
	}

	public void OnRefreshNormal() {
		m_bRefreshing = false;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			// At the top means the first item is the first child and has not scrolled up past the
			// top padding. An empty list counts as at the top.
			boolean bTop = getFirstVisiblePosition() == 0
					&& (getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop());
			m_fDownY = bTop ? ev.getY() : -1;
		} else if (ev.getAction() == MotionEvent.ACTION_UP) {
			// The threshold is in dp scaled by density. On a density 2 screen the finger must move
			// more than 120 px down between down and up.
			if (m_fDownY >= 0 && ev.getY() - m_fDownY > PULL_DISTANCE * getResources().getDisplayMetrics().density
					&& !m_bRefreshing && m_Listener != null) {
				m_bRefreshing = true;
				m_Listener.onRefresh();
			}
			// Reset after every up, so a later up without a fresh down at the top cannot trigger.
			m_fDownY = -1;
		}
		// The event always goes on to ListView, so scrolling and item clicks still work.
		return super.dispatchTouchEvent(ev);
	}
}
