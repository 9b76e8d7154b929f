/*
 * A response object that carries a list of primsgpublistitem entries; items_$eq replaces the whole
 * list object.
 */
package com.jallenex.struct;

import com.jallenex.bases.ResponseObject;

import java.util.ArrayList;
import java.util.List;

public class primsgpubliclist extends ResponseObject {
   private List<primsgpublistitem> items = new ArrayList<primsgpublistitem>();
   
   public List<primsgpublistitem> items() {
		return items;
   }

	public void items_$eq(List<primsgpublistitem> items) {
		this.items = items;
	}
}
