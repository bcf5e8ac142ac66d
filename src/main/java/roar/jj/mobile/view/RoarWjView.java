/*
 * Wj list screen: RoarGftwView does all the work, given the roar_wj_view layout.
 */
package roar.jj.mobile.view;

import android.content.Context;

import roar.jj.R;
import roar.jj.RoarActivity;

/** The wj list: rows of the page asked for. */
public class RoarWjView extends RoarGftwView {

	public RoarWjView(Context context, RoarActivity a_Controller, int a_nState) {
		super(context, a_Controller, a_nState, R.layout.roar_wj_view);
	}
}
