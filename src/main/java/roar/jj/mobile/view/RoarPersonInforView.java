/*
 * User file summary: the constructor shows the nickname, a RoarGetUserInfoEvent fills the five
 * count rows, and the first four rows open the matching tab. The static showTab and askTabPage are
 * shared with the tab screens, so switching and paging from any tab send the same request shape.
 */
package roar.jj.mobile.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import roar.jj.R;
import roar.jj.RoarActivity;
import roar.jj.service.data.model.RoarPageInfo;
import roar.jj.service.data.roar.RoarData;
import roar.jj.service.events.lobby.IJJEvent;
import roar.jj.service.events.lobby.RoarGetUserInfoEvent;

/**
 * A user's file: the nickname and the counts of the user-info answer. The roar, honor, tw and wj
 * rows open the four tabs (states 1, 2, 3, 4) with the user's posts; the group row only counts.
 */
public class RoarPersonInforView extends RoarBaseView implements View.OnClickListener {

	/**
	 * The first four ids are the tab rows in state order; the fifth, the group count, has no tab.
	 */
	private static final int[] COUNT_IDS = { R.id.roar_person_roar, R.id.roar_person_honor, R.id.roar_person_tw,
			R.id.roar_person_wj, R.id.group_count_tv };
	/**
	 * Labels line up with COUNT_IDS by index.
	 */
	private static final String[] COUNT_NAMES = { "Roar", "荣誉", "提问", "玩技", "群组" };
	/** Topic id of each tab's posts, by tab state. */
	private static final int[] TAB_TOPICS = { 0, 0, 1, 201, 101 };

	private Context m_Context;
	private RoarActivity m_Controller;

	public RoarPersonInforView(Context context, RoarActivity a_Controller, int a_nState) {
		super(context);
		m_Context = context;
		m_Controller = a_Controller;
		LayoutInflater.from(context).inflate(R.layout.roar_person_infor, this);
		((TextView) findViewById(R.id.roar_person_person_name)).setText(a_Controller.getPersonStrNickName());
		// Only the four tab rows get a listener; the group row is display only.
		for (int i = 0; i < 4; i++)
			findViewById(COUNT_IDS[i]).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < 4; i++) {
			if (v.getId() == COUNT_IDS[i])
				showTab(m_Context, m_Controller, i + 1);
		}
	}

	/** The counts: roar, glory, know (tw), play (wj), group, as the activity stores them. */
	@Override
	public void handleEvent(IJJEvent event) {
		if (event instanceof RoarGetUserInfoEvent) {
			RoarGetUserInfoEvent e = (RoarGetUserInfoEvent) event;
			// The order must match COUNT_IDS and COUNT_NAMES: a glory count of 7 shows "荣誉 7" on
			// the honor row.
			int[] counts = { e.getRoar(), e.getGlory(), e.getOffice(), e.getQiushi(), e.getGroup() };
			for (int i = 0; i < counts.length; i++)
				((TextView) findViewById(COUNT_IDS[i])).setText(COUNT_NAMES[i] + " " + counts[i]);
		}
	}

	/** Asks the first page of the person's posts of a tab and shows that tab. */
	static void showTab(Context a_Context, RoarActivity a_Controller, int a_nTab) {
		// The request goes out before the tab is built, and askTabPage has already cleared the
		// stored page info, so the new tab starts empty and fills on the answer's
		// RoarInfoChangedEvent.
		askTabPage(a_Controller, a_nTab, 1, 5);
		// Any tab number other than 2, 3 or 4 opens the roar tab in state 1.
		RoarBaseView tab = (a_nTab == 2) ? new RoarPersonInforHonorView(a_Context, a_Controller, 2)
				: (a_nTab == 3) ? new RoarPersonInforTwView(a_Context, a_Controller, 3)
				: (a_nTab == 4) ? new RoarPersonInforWjView(a_Context, a_Controller, 4)
				: new RoarPersonInforRoarView(a_Context, a_Controller, 1);
		a_Controller.onChangeView(tab);
		a_Controller.askCreateLoadingDialog();
	}

	/**
	 * The person's posts of a tab: glories (type 25) or roars of the tab's topic (type 4), both for
	 * the person's user id. The next page (opt 2) sends the stored page's ids; any other opt drops them.
	 */
	static void askTabPage(RoarActivity a_Controller, int a_nTab, int a_nPage, int a_nOpt) {
		// Only the next-page option reuses the stored page; opt 2 with nothing stored is sent as a
		// first request.
		RoarPageInfo info = (a_nOpt == 2) ? RoarData.getInstance().getRoarPageInfo() : null;
		if (info == null)
			RoarData.getInstance().setRoarPageInfo(null);
		// For example, tab 3, page 1, opt 5 sends type 4 with ids and page count 0, topic 201, the
		// person's user id and "desc" order.
		a_Controller.reqSpecifyPage(a_nPage, a_nTab == 2 ? 25 : 4, a_nOpt, info == null ? 0 : info.getMinId(),
				info == null ? 0 : info.getMaxId(), info == null ? 0 : info.getPageCount(), 0, 0, TAB_TOPICS[a_nTab],
				a_Controller.getPersonInforUserID(), "desc", 0);
	}
}
