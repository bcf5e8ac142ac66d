/*
 * Search screen over RoarData's search page info. A button press stores the trimmed input as
 * either the content or the user name, with the other set to null, and asks the controller for
 * page 1 with a loading dialog. Pulling down repeats page 1 with the stored terms, and
 * loadNextPage asks for each next page once. Choosing a row's reply action requests its replies
 * and opens RoarRoarReplyView.
 */
package roar.jj.mobile.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import roar.jj.R;
import roar.jj.RoarActivity;
import roar.jj.mobile.common.PullToRefreshListView;
import roar.jj.service.data.model.RoarPageInfo;
import roar.jj.service.data.roar.RoarData;

/**
 * Roar search: the input text is searched as content or as a user name, and the rows are RoarData's
 * search page info.
 */
public class RoarRoarSearchView extends RoarPullListBaseView {

	private EditText m_Input;
	private String m_strContent = null;
	private String m_strUserName = null;

	public RoarRoarSearchView(Context context, RoarActivity a_Controller, int a_nState) {
		super(context, a_Controller, a_nState);
		// Inflation must come before findViews, and setupListen after it, because the listeners
		// attach to the views found there.
		LayoutInflater.from(context).inflate(R.layout.roar_roar_search_view, this);
		findViews();
		setLayout();
		setupListen();
		initBackground();
		refreshListView();
	}

	@Override
	protected void findViews() {
		super.findViews();
		m_Input = (EditText) findViewById(R.id.roar_search_input);
	}

	@Override
	protected void setupListen() {
		super.setupListen();
		findViewById(R.id.roar_roar_search).setOnClickListener(this);
		findViewById(R.id.roar_people_search).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		String strText = m_Input.getText().toString().trim();
		// Blank input falls through to the base onClick, so no search is sent and the previous
		// terms stay.
		if ((v.getId() == R.id.roar_roar_search || v.getId() == R.id.roar_people_search) && strText.length() > 0) {
			boolean bByUser = v.getId() == R.id.roar_people_search;
			m_strContent = bByUser ? null : strText;
			m_strUserName = bByUser ? strText : null;
			askSearch(1);
			m_Controller.askCreateLoadingDialog();
		} else {
			super.onClick(v);
		}
	}

	/** A row's reply opens that found post's replies (the activity reads the search rows while its search flag is set). */
	@Override
	public void onClickRoarItem(View v, int a_nType) {
		super.onClickRoarItem(v, a_nType);
		if (a_nType == 6) {
			// Requests page 1 of the type-30 replies for the selected post, then shows
			// RoarRoarReplyView, which starts from whatever reply info RoarData holds.
			m_Controller.reqReply(1, 30, 5, m_Controller.getRoarPostID());
			m_Controller.onChangeView(new RoarRoarReplyView(m_Context, m_Controller, m_nState));
			m_Controller.askCreateLoadingDialog();
		}
	}

	@Override
	protected void storeItemData() {
		m_Controller.setSearchRaorItemData(m_ItemData);
	}

	private void askSearch(int a_nPage) {
		m_Controller.getRoarListSearch(a_nPage, m_strContent, m_strUserName);
	}

	@Override
	public void initListView() {
		super.initListView();
		if (m_listView != null)
			m_listView.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {
				public void onRefresh() {
					askSearch(1);
				}
			});
	}

	@Override
	public void loadNextPage() {
		RoarPageInfo info = getPageInfo();
		// Asks for page m_nCurPage + 1 only while pages remain and that page was not already
		// asked. For example, current page 1 of 4 asks for page 2 once.
		if (info != null && m_nCurPage < info.getPageCount() && m_nAskedPage != m_nCurPage + 1) {
			m_nAskedPage = m_nCurPage + 1;
			askSearch(m_nAskedPage);
		}
	}

	/** The rows are built from the search page info. */
	@Override
	protected RoarPageInfo getPageInfo() {
		return RoarData.getInstance().getSearchRoarPageInfo();
	}
}
