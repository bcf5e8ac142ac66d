/*
 * Concrete reply screen. The protected constructor inflates the given layout and sets the reply
 * type, and only then calls findViews and updateRoarInfo, because both need the inflated views and
 * m_nReplayType. The public constructor fixes the layout to roar_roar_reply.
 */
package roar.jj.mobile.view;

import android.content.Context;
import android.view.LayoutInflater;

import roar.jj.R;
import roar.jj.RoarActivity;

/**
 * Replies of the roar selected in the list (mode 30): the roar as header row, then RoarData's
 * reply rows. The opener sends the reply request.
 */
public class RoarRoarReplyView extends RoarReplyBaseView {

	public RoarRoarReplyView(Context context, RoarActivity a_Controller, int a_nState) {
		this(context, a_Controller, a_nState, R.layout.roar_roar_reply, 30);
	}

	protected RoarRoarReplyView(Context context, RoarActivity a_Controller, int a_nState, int a_nLayout, int a_nReplayType) {
		super(context, a_Controller, a_nState);
		mInflater = LayoutInflater.from(context);
		mInflater.inflate(a_nLayout, this);
		m_nReplayType = a_nReplayType;
		findViews();
		updateRoarInfo();
	}

	/** Redraws the rows (the activity calls it when a voice stops playing). */
	@Override
	public void refreshView() {
		refresh();
	}
}
