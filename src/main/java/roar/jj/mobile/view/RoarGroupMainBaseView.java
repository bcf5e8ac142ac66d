/*
 * Holds the context, controller and state that each group screen passes on when it builds the next
 * one.
 */
package roar.jj.mobile.view;

import android.content.Context;

import roar.jj.RoarActivity;

/**
 * Base of the group main screens (my groups, rank, add).
 */
public class RoarGroupMainBaseView extends RoarBaseView {

	protected Context m_Context;
	protected RoarActivity m_Controller;
	protected int m_nState;

	public RoarGroupMainBaseView(Context context, RoarActivity a_Controller, int a_nState) {
		super(context);
		m_Context = context;
		m_Controller = a_Controller;
		m_nState = a_nState;
	}
}
