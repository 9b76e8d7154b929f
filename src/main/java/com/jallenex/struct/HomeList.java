/*
 * Holds a home-feed response: the raw post items, a user record, and follow and fan counts kept as
 * strings.
 */
package com.jallenex.struct;

import com.jallenex.bases.ResponseObject;

import java.util.ArrayList;
import java.util.List;

public class HomeList extends ResponseObject {
	private List<JsonHomeListItem> items = new ArrayList<JsonHomeListItem>();
	public JsonUserItem itemuser = new JsonUserItem();
	public String followcnt;
	public String fanscnt;
	public List<JsonHomeListItem> items() {
		return items;
	}

	public void items_$eq(List<JsonHomeListItem> items) {
		this.items = items;
	}

	public void clear() {
		for (JsonHomeListItem item : items) {
		}
		items.clear();
		// After clear, itemuser is null, so callers must assign a new one before reading it.
		itemuser = null;
	}
}
