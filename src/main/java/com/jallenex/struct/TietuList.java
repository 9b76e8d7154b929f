/*
 * Serves a single shared list of sticker entries, built once and filled with nineteen drawable
 * pairs on first access. getInstance creates the instance through syncInit, which runs init before
 * returning, and callers then read or extend the list through items(), add and items_$eq.
 */
package com.jallenex.struct;

import com.elvavio.R;
import com.jallenex.bases.ResponseObject;

import java.util.ArrayList;
import java.util.List;

public class TietuList extends ResponseObject {
	/**
	 * Stays null until the first getInstance call; after that every caller gets the same object
	 * and list.
	 */
	private static TietuList instance = null;
	private List<TietuItem> items = new ArrayList<TietuItem>();
	
	/**
	 * The second null check under the class lock keeps two threads that both saw null from each
	 * creating and filling a list.
	 */
	private static synchronized void syncInit() {
	if (instance == null) {
			instance = new TietuList();
            instance.init();
		}
	}
	
	public static TietuList getInstance() {
		if (instance == null) {
			syncInit();
		}
		return instance;
	}
	
	/**
	 * Adds nineteen entries, tietushow0 to tietushow18, in that order, so list index equals the
	 * drawable number; each entry gets the same drawable for both of its fields.
	 */
	private void init(){
		items.add(new TietuItem(R.drawable.tietushow0,R.drawable.tietushow0));
		items.add(new TietuItem(R.drawable.tietushow1,R.drawable.tietushow1));
		items.add(new TietuItem(R.drawable.tietushow2,R.drawable.tietushow2));
		items.add(new TietuItem(R.drawable.tietushow3,R.drawable.tietushow3));
		items.add(new TietuItem(R.drawable.tietushow4,R.drawable.tietushow4));
		items.add(new TietuItem(R.drawable.tietushow5,R.drawable.tietushow5));
		items.add(new TietuItem(R.drawable.tietushow6,R.drawable.tietushow6));
		items.add(new TietuItem(R.drawable.tietushow7,R.drawable.tietushow7));
		items.add(new TietuItem(R.drawable.tietushow8,R.drawable.tietushow8));
		items.add(new TietuItem(R.drawable.tietushow9,R.drawable.tietushow9));
		items.add(new TietuItem(R.drawable.tietushow10,R.drawable.tietushow10));
		items.add(new TietuItem(R.drawable.tietushow11,R.drawable.tietushow11));
		items.add(new TietuItem(R.drawable.tietushow12,R.drawable.tietushow12));
		items.add(new TietuItem(R.drawable.tietushow13,R.drawable.tietushow13));
		items.add(new TietuItem(R.drawable.tietushow14,R.drawable.tietushow14));
		items.add(new TietuItem(R.drawable.tietushow15,R.drawable.tietushow15));
		items.add(new TietuItem(R.drawable.tietushow16,R.drawable.tietushow16));
		items.add(new TietuItem(R.drawable.tietushow17,R.drawable.tietushow17));
		items.add(new TietuItem(R.drawable.tietushow18,R.drawable.tietushow18));
	}
	
	public List<TietuItem> items() {
		return items;
	}
	
	/**
	 * Appends with no duplicate check, so the same item can appear more than once.
	 */
	public void add(TietuItem gpulist) {
		items.add(gpulist);
	}
	
	/**
	 * Swaps in the given list object itself, so the drawables added by init are no longer returned
	 * by items().
	 */
	public void items_$eq(List<TietuItem> items) {
		this.items = items;
	}
	
}
