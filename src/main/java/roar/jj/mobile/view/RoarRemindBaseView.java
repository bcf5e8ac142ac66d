/*
 * Builds one remind screen: the constructor inflates the subclass's layout, wires the three tabs,
 * attaches an adapter over m_Msg and loads it once. refreshData copies only the roar messages
 * whose type equals m_nType from RoarDataAdapter, keeping their newest-first order, and then
 * notifies the adapter. handleEvent reruns it on NotifyMsgUpdate. Pressing an enabled tab builds a
 * new screen of another type and hands it to the controller's onChangeView.
 */
package roar.jj.mobile.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import roar.jj.R;
import roar.jj.RoarActivity;
import roar.jj.mobile.data.NoteItemData;
import roar.jj.mobile.util.RoarUtil;
import roar.jj.service.data.db.NoteItem;
import roar.jj.service.data.db.RoarDataAdapter;
import roar.jj.service.events.lobby.IJJEvent;
import roar.jj.service.events.lobby.NotifyMsgUpdate;
import roar.jj.service.log.JJLog;

/**
 * Remind screen: the stored roar messages of one type (2 roar, 101 wj, 201 tw), newest first,
 * under the roar / tw / wj tabs. RoarRemindRoarView, RoarRemindTwView and RoarRemindWjView are this
 * screen for their type; they stay apart because RoarActivity tells them apart on Back.
 */
public abstract class RoarRemindBaseView extends RoarBaseView implements View.OnClickListener {

	private static final String TAG = "RoarRemindBaseView";

	protected Context m_Context;
	protected RoarActivity m_Controller;
	protected int m_nState;
	private int m_nType;
	/**
	 * Backing list shared with m_Adapter. refreshData refills it in place, so the adapter must
	 * keep this same instance.
	 */
	private List<NoteItemData> m_Msg = new ArrayList<NoteItemData>();
	private ArrayAdapter<NoteItemData> m_Adapter;

	protected RoarRemindBaseView(Context context, RoarActivity a_Controller, int a_nState, int a_nType, int a_nLayout) {
		super(context);
		m_Context = context;
		m_Controller = a_Controller;
		m_nState = a_nState;
		m_nType = a_nType;
		LayoutInflater.from(context).inflate(a_nLayout, this);

		int[] tabs = { R.id.roar_remind_title_roar, R.id.roar_remind_title_tiwen, R.id.roar_remind_title_wanji };
		// Paired by index with tabs: the roar tab shows type 2, the tiwen tab 201 and the wanji
		// tab 101.
		int[] types = { 2, 201, 101 };
		for (int i = 0; i < tabs.length; i++) {
			Button tab = (Button) findViewById(tabs[i]);
			tab.setOnClickListener(this);
			// The tab of the type shown is the one that cannot be pressed.
			tab.setEnabled(types[i] != m_nType);
		}

		// Resource id 0 is never inflated, because getView is overridden and inflates
		// roar_reminditemdetail itself, reusing convertView when one is given.
		m_Adapter = new ArrayAdapter<NoteItemData>(context, 0, m_Msg) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View v = (convertView != null) ? convertView
						: LayoutInflater.from(m_Context).inflate(R.layout.roar_reminditemdetail, parent, false);
				NoteItemData item = getItem(position);
				((TextView) v.findViewById(R.id.roaritem_nickname)).setText(item.getNickName());
				((TextView) v.findViewById(R.id.roaritem_time)).setText(RoarUtil.getTimeStr(item.getTime()));
				((TextView) v.findViewById(R.id.roar_content_tv)).setText(item.getContent());
				return v;
			}
		};
		ListView list = (ListView) findViewById(R.id.roar_remind_roar);
		// With no matching messages, the list hides and list_empty shows instead.
		list.setEmptyView(findViewById(R.id.list_empty));
		list.setAdapter(m_Adapter);
		refreshData();
	}

	/** Reloads the stored messages of this screen's type. */
	public void refreshData() {
		// Cleared first so a repeated refresh does not duplicate rows. When the database is not
		// open, getRoarMessage returns an empty list and the empty view shows.
		m_Msg.clear();
		for (NoteItem item : RoarDataAdapter.getInstance().getRoarMessage()) {
			if (item.getType() == m_nType) {
				m_Msg.add(new NoteItemData(item));
			}
		}
		JJLog.i(TAG, "refreshData, type=" + m_nType + ", size=" + m_Msg.size());
		m_Adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		// Only enabled tabs reach here, so the screen built is always of another type. The roar
		// and tw screens get the fixed states 1 and 3; the wj screen gets this screen's m_nState.
		int nId = v.getId();
		if (nId == R.id.roar_remind_title_roar) {
			m_Controller.onChangeView(new RoarRemindRoarView(m_Context, m_Controller, 1));
		} else if (nId == R.id.roar_remind_title_tiwen) {
			m_Controller.onChangeView(new RoarRemindTwView(m_Context, m_Controller, 3));
		} else if (nId == R.id.roar_remind_title_wanji) {
			m_Controller.onChangeView(new RoarRemindWjView(m_Context, m_Controller, m_nState));
		}
	}

	@Override
	public void handleEvent(IJJEvent event) {
		// A new push message was stored.
		if (event instanceof NotifyMsgUpdate) {
			refreshData();
		}
	}
}
