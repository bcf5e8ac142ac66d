/*
 * Builds the question list by inflating a layout into the shared list screen and running its setup
 * steps in order; subclasses only pass another layout.
 */
package roar.jj.mobile.view;

import android.content.Context;
import android.view.LayoutInflater;

import roar.jj.R;
import roar.jj.RoarActivity;

/**
 * Question list (states 3 and 4): the rows of the page its opener asked for, with the write button.
 * RoarWjView and RoarCjwtView are the same list in their own layouts.
 */
public class RoarGftwView extends RoarPullListBaseView {

	public RoarGftwView(Context context, RoarActivity a_Controller, int a_nState) {
		this(context, a_Controller, a_nState, R.layout.roar_gftw_view);
	}

	protected RoarGftwView(Context context, RoarActivity a_Controller, int a_nState, int a_nLayout) {
		// Order matters: findViews needs the inflated ids, setupListen needs the found buttons,
		// and refreshListView creates the adapter and fills the rows from the page info RoarData
		// holds now.
		super(context, a_Controller, a_nState);
		LayoutInflater.from(context).inflate(a_nLayout, this);
		findViews();
		setLayout();
		setupListen();
		initBackground();
		refreshListView();
	}
}
