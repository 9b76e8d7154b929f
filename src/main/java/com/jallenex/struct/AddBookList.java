/*
 * Holds the list of AddBookListItem entries returned in a response. items() exposes the live list
 * and items_$eq replaces it.
 */
package com.jallenex.struct;

import com.jallenex.bases.ResponseObject;

import java.util.ArrayList;
import java.util.List;

public class AddBookList extends ResponseObject {
	private  List<AddBookListItem> items=new ArrayList<AddBookListItem>();

	public List<AddBookListItem> items() {
		return items;
	}

	public void items_$eq(List<AddBookListItem> items) {
		this.items = items;
	}

}
