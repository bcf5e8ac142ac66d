/*
 * Shows one badge with the sum of three unread counts: the stored roar messages from
 * RoarDataAdapter, plus the group and bar counts from RoarActivity. The count is refreshed each
 * time the view is attached and whenever the owner calls updateRoarMsgNum. Clicks anywhere on the
 * layout go to the remind listener.
 */
package roar.jj.mobile.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import roar.jj.R;
import roar.jj.RoarActivity;
import roar.jj.service.data.db.RoarDataAdapter;

/**
 * The remind button of the top bar with the count of unread messages (roar, group and bar). A
 * click calls its OnClickRoarRemindBtnListener unless the owner set its own click listener.
 */
public class RoarRemindIcon extends RelativeLayout {

	public interface OnClickRoarRemindBtnListener {
		void onClickRoarRemindBtn();
	}

	private OnClickRoarRemindBtnListener m_Listener = null;

	public RoarRemindIcon(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.roar_remind_icon, this);
		// Clicks reach m_Listener only while this listener stays in place; a setOnClickListener
		// call by the owner replaces it.
		setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (m_Listener != null)
					m_Listener.onClickRoarRemindBtn();
			}
		});
	}

	public void setOnClickRoarRemindBtnListener(OnClickRoarRemindBtnListener a_Listener) {
		m_Listener = a_Listener;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		updateRoarMsgNum();
	}

	public void updateRoarMsgNum() {
		int nNum = RoarDataAdapter.getInstance().getUnReadRoarMsgNum() + RoarActivity.askGetUnReadRoarGroupNum()
				+ RoarActivity.getRoarBarMsgNum();
		TextView tv = (TextView) findViewById(R.id.roar_remind_note_new);
		// Above 99 the badge reads "99+", and at 0 or below it is hidden. For example, 2 + 0 + 1
		// shows "3".
		tv.setText(nNum > 99 ? "99+" : String.valueOf(nNum));
		tv.setVisibility(nNum > 0 ? VISIBLE : GONE);
	}
}
