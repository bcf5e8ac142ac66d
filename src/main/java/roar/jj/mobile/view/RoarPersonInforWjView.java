/*
 * Reuses the person roar tab with the wj layout; with state 4 its requests carry topic 101 through
 * askTabPage.
 */
package roar.jj.mobile.view;

import android.content.Context;

import roar.jj.R;
import roar.jj.RoarActivity;

/** The wj tab of a user's file (state 4): the person's posts of topic 101. */
public class RoarPersonInforWjView extends RoarPersonInforRoarView {

	public RoarPersonInforWjView(Context context, RoarActivity a_Controller, int a_nState) {
		super(context, a_Controller, a_nState, R.layout.roar_person_infor_wj_view);
	}
}
