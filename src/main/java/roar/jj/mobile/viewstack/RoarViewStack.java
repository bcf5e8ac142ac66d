/*
 * Keeps screens in an ArrayList whose last element is the top. push appends, pop drops the last
 * and reports the new top, and getViewList exposes the live list itself.
 */
package roar.jj.mobile.viewstack;

import java.util.ArrayList;
import java.util.List;

import roar.jj.mobile.view.RoarBaseView;

/**
 * The stack of screens, bottom first.
 */
public class RoarViewStack {
	private final List<RoarBaseView> m_ViewList = new ArrayList<RoarBaseView>();

	public void push(RoarBaseView view) {
		m_ViewList.add(view);
	}

	/** Removes the top and returns the new top (null when none is left). */
	public RoarBaseView pop() {
		if (!m_ViewList.isEmpty()) {
			// Popping an empty stack changes nothing and returns null.
			m_ViewList.remove(m_ViewList.size() - 1);
		}
		return getTop();
	}

	public RoarBaseView getTop() {
		return m_ViewList.isEmpty() ? null : m_ViewList.get(m_ViewList.size() - 1);
	}

	public void remove(RoarBaseView view) {
		m_ViewList.remove(view);
	}

	public void removeAll() {
		m_ViewList.clear();
	}

	public int size() {
		return m_ViewList.size();
	}

	public List<RoarBaseView> getViewList() {
		return m_ViewList;
	}
}
