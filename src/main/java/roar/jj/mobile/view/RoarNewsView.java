/*
 * News list on the shared list screen: setNewsCatagorys builds a button bar whose buttons choose a
 * category, and every request goes through askNews with type 41 and the chosen category id.
 * Pull-to-refresh and the end-of-list scroll are rerouted from the base to askNews. A reply tap on
 * a row asks that row's comments and switches to the news reply screen.
 */
package roar.jj.mobile.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.List;

import roar.jj.R;
import roar.jj.RoarActivity;
import roar.jj.mobile.common.PullToRefreshListView;
import roar.jj.service.data.model.RoarNewsCatagoryBean;
import roar.jj.service.data.model.RoarPageInfo;
import roar.jj.service.data.roar.RoarData;

/**
 * News (state 7): one button per category given by setNewsCatagorys, the news rows (type 41) of
 * the chosen category, and a row's reply opening its comments in RoarNewsReplyView (mode 42).
 */
public class RoarNewsView extends RoarPullListBaseView {

	private LinearLayout m_CatagoryBar;
	private List<?> m_Catagorys = null;
	/**
	 * 0 until a category is chosen, so any request before that carries category 0.
	 */
	private int m_nCatID = 0;

	public RoarNewsView(Context context, RoarActivity a_Controller, int a_nState) {
		super(context, a_Controller, a_nState);
		LayoutInflater.from(context).inflate(R.layout.roar_news_view, this);
		findViews();
		setLayout();
		setupListen();
		initBackground();
		refreshListView();
	}

	@Override
	protected void findViews() {
		super.findViews();
		m_CatagoryBar = (LinearLayout) findViewById(R.id.Roar_news_catagory);
	}

	/** Shows the categories (RoarNewsCatagoryBean) and asks the news of the first one. */
	public void setNewsCatagorys(List<?> a_List) {
		m_Catagorys = a_List;
		m_CatagoryBar.removeAllViews();
		for (int i = 0; i < a_List.size(); i++) {
			Button btn = new Button(m_Context);
			btn.setText(((RoarNewsCatagoryBean) a_List.get(i)).getName());
			// The index tag tells category buttons apart from the base's buttons in onClick.
			btn.setTag(Integer.valueOf(i));
			btn.setOnClickListener(this);
			m_CatagoryBar.addView(btn);
		}
		// An empty list asks nothing and leaves the bar empty.
		if (a_List.size() > 0)
			showCatagory(0);
	}

	private void showCatagory(int a_nIndex) {
		RoarNewsCatagoryBean bean = (RoarNewsCatagoryBean) m_Catagorys.get(a_nIndex);
		m_nCatID = bean.getCatID();
		// Layouts without a title view skip the title.
		if (m_tvTitle != null)
			m_tvTitle.setText(bean.getName());
		// Opt 5 asks the first page of the new category, the same first-page option the person
		// tabs use.
		askNews(1, 5);
		m_Controller.askCreateLoadingDialog();
	}

	/**
	 * A first page drops the stored page info: the category page would otherwise stay stored and
	 * hand its ids to the request.
	 */
	private void askNews(int a_nPage, int a_nOpt) {
		if (a_nOpt != 2)
			RoarData.getInstance().setRoarPageInfo(null);
		m_Controller.reqNewsList(a_nPage, 41, a_nOpt, m_nCatID);
	}

	@Override
	public void onClick(View v) {
		// Unboxed and used as the index into m_Catagorys.
		if (v.getTag() instanceof Integer)
			showCatagory((Integer) v.getTag());
		else
			super.onClick(v);
	}

	@Override
	public void initListView() {
		super.initListView();
		// Set after super.initListView, which sets the base listener first; a pull then asks page
		// 1 of the current category with opt 4.
		if (m_listView != null)
			m_listView.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {
				public void onRefresh() {
					askNews(1, 4);
				}
			});
	}

	@Override
	public void loadNextPage() {
		RoarPageInfo info = RoarData.getInstance().getRoarPageInfo();
		// The same once-per-page guard as the base; the request carries the shown page with opt 2,
		// which keeps the stored page info.
		if (info != null && m_nCurPage < info.getPageCount() && m_nAskedPage != m_nCurPage + 1) {
			m_nAskedPage = m_nCurPage + 1;
			askNews(m_nCurPage, 2);
		}
	}

	@Override
	public void onClickRoarItem(View v, int a_nType) {
		// The base handles the select click, which stores the post id read below.
		super.onClickRoarItem(v, a_nType);
		if (a_nType == 6) {
			// The news id is the row's post id (the base stored it on the select click).
			m_nReplayType = 42;
			m_Controller.reqReply(1, m_nReplayType, 5, m_Controller.getRoarPostID());
			// The reply screen is built after the request, with this screen's state.
			m_Controller.onChangeView(new RoarNewsReplyView(m_Context, m_Controller, m_nState));
			m_Controller.askCreateLoadingDialog();
		}
	}
}
