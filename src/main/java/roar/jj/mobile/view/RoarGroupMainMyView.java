/*
 * Group list screen: an ArrayAdapter of RoarGroupItemData filled from the group page info in
 * RoarData and rebuilt on every RoarGroupChangeInfoEvent. Scrolling to the end asks the next page
 * through askPage, which subclasses override with their own request, guarded so each page is asked
 * once until new data arrives. The tab buttons send the tab's first-page request, build the
 * matching screen and hand it to the controller.
 */
package roar.jj.mobile.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import roar.jj.R;
import roar.jj.RoarActivity;
import roar.jj.mobile.common.RoarGroupItemData;
import roar.jj.service.data.model.RoarGroupInfoBean;
import roar.jj.service.data.model.RoarGroupPageInfo;
import roar.jj.service.data.roar.RoarData;
import roar.jj.service.events.lobby.IJJEvent;
import roar.jj.service.events.lobby.RoarGroupChangeInfoEvent;

/**
 * Group main screen "my groups": the rows of RoarData's group pages (asked by getRoarGroupByUId),
 * under the my / rank / add tabs. The rank and add screens are this screen with their own request.
 */
public class RoarGroupMainMyView extends RoarGroupMainBaseView implements View.OnClickListener {

	protected ListView m_ListView;
	protected ArrayAdapter<RoarGroupItemData> m_Adapter;
	/** The page asked when the list end was reached. */
	private int m_nAskedPage = 0;

	public RoarGroupMainMyView(Context context, RoarActivity a_Controller, int a_nState) {
		// Only this public constructor fills the rows; the protected one leaves that to each
		// subclass, which fills them after its own setup.
		this(context, a_Controller, a_nState, R.layout.roar_group_my_view, R.id.roar_group_top_btn_my);
		refreshList();
	}

	/** a_nTab: the tab of this screen, which cannot be pressed. */
	protected RoarGroupMainMyView(Context context, RoarActivity a_Controller, int a_nState, int a_nLayout, int a_nTab) {
		super(context, a_Controller, a_nState);
		LayoutInflater.from(context).inflate(a_nLayout, this);
		int[] tabs = { R.id.roar_group_top_btn_my, R.id.roar_group_top_btn_rank, R.id.roar_group_top_btn_add };
		for (int id : tabs) {
			View tab = findViewById(id);
			tab.setOnClickListener(this);
			// The screen's own tab is disabled, so pressing it cannot rebuild the screen it is on.
			tab.setEnabled(id != a_nTab);
		}
		// Resource 0 is never inflated by the adapter, since getView is overridden and inflates
		// the row layout itself.
		m_Adapter = new ArrayAdapter<RoarGroupItemData>(context, 0) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// A recycled row is rebound in place rather than inflated again.
				View v = (convertView != null) ? convertView
						: LayoutInflater.from(m_Context).inflate(R.layout.roar_group_item_detail, parent, false);
				RoarGroupItemData item = getItem(position);
				((TextView) v.findViewById(R.id.roaritem_groupname)).setText(item.getGroupName() + " (" + item.getGroupId() + ")");
				((TextView) v.findViewById(R.id.roaritem_group_num)).setText(item.getNum() + "人");
				((TextView) v.findViewById(R.id.roar_content_tv)).setText(item.getIntroduce());
				return v;
			}
		};
		m_ListView = (ListView) findViewById(R.id.roarListView);
		m_ListView.setAdapter(m_Adapter);
		m_ListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// The count check keeps an empty list from asking, since there the last visible
				// position and getCount() - 1 can both be -1 and would pass the test.
				if (scrollState == SCROLL_STATE_IDLE && view.getCount() > 0
						&& view.getLastVisiblePosition() >= view.getCount() - 1) {
					loadNextPage();
				}
			}

			public void onScroll(AbsListView view, int first, int visible, int total) {
			}
		});
	}

	/** Rebuilds the rows from all group pages RoarData holds. */
	public void refreshList() {
		m_Adapter.clear();
		// New data clears the guard so the following page can be asked again.
		m_nAskedPage = 0;
		RoarGroupPageInfo info = RoarData.getInstance().getRoarGroupPageInfo();
		if (info != null) {
			for (RoarGroupInfoBean bean : info.getRoarGroupInfoList()) {
				m_Adapter.add(new RoarGroupItemData(bean));
			}
		}
	}

	/** Asks the page after the last one held, once, while there are more pages. */
	private void loadNextPage() {
		RoarGroupPageInfo info = RoarData.getInstance().getRoarGroupPageInfo();
		// For example, with page 2 of 5 held and nothing asked, page 3 is asked and remembered; a
		// second scroll before the answer sees 3 and asks nothing, and at page 5 of 5 nothing is
		// asked.
		if (info != null && info.getPage() < info.getPageCount() && m_nAskedPage != info.getPage() + 1) {
			m_nAskedPage = info.getPage() + 1;
			askPage(m_nAskedPage);
		}
	}

	/** Sends this screen's group list request for a page. */
	protected void askPage(int a_nPage) {
		m_Controller.getRoarGroupByUId(a_nPage);
	}

	@Override
	public void onClick(View v) {
		RoarGroupMainBaseView view = null;
		int nId = v.getId();
		if (nId == R.id.roar_group_top_btn_my) {
			// The request goes out before the new screen is built; that screen fills from
			// RoarData, and its handleEvent rebuilds the rows on the answer's change event.
			m_Controller.getRoarGroupByUId(1);
			view = new RoarGroupMainMyView(m_Context, m_Controller, m_nState);
		} else if (nId == R.id.roar_group_top_btn_rank) {
			m_Controller.getHotGroupList(1);
			view = new RoarGroupMainRankView(m_Context, m_Controller, m_nState);
		} else if (nId == R.id.roar_group_top_btn_add) {
			// The add screen asks nothing until the user searches.
			view = new RoarGroupMainAddView(m_Context, m_Controller, m_nState);
		} else {
			return;
		}
		// The flag passes to the new screen so Back behaves as it did on this one.
		view.setFromMenu(isFromMenu());
		m_Controller.onChangeView(view);
		// Only the screens that sent a request show the loading dialog.
		if (!(view instanceof RoarGroupMainAddView)) {
			m_Controller.askCreateLoadingDialog();
		}
	}

	@Override
	public void handleEvent(IJJEvent event) {
		if (event instanceof RoarGroupChangeInfoEvent) {
			refreshList();
		}
	}
}
