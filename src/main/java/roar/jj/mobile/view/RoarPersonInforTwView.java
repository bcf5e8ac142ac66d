/*
 * Reuses the person roar tab with the tw layout; with state 3 its requests carry topic 201 through
 * askTabPage.
 */
package roar.jj.mobile.view;

import android.content.Context;

import roar.jj.R;
import roar.jj.RoarActivity;

/** The tw tab of a user's file (state 3): the person's questions (topic 201). */
public class RoarPersonInforTwView extends RoarPersonInforRoarView {

	public RoarPersonInforTwView(Context context, RoarActivity a_Controller, int a_nState) {
		super(context, a_Controller, a_nState, R.layout.roar_person_infor_tw_view);
	}
}
