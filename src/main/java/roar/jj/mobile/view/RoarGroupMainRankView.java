/*
 * The same group list with two request kinds: m_bPop picks the pop or the hot list for every page
 * asked, and the two rank buttons switch it and ask page 1.
 */
package roar.jj.mobile.view;

import android.content.Context;
import android.view.View;

import roar.jj.R;
import roar.jj.RoarActivity;

/** Group rank screen: the hot group list (getHotGroupList) or, by its second button, the pop list. */
public class RoarGroupMainRankView extends RoarGroupMainMyView {

	/**
	 * False at start, matching the hot list the tab switch asked before building this screen.
	 */
	private boolean m_bPop = false;

	public RoarGroupMainRankView(Context context, RoarActivity a_Controller, int a_nState) {
		super(context, a_Controller, a_nState, R.layout.roar_group_rank_view, R.id.roar_group_top_btn_rank);
		findViewById(R.id.roar_group_rank_btn).setOnClickListener(this);
		findViewById(R.id.roar_group_rank_pop_btn).setOnClickListener(this);
		refreshList();
	}

	@Override
	protected void askPage(int a_nPage) {
		if (m_bPop) {
			m_Controller.getGroupPopList(a_nPage);
		} else {
			m_Controller.getHotGroupList(a_nPage);
		}
	}

	@Override
	public void onClick(View v) {
		int nId = v.getId();
		if (nId == R.id.roar_group_rank_btn || nId == R.id.roar_group_rank_pop_btn) {
			m_bPop = (nId == R.id.roar_group_rank_pop_btn);
			// refreshList resets the page guard and redraws from whatever RoarData holds now; the
			// answer's change event redraws again.
			askPage(1);
			refreshList();
			m_Controller.askCreateLoadingDialog();
		} else {
			super.onClick(v);
		}
	}
}
