/*
 * Shared list screen for roar-style pages. Rows come from the RoarPageInfo in RoarData:
 * refreshListView rebuilds m_ItemData, hands it to the activity and redraws, and it runs again on
 * each successful RoarInfoChangedEvent. Scrolling to the end asks the next page once,
 * pull-to-refresh asks the first page with opt 4, and a row's select click records the post in the
 * activity for the reply and detail screens. Subclasses change requests by overriding loadNextPage
 * or setting their own refresh listener after initListView, and change rows by overriding
 * getListView and getListData.
 */
package roar.jj.mobile.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import roar.jj.R;
import roar.jj.RoarActivity;
import roar.jj.mobile.common.PullToRefreshListView;
import roar.jj.mobile.common.RoarItemData;
import roar.jj.mobile.common.RoarItemView;
import roar.jj.service.data.model.RoarInfoBean;
import roar.jj.service.data.model.RoarPageInfo;
import roar.jj.service.data.roar.RoarData;
import roar.jj.service.events.lobby.IJJEvent;
import roar.jj.service.events.lobby.RoarInfoChangedEvent;

/**
 * List screen: a title bar with the write button and a PullToRefreshListView of RoarItemView rows
 * built from RoarData's page info. The subclass inflates its layout (holding btn_shuoshuo_title_write
 * and roarListView) and then calls findViews, setLayout, setupListen and refreshListView.
 */
public class RoarPullListBaseView extends RoarBaseView implements View.OnClickListener,
		RoarItemView.OnClickRoarItemListener {

	/**
	 * setTitle reads only index 0 or 1.
	 */
	public static String[] ROAR_MAIN_MENU = { "Roar", "荣誉", "新闻评论", "群组" };

	protected Context m_Context;
	protected RoarActivity m_Controller;
	protected int m_nState;

	protected Button m_btnTitleWrite = null;
	protected TextView m_tvTitle = null;
	protected PullToRefreshListView m_listView = null;
	protected LinearLayout m_RoarMenubar = null;
	protected BaseAdapter m_Adapter = null;
	protected List<RoarItemData> m_ItemData = new ArrayList<RoarItemData>();

	/**
	 * The last select click's row index, post id and poster id, also copied to the activity.
	 */
	protected int m_nIndexOfCurPage = 0;
	protected int m_nRoarPostID = 0;
	protected int m_nRoarPosterId = 0;
	/**
	 * The page a pull-to-refresh asks.
	 */
	protected int m_nFirstRoarPage = 1;
	/**
	 * Starts as the activity's page type and then follows the type of successful answers below 30.
	 */
	protected int m_nCurRoarPageType = 0;
	/**
	 * Reply mode, set by subclasses before they ask replies.
	 */
	protected int m_nReplayType = 0;
	/** Last page shown, and the page asked for when the list end was reached. */
	protected int m_nCurPage = 1;
	protected int m_nAskedPage = 0;

	public RoarPullListBaseView(Context context, RoarActivity a_Controller, int a_nState) {
		super(context);
		m_Context = context;
		m_Controller = a_Controller;
		m_nState = a_nState;
		// Read once here; later answers update it in handleEvent.
		m_nCurRoarPageType = a_Controller.getCurRoarPageType();
	}

	protected void findViews() {
		// A lookup is null when the layout lacks that id, so the setup steps check for null.
		m_btnTitleWrite = (Button) findViewById(R.id.btn_shuoshuo_title_write);
		m_listView = (PullToRefreshListView) findViewById(R.id.roarListView);
		m_tvTitle = (TextView) findViewById(R.id.roar_title_name);
	}

	protected void setLayout() {
	}

	protected void setupListen() {
		if (m_btnTitleWrite != null)
			m_btnTitleWrite.setOnClickListener(this);
	}

	public void initBackground() {
		setBackgroundColor(Color.WHITE);
	}

	public void setTitle() {
		// State 2 shows "荣誉"; every other state shows "Roar".
		if (m_tvTitle != null)
			m_tvTitle.setText(ROAR_MAIN_MENU[m_nState == 2 ? 1 : 0]);
	}

	/** The search entry of a layout that has one (the roar list's) opens the roar search. */
	public void setSearchView() {
		View search = findViewById(R.id.roarlistsearchinput);
		if (search != null)
			search.setOnClickListener(this);
	}

	/** On top, opened or back after Back, the screen's state is the activity's (it picks the topic asked). */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		m_Controller.setState(m_nState);
	}

	/** The rows the adapter shows. */
	protected List<?> getListData() {
		return m_ItemData;
	}

	public void initListView() {
		// A layout without roarListView gets no adapter, so refresh does nothing.
		if (m_listView == null)
			return;
		// The adapter forwards to getListData and getListView, so a subclass changes its rows by
		// overriding those, not by replacing the adapter.
		m_Adapter = new BaseAdapter() {
			public int getCount() {
				return getListData().size();
			}

			public Object getItem(int position) {
				return getListData().get(position);
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				return getListView(position, convertView, parent);
			}
		};
		m_listView.setAdapter(m_Adapter);
		// Subclasses that use their own listener set it after calling this method.
		m_listView.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {
			public void onRefresh() {
				m_Controller.reqSpecifyPage(m_nFirstRoarPage, m_nCurRoarPageType, 4);
			}
		});
		m_listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// The end counts as reached when the list rests with its last row visible; an
				// empty list never asks.
				if (scrollState == SCROLL_STATE_IDLE && view.getCount() > 0
						&& view.getLastVisiblePosition() >= view.getCount() - 1)
					loadNextPage();
			}

			public void onScroll(AbsListView view, int first, int visible, int total) {
			}
		});
	}

	/** Asks the page after the one shown, once, while the page info has more pages. */
	public void loadNextPage() {
		RoarPageInfo info = getPageInfo();
		// For example, with page 1 of 3 shown and nothing asked, the request goes out with page 1
		// and opt 2 and m_nAskedPage becomes 2, so further scrolls ask nothing until
		// refreshListView clears the guard; at page 3 of 3 nothing is asked.
		if (info != null && m_nCurPage < info.getPageCount() && m_nAskedPage != m_nCurPage + 1) {
			m_nAskedPage = m_nCurPage + 1;
			m_Controller.reqSpecifyPage(m_nCurPage, m_nCurRoarPageType, 2);
		}
	}

	/** The page info the rows are built from. */
	protected RoarPageInfo getPageInfo() {
		return RoarData.getInstance().getRoarPageInfo();
	}

	/** Rebuilds the rows from the page info (all its pages in order). */
	public void refreshListView() {
		// The adapter is created on the first refresh, so the constructor's refreshListView call
		// also wires the list.
		if (m_Adapter == null)
			initListView();
		m_ItemData.clear();
		// New data clears the guard so the following page can be asked.
		m_nAskedPage = 0;
		RoarPageInfo info = getPageInfo();
		if (info != null) {
			// The shown page is the page number the info reports.
			m_nCurPage = info.getPage();
			for (RoarInfoBean bean : info.getRoarInfoList())
				m_ItemData.add(new RoarItemData(bean));
		}
		// Handed over before the redraw so the activity's rows match the indexes the row views
		// carry.
		storeItemData();
		refresh();
	}

	/** Hands the rows to the activity, where the detail screens read the selected one. */
	protected void storeItemData() {
		m_Controller.setRaorItemData(m_ItemData);
	}

	public void refresh() {
		if (m_Adapter != null)
			m_Adapter.notifyDataSetChanged();
	}

	public View getListView(int position, View convertView, ViewGroup parent) {
		RoarItemData bean = m_ItemData.get(position);
		RoarItemView v = (convertView instanceof RoarItemView) ? (RoarItemView) convertView
				: new RoarItemView(m_Context, m_Controller, m_nState);
		// The listener and index are set on every bind, so a recycled row reports its new
		// position.
		v.setOnClickListen(this);
		v.setIndex(position);
		v.setNickName(bean.getNickName(), position);
		v.setContent(bean.getContent());
		v.setTime(bean.getTime());
		v.setReplyCount(bean.getReplyCount(), true);
		// Anonymous users get no quick reply.
		v.setDisplayQucikReply(!m_Controller.getIsAnonyMouse());
		return v;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_shuoshuo_title_write) {
			// Anonymous users are refused with a prompt; others open the editor with complain type
			// 0, which makes it post a new roar instead of a reply.
			if (m_Controller.getIsAnonyMouse()) {
				m_Controller.prompt(getContext(), m_Context.getString(R.string.roar_anonymouse_cannot_complain));
			} else {
				m_Controller.setComplainType(0);
				m_Controller.onChangeView(new RoarEditorView(m_Context, m_Controller, m_nState));
			}
		} else if (v.getId() == R.id.roarlistsearchinput) {
			// The flag is set before the search screen is built.
			m_Controller.setIsFromSearchFlag(true);
			m_Controller.onChangeView(new RoarRoarSearchView(m_Context, m_Controller, m_nState));
		}
	}

	/** Type 1 (select) stores the row as the current post; the other types are left to subclasses. */
	@Override
	public void onClickRoarItem(View v, int a_nType) {
		// Only select clicks on RoarItemView rows are handled; other types return here, and
		// subclasses act on them after calling this method.
		if (a_nType != 1 || !(v instanceof RoarItemView))
			return;
		m_nIndexOfCurPage = ((RoarItemView) v).getIndex();
		// An index past the current rows is ignored, leaving the earlier selection in place.
		if (m_nIndexOfCurPage >= m_ItemData.size())
			return;
		RoarItemData bean = m_ItemData.get(m_nIndexOfCurPage);
		m_nRoarPostID = bean.getPostID();
		m_nRoarPosterId = bean.getUserId();
		// The rows are handed over again so the activity's index and post id refer to this list.
		storeItemData();
		m_Controller.setIndexOfCurPage(m_nIndexOfCurPage);
		m_Controller.setRoarPostID(m_nRoarPostID);
		m_Controller.setRoarPosterId(m_nRoarPosterId);
	}

	@Override
	public void handleEvent(IJJEvent event) {
		if (event instanceof RoarInfoChangedEvent) {
			RoarInfoChangedEvent e = (RoarInfoChangedEvent) event;
			// The refresh indicator is reset whether the answer succeeded or not.
			if (m_listView != null)
				m_listView.OnRefreshNormal();
			if (e.getRet() == 0) {
				// Reply modes such as 31, 32 and 42 are 30 or more, so their answers leave this
				// list's page type alone; an answer of type 4 sets it to 4.
				if (e.getType() < 30)
					m_nCurRoarPageType = e.getType();
				refreshListView();
			} else {
				// A failed answer keeps the old rows and only prompts.
				m_Controller.prompt(m_Context, m_Context.getString(R.string.roar_no_pageinfo));
			}
		}
	}
}
