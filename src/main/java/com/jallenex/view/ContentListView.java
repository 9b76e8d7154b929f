package com.jallenex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 评论列表: the list of a show's comments under the show's header.
 */
public class ContentListView extends ListView {

	public ContentListView(Context context) {
		super(context);
	}

	public ContentListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
