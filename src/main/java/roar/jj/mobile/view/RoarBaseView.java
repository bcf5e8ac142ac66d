/*
 * The common parent of the screens the activity swaps in; it carries the from-menu flag, and its
 * empty hooks let the activity call any screen's event, refresh and lifecycle hooks without type
 * checks.
 */
package roar.jj.mobile.view;

import android.content.Context;
import android.widget.RelativeLayout;

import roar.jj.service.events.lobby.IJJEvent;

/**
 * Base of every screen the activity stacks. The hooks the activity calls do nothing by default.
 */
public class RoarBaseView extends RelativeLayout {

	/** True when the screen was opened from the menu: Back then leaves the activity. */
	protected boolean m_bFromMenu = false;

	public RoarBaseView(Context _Context) {
		super(_Context);
	}

	public void handleEvent(IJJEvent event) {
	}

	public void refreshView() {
	}

	public void onInactive() {
	}

	public void onDestroy() {
	}

	public boolean isFromMenu() {
		return m_bFromMenu;
	}

	/**
	 * The group tab switch copies this from the old screen to its replacement, so Back keeps
	 * leaving the activity.
	 */
	public void setFromMenu(boolean a_bFromMenu) {
		m_bFromMenu = a_bFromMenu;
	}
}
