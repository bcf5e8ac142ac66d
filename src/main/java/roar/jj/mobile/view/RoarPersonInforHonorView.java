/*
 * Reuses the person roar tab with the honor layout; showTab gives it state 2, so its requests ask
 * glories.
 */
package roar.jj.mobile.view;

import android.content.Context;

import roar.jj.R;
import roar.jj.RoarActivity;

/** The honor tab of a user's file (state 2): the person's glories, shown as diplomas. */
public class RoarPersonInforHonorView extends RoarPersonInforRoarView {

	public RoarPersonInforHonorView(Context context, RoarActivity a_Controller, int a_nState) {
		super(context, a_Controller, a_nState, R.layout.roar_person_infor_honor_view);
	}
}
