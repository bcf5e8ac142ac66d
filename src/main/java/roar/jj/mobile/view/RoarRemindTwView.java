/*
 * Remind screen fixed to type 201 with the roar_remind_tw_view layout. All list, tab and refresh
 * behaviour comes from RoarRemindBaseView.
 */
package roar.jj.mobile.view;

import android.content.Context;

import roar.jj.R;
import roar.jj.RoarActivity;

/** Remind screen of the stored type-201 messages. */
public class RoarRemindTwView extends RoarRemindBaseView {

	public RoarRemindTwView(Context context, RoarActivity a_Controller, int a_nState) {
		super(context, a_Controller, a_nState, 201, R.layout.roar_remind_tw_view);
	}
}
