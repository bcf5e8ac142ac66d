/*
 * Maps page numbers to row lists and flattens them on demand.
 */
package roar.jj.service.data.model;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/** The rows of a paged list, kept by page number; the page holders keep theirs in one. */
class RoarPages<T> {
	/**
	 * The sorted map orders all() by page number: pages added as 3 then 1 come out as 1 then 3.
	 */
	private final TreeMap<Integer, List<T>> m_Pages = new TreeMap<Integer, List<T>>();

	/** a_bAppend true: rows added for a page already held are appended to it; false: they replace it. */
	void add(int a_nPage, List<T> a_List, boolean a_bAppend) {
		List<T> list = a_bAppend ? m_Pages.get(a_nPage) : null;
		if (list == null) {
			list = new ArrayList<T>();
			m_Pages.put(a_nPage, list);
		}
		// An empty a_List still creates or clears the page, and a null one makes addAll throw.
		list.addAll(a_List);
	}

	/** All rows held, in page order. */
	List<T> all() {
		List<T> all = new ArrayList<T>();
		for (List<T> list : m_Pages.values()) {
			all.addAll(list);
		}
		return all;
	}
}
