/*
 * Group search screen on the shared group list: the search button stores a number or a name as the
 * key and asks page 1 through askPage, and later pages reuse that key through the base scroll
 * logic. Tapping a row sends a join application, whose RoarGroupCommonEvent answer becomes a
 * prompt; other events go to the base handling.
 */
package roar.jj.mobile.view;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import roar.jj.R;
import roar.jj.RoarActivity;
import roar.jj.mobile.common.RoarGroupItemData;
import roar.jj.service.events.lobby.IJJEvent;
import roar.jj.service.events.lobby.RoarGroupCommonEvent;

/**
 * Group add screen: searches groups by number (digits) or by name (getGroupListSearch); a found
 * row applies to join that group (ApplyGroupMemberFilter).
 */
public class RoarGroupMainAddView extends RoarGroupMainMyView implements AdapterView.OnItemClickListener {

	private EditText m_etSearch;
	/**
	 * The search key: a group number with a null name, or a name with number 0; both stay at these
	 * defaults until the first search.
	 */
	private int m_nGroupId = 0;
	private String m_strGroupName = null;

	public RoarGroupMainAddView(Context context, RoarActivity a_Controller, int a_nState) {
		// The protected base constructor leaves the rows empty, so this screen shows nothing until
		// a search is answered.
		super(context, a_Controller, a_nState, R.layout.roar_group_add_view, R.id.roar_group_top_btn_add);
		m_etSearch = (EditText) findViewById(R.id.roar_group_search_input);
		findViewById(R.id.roar_group_search_search).setOnClickListener(this);
		m_ListView.setOnItemClickListener(this);
	}

	@Override
	protected void askPage(int a_nPage) {
		// The last argument is 1 for a search by number (name null) and 0 for a search by name.
		m_Controller.getGroupListSearch(a_nPage, m_nGroupId, m_strGroupName, 0, m_strGroupName == null ? 1 : 0);
	}

	@Override
	public void onClick(View v) {
		// Tab buttons go to the base, which swaps screens.
		if (v.getId() != R.id.roar_group_search_search) {
			super.onClick(v);
			return;
		}
		String strText = m_etSearch.getText().toString().trim();
		if (strText.length() == 0) {
			// An empty box asks nothing and keeps the previous key.
			return;
		}
		// At most nine digits always fit in an int, so parseInt cannot overflow: "12345" searches
		// group 12345, while "abc1" or a ten-digit string is searched as a name.
		boolean bNum = strText.matches("\\d{1,9}");
		m_nGroupId = bNum ? Integer.parseInt(strText) : 0;
		m_strGroupName = bNum ? null : strText;
		askPage(1);
		m_Controller.askCreateLoadingDialog();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		RoarGroupItemData item = m_Adapter.getItem(position);
		// The application carries the own nickname and an empty message.
		m_Controller.ApplyGroupMemberFilter(item.getGroupId(), RoarActivity.getMyNickName(), "");
	}

	@Override
	public void handleEvent(IJJEvent event) {
		if (event instanceof RoarGroupCommonEvent) {
			RoarGroupCommonEvent e = (RoarGroupCommonEvent) event;
			m_Controller.prompt(m_Context, e.getRet() == 0 ? "申请已发送" : (e.getReason() != null ? e.getReason() : "申请失败"));
		} else {
			super.handleEvent(event);
		}
	}
}
