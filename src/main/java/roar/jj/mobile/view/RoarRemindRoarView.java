/*
 * Remind screen fixed to type 2 with the roar_remind_roar_view layout. All list, tab and refresh
 * behaviour comes from RoarRemindBaseView.
 */
package roar.jj.mobile.view;

import android.content.Context;

import roar.jj.R;
import roar.jj.RoarActivity;

/** Remind screen of the stored type-2 messages. */
public class RoarRemindRoarView extends RoarRemindBaseView {

	public RoarRemindRoarView(Context context, RoarActivity a_Controller, int a_nState) {
		super(context, a_Controller, a_nState, 2, R.layout.roar_remind_roar_view);
	}
}
