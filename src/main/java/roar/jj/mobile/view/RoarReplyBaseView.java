/*
 * Shows a post and its replies as one pull-to-refresh list backed by m_RoarReplayItemDataList.
 * updateRoarInfo rebuilds that list from scratch: the header row from the controller's selected
 * post, then reply rows from RoarData's reply info, then the footer visibility and the header's
 * reply count. Pulling down asks the controller for page 1 again, and the footer asks for more
 * while pages remain. Answers arrive as events: RoarInfoChangedEvent rebuilds the list or prompts,
 * and RoarFeedBackEvent prompts the outcome of a complaint.
 */
package roar.jj.mobile.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import roar.jj.R;
import roar.jj.RoarActivity;
import roar.jj.mobile.common.PullToRefreshListView;
import roar.jj.mobile.common.RoarItemData;
import roar.jj.mobile.common.RoarNewsReplyItemView;
import roar.jj.mobile.common.RoarReplyItemData;
import roar.jj.service.data.model.RoarReplyInfo;
import roar.jj.service.data.model.RoarReplyInfoBean;
import roar.jj.service.data.roar.RoarData;
import roar.jj.service.events.lobby.IJJEvent;
import roar.jj.service.events.lobby.RoarFeedBackEvent;
import roar.jj.service.events.lobby.RoarInfoChangedEvent;

/**
 * Reply list: a header row for the post (refreshData) followed by the rows of RoarData's reply
 * info. The subclass inflates its layout (roarListView, optional footer roarlistfooterrefresh),
 * sets m_nReplayType, then calls findViews and updateRoarInfo.
 */
public class RoarReplyBaseView extends RoarPullListBaseView {

	protected LayoutInflater mInflater = null;
	protected List<RoarReplyItemData> m_RoarReplayItemDataList = new ArrayList<RoarReplyItemData>();
	protected View m_FooterView = null;
	/**
	 * Sort order sent with every reply request. It is "desc" unless setStrOrder changes it, and a
	 * change takes effect with the next request.
	 */
	private String m_strOrder = "desc";

	public RoarReplyBaseView(Context context, RoarActivity a_Controller, int a_nState) {
		super(context, a_Controller, a_nState);
	}

	@Override
	protected void findViews() {
		super.findViews();
		// The footer and the order button are both optional in the layout, so each lookup may give
		// null, and every later use checks for it.
		m_FooterView = findViewById(R.id.roarlistfooterrefresh);
		View order = findViewById(R.id.roar_reply_order_btn);
		if (order != null)
			order.setOnClickListener(this);
		initFooterView();
		initListView();
	}

	protected void initFooterView() {
		if (m_FooterView != null)
			m_FooterView.setOnClickListener(this);
	}

	public void hideFooterView() {
		if (m_FooterView != null)
			m_FooterView.setVisibility(View.GONE);
	}

	@Override
	protected List<?> getListData() {
		// Returns the live list, not a copy, so the rows rebuilt by updateRoarInfo are the ones
		// the base class sees.
		return m_RoarReplayItemDataList;
	}

	public List<RoarReplyItemData> getRoarReplyItemData() {
		return m_RoarReplayItemDataList;
	}

	public String getStrOrder() {
		return m_strOrder;
	}

	public void setStrOrder(String a_strOrder) {
		m_strOrder = a_strOrder;
	}

	@Override
	public void initListView() {
		super.initListView();
		if (m_listView != null) {
			m_listView.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {
				public void onRefresh() {
					// Pulling down always asks for page 1 with 4 as the third argument, where
					// loadNextPage passes 2.
					m_Controller.reqReply(1, m_nReplayType, 4, m_Controller.getRoarPostID(), m_strOrder);
				}
			});
		}
	}

	@Override
	public void loadNextPage() {
		RoarReplyInfo info = RoarData.getInstance().getRoarReplyInfo();
		// Asks only when reply info exists, pages remain and this next page was not already asked.
		// For example, on page 2 of 5 with m_nAskedPage at 3, another footer press does nothing
		// until updateRoarInfo resets m_nAskedPage to 0.
		if (info != null && m_nCurPage < info.getPageCount() && m_nAskedPage != m_nCurPage + 1) {
			m_nAskedPage = m_nCurPage + 1;
			m_Controller.reqReply(m_nCurPage, m_nReplayType, 2, m_Controller.getRoarPostID(), m_strOrder);
		}
	}

	/** Rebuilds the rows: the header from refreshData, then every reply row of RoarData. */
	public void updateRoarInfo() {
		m_RoarReplayItemDataList.clear();
		// Resetting m_nAskedPage lets the next footer press ask again once fresh data has arrived.
		m_nAskedPage = 0;
		// The header row goes in first so that it sits at index 0, which refreshReplyCount relies
		// on.
		refreshData();
		RoarReplyInfo info = RoarData.getInstance().getRoarReplyInfo();
		if (info != null) {
			m_nCurPage = info.getCurPage();
			for (RoarReplyInfoBean bean : info.getRoarReplyInfoList()) {
				RoarReplyItemData item = new RoarReplyItemData();
				item.setFloor(bean.getFloor());
				item.setNickName(bean.getNickName());
				item.setContent(bean.getContent());
				item.setTime(bean.getTime());
				m_RoarReplayItemDataList.add(item);
			}
		}
		if (m_FooterView != null)
			m_FooterView.setVisibility(info != null && m_nCurPage < info.getPageCount() ? View.VISIBLE : View.GONE);
		refreshReplyCount();
		refresh();
	}

	/** Puts the header row (floor 0, host) built from the post the list had selected. */
	public void refreshData() {
		// With no selected post, no header is added, so index 0 is a reply row and
		// refreshReplyCount leaves it alone.
		RoarItemData post = m_Controller.getReplyRoarInfo();
		if (post != null) {
			RoarReplyItemData item = new RoarReplyItemData();
			item.setHost(true);
			item.setNickName(post.getNickName());
			item.setContent(post.getContent());
			item.setReplyCount(post.getReplyCount());
			item.setTime(post.getTime());
			item.setFloor(0);
			m_RoarReplayItemDataList.add(item);
		}
		refresh();
	}

	/** The header row shows the reply count of the reply info. */
	public void refreshReplyCount() {
		RoarReplyInfo info = RoarData.getInstance().getRoarReplyInfo();
		// Only a host row at index 0 is updated; with an empty list or no reply info nothing
		// changes.
		if (info != null && m_RoarReplayItemDataList.size() > 0 && m_RoarReplayItemDataList.get(0).getHost())
			m_RoarReplayItemDataList.get(0).setReplyCount(info.getReplyCount());
	}

	@Override
	public View getListView(int position, View convertView, ViewGroup parent) {
		RoarReplyItemData bean = m_RoarReplayItemDataList.get(position);
		// A row view is recycled only when convertView is a RoarNewsReplyItemView; anything else
		// is replaced by a new one.
		RoarNewsReplyItemView v = (convertView instanceof RoarNewsReplyItemView) ? (RoarNewsReplyItemView) convertView
				: new RoarNewsReplyItemView(getContext(), m_Controller);
		v.setHost(bean.getHost(), 1);
		v.setContent(bean.getContent());
		v.setFloor(bean.getFloor(), true);
		if (bean.getHost()) {
			v.setComment(bean.getReplyCount());
			v.setHostTime(bean.getTime());
			v.setNewsPic(bean.getRoarThumbPic(), bean.getRoarNewPic());
		} else {
			v.setTitle(bean.getNickName(), true);
			v.setTime(bean.getTime());
			// Reply rows clear the pictures explicitly because a recycled view may still hold the
			// header's pictures.
			v.setNewsPic(null, null);
		}
		return v;
	}

	public void doActionFeedBack(RoarFeedBackEvent e) {
		// Return code 0 means the complaint succeeded. Otherwise the event's reason is shown, or
		// the generic failure text when the reason is null.
		if (e.getRet() == 0)
			m_Controller.prompt(getContext(), m_Context.getString(R.string.roar_reply_complain_successful));
		else
			m_Controller.prompt(getContext(), e.getReason() != null ? e.getReason()
					: m_Context.getString(R.string.roar_reply_complain_failed));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.roarlistfooterrefresh)
			loadNextPage();
		else
			super.onClick(v);
	}

	@Override
	public void handleEvent(IJJEvent event) {
		if (event instanceof RoarFeedBackEvent) {
			doActionFeedBack((RoarFeedBackEvent) event);
		} else if (event instanceof RoarInfoChangedEvent) {
			// Called before the result is checked, so it runs on failure as well as success.
			if (m_listView != null)
				m_listView.OnRefreshNormal();
			if (((RoarInfoChangedEvent) event).getRet() == 0)
				updateRoarInfo();
			else
				m_Controller.prompt(m_Context, m_Context.getString(R.string.roar_no_pageinfo));
		}
	}
}
