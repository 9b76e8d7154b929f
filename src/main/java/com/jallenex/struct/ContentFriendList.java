/*
 * Keeps one process-wide list of ContentUserItem friends, created lazily by getInstance. add
 * appends an entry or moves it to the end, and getfriend looks one up by id.
 */
package com.jallenex.struct;

import java.util.ArrayList;
import java.util.List;

public class ContentFriendList {
	private List<ContentUserItem> items = new ArrayList<ContentUserItem>();
	private static ContentFriendList instance = null;

	private static synchronized void syncInit() {
		if (instance == null) {
			instance = new ContentFriendList();
		}
	}

	public static ContentFriendList getInstance() {
		if (instance == null) {
			syncInit();
		}
		return instance;
	}

	public List<ContentUserItem> items() {
		return items;
	}

	public void items_$eq(List<ContentUserItem> items) {
		this.items = items;
	}

	/**
	 * Null is ignored. An item already present by equals is removed and appended again, so it
	 * appears once and sits last.
	 */
	public void add(ContentUserItem fitem) {
		if (fitem == null)
			return;

		if (items.contains(fitem)) {
			items.remove(fitem);
			items.add(fitem);
		} else {
			items.add(fitem);
		}
	}

	/**
	 * Scans linearly and returns the first item whose id matches, or null when none does.
	 */
	public ContentUserItem getfriend(long fid) {
		for (ContentUserItem item : items) {
			if (item.getId() == fid) {
				return item;
			}
		}
		return null;
	}
}
