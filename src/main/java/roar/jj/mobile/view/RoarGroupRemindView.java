/*
 * Text rows rebuilt from two unread counts in RoarDataAdapter and the offline counts in RoarData,
 * at construction and on every NotifyMsgUpdate event.
 */
package roar.jj.mobile.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import roar.jj.R;
import roar.jj.RoarActivity;
import roar.jj.service.data.db.RoarDataAdapter;
import roar.jj.service.data.model.RoarOfflineCcpInfo;
import roar.jj.service.data.roar.RoarData;
import roar.jj.service.events.lobby.IJJEvent;
import roar.jj.service.events.lobby.NotifyMsgUpdate;

/**
 * Group remind screen: the unread group and group discussion message counts, then the offline
 * message count of each group.
 */
public class RoarGroupRemindView extends RoarBaseView {

	private ArrayAdapter<String> m_Adapter;

	public RoarGroupRemindView(Context context, RoarActivity a_Controller, int a_nState) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.roar_group_remind_view, this);
		// The platform's one-line layout shows each string as it is.
		m_Adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1);
		((ListView) findViewById(R.id.roar_remind_roar)).setAdapter(m_Adapter);
		refreshData();
	}

	public void refreshData() {
		// Cleared first, so each refresh shows only the current counts; a group without offline
		// info gets no row.
		m_Adapter.clear();
		m_Adapter.add("群消息：" + RoarDataAdapter.getInstance().getUnReadRoarGroupMsgNum());
		m_Adapter.add("群讨论：" + RoarDataAdapter.getInstance().getUnReadRoarGroupDisMsgNum());
		// One row per offline entry, in the order RoarData returns them.
		for (RoarOfflineCcpInfo info : RoarData.getInstance().getRoarOfflineCCpInfo()) {
			m_Adapter.add("群 " + info.getGroupId() + " 离线消息：" + info.getCount());
		}
	}

	@Override
	public void handleEvent(IJJEvent event) {
		if (event instanceof NotifyMsgUpdate) {
			refreshData();
		}
	}
}
