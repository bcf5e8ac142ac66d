/*
 * One tab of a user's file on the shared list screen: the title shows the person's nickname, the
 * tab bar swaps tabs through RoarPersonInforView.showTab, and refresh and next-page requests go
 * through askTabPage with this screen's state. Rows are RoarPersonItemView, bound with the honor
 * fields too, so one binding serves every tab.
 */
package roar.jj.mobile.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import roar.jj.R;
import roar.jj.RoarActivity;
import roar.jj.mobile.common.PullToRefreshListView;
import roar.jj.mobile.common.RoarItemData;
import roar.jj.mobile.common.RoarPersonItemView;
import roar.jj.service.data.model.RoarPageInfo;
import roar.jj.service.data.roar.RoarData;

/**
 * The roar tab of a user's file (state 1): the person's posts as RoarPersonItemView rows, and the
 * tab bar. The honor, tw and wj tabs are this screen in their own layouts and states.
 */
public class RoarPersonInforRoarView extends RoarPullListBaseView {

	/**
	 * Ordered by tab state: index i opens state i + 1.
	 */
	private static final int[] TAB_IDS = { R.id.person_infor_menubar_roar_btn, R.id.person_infor_menubar_honor_btn,
			R.id.person_infor_menubar_tw_btn, R.id.person_infor_menubar_wj_btn };

	public RoarPersonInforRoarView(Context context, RoarActivity a_Controller, int a_nState) {
		this(context, a_Controller, a_nState, R.layout.roar_person_infor_roar_view);
	}

	/**
	 * Inflation comes first because findViews and setupListen look up ids in the inflated layout;
	 * refreshListView then builds the adapter.
	 */
	protected RoarPersonInforRoarView(Context context, RoarActivity a_Controller, int a_nState, int a_nLayout) {
		super(context, a_Controller, a_nState);
		LayoutInflater.from(context).inflate(a_nLayout, this);
		findViews();
		setLayout();
		setupListen();
		initBackground();
		refreshListView();
	}

	@Override
	protected void findViews() {
		// The base lookups run first; the title then takes the person's nickname from the
		// controller.
		super.findViews();
		((TextView) findViewById(R.id.person_infor_title_name)).setText(m_Controller.getPersonStrNickName());
	}

	@Override
	protected void setupListen() {
		super.setupListen();
		for (int id : TAB_IDS)
			findViewById(id).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < TAB_IDS.length; i++) {
			// On the tw tab (state 3), pressing honor (index 1) opens state 2, while pressing tw
			// itself (index 2, state 3) does nothing; only tab buttons are handled here.
			if (v.getId() == TAB_IDS[i] && i + 1 != m_nState)
				RoarPersonInforView.showTab(m_Context, m_Controller, i + 1);
		}
	}

	@Override
	public void initListView() {
		super.initListView();
		// Set after super.initListView, which sets the base listener first; a pull then asks page
		// 1 of this tab with opt 4.
		if (m_listView != null)
			m_listView.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {
				public void onRefresh() {
					RoarPersonInforView.askTabPage(m_Controller, m_nState, 1, 4);
				}
			});
	}

	@Override
	public void loadNextPage() {
		RoarPageInfo info = RoarData.getInstance().getRoarPageInfo();
		// The same once-per-page guard as the base; opt 2 makes askTabPage send the stored page's
		// ids.
		if (info != null && m_nCurPage < info.getPageCount() && m_nAskedPage != m_nCurPage + 1) {
			m_nAskedPage = m_nCurPage + 1;
			RoarPersonInforView.askTabPage(m_Controller, m_nState, m_nCurPage, 2);
		}
	}

	@Override
	public View getListView(int position, View convertView, ViewGroup parent) {
		RoarItemData bean = m_ItemData.get(position);
		// Only a recycled RoarPersonItemView is reused; any other view is replaced by a new row
		// for this state.
		RoarPersonItemView v = (convertView instanceof RoarPersonItemView) ? (RoarPersonItemView) convertView
				: new RoarPersonItemView(m_Context, m_nState);
		v.setIndex(position);
		v.setUserId(bean.getUserId());
		v.setNickName(bean.getNickName(), position, true);
		v.setContent(bean.getContent());
		v.setTime(bean.getTime());
		v.setReplyCount(bean.getReplyCount(), true);
		v.setAgreeNum(bean.getAgreeNum(), true);
		v.setDisagreeNum(bean.getDisagreeNum(), true);
		v.setHonorComment(bean.getHonorComment());
		v.setHonorDiplomaExplain(bean.getHonorDiplomaExplain());
		// Called after the honor texts are set.
		v.showDiploma();
		return v;
	}
}
