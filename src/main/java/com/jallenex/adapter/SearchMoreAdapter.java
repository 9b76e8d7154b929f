/*
 * Lists further user search results, one row per user with avatar, nickname and a follow or
 * followed marker. Users are appended a page at a time through addListData and read under the
 * adapter lock by getCount, getItem and getView, while getLastUserID reports the id of the last
 * user loaded. Every row view is wired to the hosting activity as its click listener and tagged
 * with its user, so that activity must implement OnClickListener.
 */
package com.jallenex.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elvavio.R;
import com.jallenex.struct.SearchUser;
import com.jallenex.utils.StringUtils;
import com.jallenex.view.IMImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class SearchMoreAdapter extends BaseAdapter {

	private Activity act = null;
	private List<SearchUser> listViewData = new ArrayList<SearchUser>();

	private DisplayImageOptions options;

	public SearchMoreAdapter(Activity act) {

		this.act = act;

		// Avatars here are cached in memory as well as on disk and decoded as ARGB_8888.
		options = new DisplayImageOptions.Builder().
		showImageOnLoading(R.drawable.imageloader_default_logo)
				.showImageOnFail(R.drawable.imageloader_default_fail)
				.cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.ARGB_8888).build();

	}

	@Override
	public int getCount() {

		synchronized (this) {
			return listViewData.size();
		}
		
	}

	@Override
	public Object getItem(int position) {

		synchronized (this) {

			// Positions at or past the end give null instead of throwing.
			if (listViewData.size() > position) {

				return listViewData.get(position);
			}
			return null;
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View cv, ViewGroup parent) {

		// Views are looked up only when a row is first inflated; recycled rows reuse the holder
		// stored in their tag.
		if (cv == null) {
			ViewHolder holder = new ViewHolder();
			cv = inflateView(R.layout.searchmoreactivity_item);

			holder.iv_head = (IMImageView) cv
					.findViewById(R.id.iv_search_more_item_head_img);
			holder.tv_nick = (TextView)cv
					.findViewById(R.id.tv_search_more_item_nick);
			holder.tv_follow = (TextView)cv
					.findViewById(R.id.tv_search_more_item_follow);
			holder.tv_followed = (TextView)cv
					.findViewById(R.id.tv_search_more_item_followed);

			
			cv.setTag(holder);
			
		}
		setViewData(position, (ViewHolder) cv.getTag());

		return cv;

	}

	/**
	 * Rebinds every field, including both follow views' visibility, since a recycled row still
	 * shows the previous user's state. Returns the position, or 0 for a null entry.
	 */
	private int setViewData(int position, ViewHolder vh) {

		SearchUser hlt = null;
		synchronized (this) {
			hlt = listViewData.get(position);
		}
		if (hlt == null) {
			return 0;
		}
		
		vh.tv_nick.setText(hlt.getNickname());

		vh.tv_nick.setTag(hlt);
		vh.iv_head.setTag(hlt);
		vh.tv_follow.setTag(hlt);
		vh.tv_followed.setTag(hlt);
		
		// isfollowed 0 shows the follow view; any other value shows the followed one.
		if (hlt.getIsfollowed() == 0) {
			vh.tv_follow.setVisibility(View.VISIBLE);
			vh.tv_followed.setVisibility(View.GONE);
		} else {
			vh.tv_follow.setVisibility(View.GONE);
			vh.tv_followed.setVisibility(View.VISIBLE);
		}
		
		// The cast throws ClassCastException if the activity does not implement OnClickListener.
		OnClickListener onClickListener = (OnClickListener) act;
		vh.iv_head.setOnClickListener(onClickListener);
		vh.tv_nick.setOnClickListener(onClickListener);
		vh.tv_follow.setOnClickListener(onClickListener);
		vh.tv_followed.setOnClickListener(onClickListener);
		
		String pic = hlt.getPic();
		// When pic is empty any pending load is cancelled and only the default background shows.
		if (StringUtils.isEmpty(pic)) {
			ImageLoader.getInstance().cancelDisplayTask(vh.iv_head);
			vh.iv_head.setImageDrawable(null);
			vh.iv_head.setBackgroundResource(R.drawable.defalut_touxiang);
		} else {
			// Dropping the default background keeps it from showing behind the loaded avatar.
			vh.iv_head.setBackgroundResource(0);
			ImageLoader.getInstance().displayImage(hlt.getPic(), vh.iv_head,
					options, new SearchMoreImageLoadingListener());

		}
		
		return position;

	}

	private View inflateView(int layout_res_id) {
		LayoutInflater inflater = LayoutInflater.from(act);
		return inflater.inflate(layout_res_id, null);
	}

	/**
	 * Null or empty pages are ignored; the caller must notify the list view after appending.
	 */
	public void addListData(List<SearchUser> data) {

		try {
			synchronized (this) {
				if (data != null && data.size() > 0) {

					listViewData.addAll(data);
				}
			}

		} catch (Exception ex) {

			ex.printStackTrace();
		}
	}

	
	/**
	 * Releases the list after clearing, so the adapter cannot serve rows afterwards.
	 */
	public void clearDestory() {

		clearNetData();
		listViewData = null;
	}
	
	/**
	 * Besides the items, this clears the image loader's process-wide memory cache, then requests a
	 * garbage collection.
	 */
	public void clearNetData() {

		synchronized (this) {
			if (listViewData != null) {
				for (SearchUser item : listViewData) {
				}
				listViewData.clear();
			}
		}
		ImageLoader.getInstance().clearMemoryCache();
		System.gc();
	}

	public void clearData() {

		synchronized (this) {
			if (listViewData != null)
				listViewData.clear();
		}
	}

	/**
	 * Returns the id of the last user appended, or 0 when the list is empty or already released;
	 * it reads the list without taking the lock.
	 */
	public long getLastUserID() {

		long usid = 0;
		if (listViewData != null) {
			int cnt = listViewData.size();
			if( cnt > 0) {
				usid = listViewData.get(cnt-1).getId();
			}
		}
		return usid;
	}
	
	/**
	 * Every callback does nothing.
	 */
	private class SearchMoreImageLoadingListener implements
			ImageLoadingListener {

		@Override
		public void onLoadingStarted(String imageUri, View view) {
		}

		@Override
		public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		}

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
		}

		@Override
		public void onLoadingCancelled(String imageUri, View view) {
		}
	}

	private class ViewHolder {
		public IMImageView iv_head;
		public TextView tv_nick;
		public TextView tv_follow;
		public TextView tv_followed;
		
	}
}
