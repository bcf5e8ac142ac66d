/*
 * Remind screen fixed to type 101 with the roar_remind_wj_view layout. All list, tab and refresh
 * behaviour comes from RoarRemindBaseView.
 */
package roar.jj.mobile.view;

import android.content.Context;

import roar.jj.R;
import roar.jj.RoarActivity;

/** Remind screen of the stored type-101 messages. */
public class RoarRemindWjView extends RoarRemindBaseView {

	public RoarRemindWjView(Context context, RoarActivity a_Controller, int a_nState) {
		super(context, a_Controller, a_nState, 101, R.layout.roar_remind_wj_view);
	}
}
