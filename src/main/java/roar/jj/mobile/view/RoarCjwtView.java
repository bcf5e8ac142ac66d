/*
 * Reuses RoarGftwView's layout-taking constructor, so the same list setup runs over
 * roar_cjwt_view.
 */
package roar.jj.mobile.view;

import android.content.Context;

import roar.jj.R;
import roar.jj.RoarActivity;

/** The common-questions list: rows of the page asked for. */
public class RoarCjwtView extends RoarGftwView {

	public RoarCjwtView(Context context, RoarActivity a_Controller, int a_nState) {
		super(context, a_Controller, a_nState, R.layout.roar_cjwt_view);
	}
}
