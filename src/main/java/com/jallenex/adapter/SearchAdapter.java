/*
 * Feeds a search-results grid of square image thumbnails and also fills a user-result header that
 * lives in the hosting activity's layout. In that header the first matched user gets a full row
 * with avatar, nickname and follow state, and the remaining users appear as a strip of small
 * avatars sized to fit the measured strip width. Thumbnail items are appended through addListData
 * and read under the adapter's own lock by getCount, getItem and getView. Images load through the
 * shared Universal Image Loader, and bitmaps delivered to grid thumbnails are kept in BitmapC so
 * clearNetData can recycle them. The hosting activity must implement OnClickListener, because
 * clickable views are wired to it with their bound item in the tag.
 */
package com.jallenex.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elvavio.R;
import com.jallenex.MainApplication;
import com.jallenex.struct.HomeListItem;
import com.jallenex.struct.SearchUser;
import com.jallenex.utils.ImageUtil;
import com.jallenex.utils.StringUtils;
import com.jallenex.utils.Utils;
import com.jallenex.view.IMImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.sina.weibo.sdk.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchAdapter extends BaseAdapter {

	private static final String TAG = "SearchAdapter";

	private Activity act;

	/**
	 * Avatar side in dp until the constructor converts it to pixels; fillImageInContainer then
	 * uses it as both width and height of each strip avatar.
	 */
	private int size_head_img = 30;
	/**
	 * Right margin after each strip avatar, also converted from dp to pixels in the constructor.
	 */
	private int marginDp = 5;

	// 存储所有图片，便于取消在destroy
	public HashMap<String, Bitmap> BitmapC;
	private ImageLoader imgLoader;
	private DisplayImageOptions options;
	
	/**
	 * Users from the latest setSearchUserList call; index 0 is shown in the header row and the
	 * rest feed the avatar strip.
	 */
	private ArrayList<SearchUser> userData;
	
	/**
	 * Lets the layout listener fill the strip only once per adapter, even when several layout
	 * passes report a width.
	 */
	private boolean isFirst = true;

	/**
	 * Measured pixel width of the avatar strip; being static, once any instance has measured it,
	 * later instances fill the strip at once without waiting for layout.
	 */
	static private int width_list_img;

	private List<HomeListItem> listViewData = new ArrayList<HomeListItem>();
	// 用户图片宽度
	private int imagew = 0;
	// 用户图片高度
	private int imageh = 0;
	
	private long timestamp = 0;
	
	/**
	 * Total shown in the header text; callers set it through setUserCnt independently of
	 * userData's size, so it must be set before setSearchUserList.
	 */
	private int userCnt = 0;

	/**
	 * The type argument is not read; the constructor converts the dp sizes and builds display
	 * options that cache on disk and decode as RGB_565.
	 */
	public SearchAdapter(Activity act, int type) {
		this.act = act;
		this.size_head_img = Utils.dip2px(act, this.size_head_img);

		this.marginDp = Utils.dip2px(act, this.marginDp);

		imgLoader = ImageLoader.getInstance();

		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.imageloader_default_logo)
				.showImageOnFail(R.drawable.imageloader_default_fail)
				.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		// For a 1080 px wide screen both imagew and imageh become 1080 / 3 - 2 = 358 px.
		int width = Utils.getScreenWidth(act);
		// 缩略图宽度为屏幕宽度的三分之一
		imagew = width / 3 - 2;
		// 等比缩放高度设定
		imageh = width / 3 - 2;
	}

	/**
	 * @return the userData
	 */
	public ArrayList<SearchUser> getUserData() {
		return userData;
	}

	/**
	 * @return the userCnt
	 */
	public int getUserCnt() {
		return userCnt;
	}

	/**
	 * @param userCnt the userCnt to set
	 */
	public void setUserCnt(int userCnt) {
		this.userCnt = userCnt;
	}
	
	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long time) {
		timestamp = time;
	}
	
	public SearchAdapter(Activity act) {

		this(act, 0);
	}
	
	/**
	 * Teardown: clears items and bitmaps, then drops the list itself, so getCount and getView
	 * cannot be used on this adapter afterwards.
	 */
	public void clearDestory() {

		clearNetData();
		listViewData = null;
	}

	public void clearData() {

		synchronized (this) {
			if (listViewData != null)
				listViewData.clear();
		}
	}
	
	/**
	 * Empties the items, clears the image loader's process-wide memory cache and recycles every
	 * bitmap recorded in BitmapC before requesting a garbage collection.
	 */
	public void clearNetData() {

		synchronized (this) {
			if (listViewData != null) {
				for (HomeListItem item : listViewData) {
				}
				listViewData.clear();
			}
		}
		ImageLoader.getInstance().clearMemoryCache();
		this.clearBitmap();
		System.gc();
	}
	
	/**
	 * Recycles each recorded bitmap not yet recycled, then discards the map;
	 * SearchImageLoadingListener creates a new one on the next recorded load.
	 */
	public void clearBitmap() {
		
		if (BitmapC != null) {

			for (Bitmap bm : BitmapC.values()) {

				if (bm != null && !bm.isRecycled()) {

					bm.recycle();
				}
			}

			BitmapC.clear();
			BitmapC = null;
		}
	}
	
	/**
	 * Appends a page under the adapter lock; null or empty input leaves the list unchanged, and no
	 * notifyDataSetChanged is issued here, so the caller must do that.
	 */
	public void addListData(List<HomeListItem> data) {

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

	private List<HomeListItem> removes(List<HomeListItem> data) {

		return data;
	}

	private View inflateView(int layout_res_id) {
		LayoutInflater inflater = (LayoutInflater) MainApplication
				.getInstance().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		return inflater.inflate(layout_res_id, null);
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

			// Positions at or past the end give null instead of throwing; a negative position
			// still throws from get.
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

	/**
	 * Only a freshly inflated row looks up its views and sizes the thumbnail; recycled rows reuse
	 * the holder kept in their tag.
	 */
	public View getView(final int position, View cv, ViewGroup parent) {

		if (cv == null) {
			ViewHolder holder = new ViewHolder();
			cv = inflateView(R.layout.searchactivity_item);

			holder.iv_ShowImage = (ImageView) cv
					.findViewById(R.id.iv_search_item_image);
			holder.progressbar_2 = (ProgressBar) cv
					.findViewById(R.id.progressbar_2);
			// 设置缩略图的大小
			ViewGroup.LayoutParams lp = holder.iv_ShowImage.getLayoutParams();
			lp.height = imageh;
			lp.width = imagew;
			
			cv.setTag(holder);
		}
		SetViewData(position, (ViewHolder) cv.getTag());

		return cv;

	}

	/**
	 * Binds one item: loads its search-size image into the thumbnail and stores the item in the
	 * view's tag so the activity's click handler can tell which item was tapped. Returns the
	 * position, or 0 when the slot holds null; an out-of-range position throws from get.
	 */
	public int SetViewData(int position, final ViewHolder vh) {

		HomeListItem hlt = null;
		synchronized (this) {
			hlt = listViewData.get(position);
		}
		if (hlt == null)
			return 0;

		String sImageSrc = hlt.getImgsrc();
		
		sImageSrc = ImageUtil.getImagePath(sImageSrc, ImageUtil.SEARCH_IMG);
		
		// This load's listener records the finished bitmap in BitmapC for later recycling.
		imgLoader.displayImage(sImageSrc, vh.iv_ShowImage, options,
				new SearchImageLoadingListener());

		// This load's listener shows the row's progress bar while loading and hides it on
		// completion, failure or cancel.
		imgLoader.displayImage(sImageSrc, vh.iv_ShowImage, options,
				new ImageLoadingListener() {

					@Override
					public void onLoadingStarted(String imageUri, View view) {
						vh.progressbar_2.setVisibility(View.VISIBLE);
					}

					@Override
					public void onLoadingFailed(String imageUri, View view,
							FailReason failReason) {
						vh.progressbar_2.setVisibility(View.GONE);
					}

					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap bitmap) {
						vh.progressbar_2.setVisibility(View.GONE);
					}

					@Override
					public void onLoadingCancelled(String imageUri, View view) {
						vh.progressbar_2.setVisibility(View.GONE);
					}
				});

		// The cast throws ClassCastException if the activity does not implement OnClickListener.
		vh.iv_ShowImage.setOnClickListener((OnClickListener) act);
		vh.iv_ShowImage.setTag(hlt);

		return position;

	}

	/**
	 * Only completions into a view with the grid thumbnail id are recorded, keyed by image URI;
	 * the header avatar and strip avatars use this listener too, but their ids differ, so their
	 * bitmaps are not kept.
	 */
	private class SearchImageLoadingListener implements ImageLoadingListener {

		@Override
		public void onLoadingStarted(String imageUri, View view) {
		}

		@Override
		public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		}

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {

			if (view.getId() == R.id.iv_search_item_image) {

				if (BitmapC == null)
					BitmapC = new HashMap<String, Bitmap>();
				// A later completion for the same URI replaces the earlier entry, so the map holds
				// one bitmap per URI.
				BitmapC.put(imageUri, bitmap);
			}
		}

		@Override
		public void onLoadingCancelled(String imageUri, View view) {
		}
	}

	/**
	 * Row views found once per inflated row and carried in the row's tag.
	 */
	public static class ViewHolder {
		public ImageView iv_ShowImage;
		public ProgressBar progressbar_2;
	}
	
	/**
	 * Works on the activity's header views, not on list rows: null or empty input hides the whole
	 * block; otherwise the count text and first user's row are shown, plus the avatar strip when
	 * there are two or more users.
	 */
	public void setSearchUserList(ArrayList<SearchUser> userList) {
		this.userData = userList;
		
		LinearLayout ll_search_user_all = (LinearLayout)act.findViewById(R.id.ll_search_user_all);
		if (userList == null || userList.size() == 0) {
			ll_search_user_all.setVisibility(View.GONE);
		} else {
			ll_search_user_all.setVisibility(View.VISIBLE);
			
			// 设置个数
			TextView tv_search_user_cnt = (TextView)ll_search_user_all.findViewById(R.id.tv_search_user_cnt);
			// Uses getUserCnt rather than userList.size(), so the text shows whatever total the
			// caller set.
			String userCnt_desc = String.format("搜索到%d位好友", getUserCnt());
			tv_search_user_cnt.setText(userCnt_desc);
			
			// 设置用户列表
			final LinearLayout ll_search_user_list = (LinearLayout)ll_search_user_all.findViewById(R.id.ll_search_user_list);
			
			LinearLayout ll_search_user_first = (LinearLayout)act.findViewById(R.id.ll_search_user_first);
			final LinearLayout.LayoutParams params_ll_search_user_first = (LinearLayout.LayoutParams)ll_search_user_first.getLayoutParams();
			// The bottom margin is set in raw pixels: 0 when the strip follows the first row, 10
			// when the first row is the last thing shown.
			if (userList.size() > 1) {
				// 有多个用户，显示列表
				ll_search_user_list.setVisibility(View.VISIBLE);
				params_ll_search_user_first.bottomMargin = 0;
			} else {
				// 只有一个用户，不显示列表
				ll_search_user_list.setVisibility(View.GONE);
				params_ll_search_user_first.bottomMargin = 10;
			}
			
			final LinearLayout ll_search_user_list_img = (LinearLayout)ll_search_user_list.findViewById(R.id.ll_search_user_list_img);
			setSearchFirstUser(userList.get(0), ll_search_user_first);
			// With the width already known the strip fills at once; otherwise a global layout
			// listener waits for the first pass that measures a non-zero width.
			if (width_list_img > 0) {
				fillImageInContainer(ll_search_user_list_img);
			} else {
				// 等布局完成后取得容器宽度再填充头像
				ll_search_user_list_img.getViewTreeObserver().addOnGlobalLayoutListener(
						new ViewTreeObserver.OnGlobalLayoutListener() {
							@Override
							public void onGlobalLayout() {
								
								LogUtil.i(TAG, "onGlobalLayout");
								
								// Passes that still measure 0 keep the listener registered, so it
								// tries again on the next layout.
								width_list_img = ll_search_user_list_img.getMeasuredWidth();
								if (width_list_img > 0) {
									
									// removeGlobalOnLayoutListener is the name available before
									// API 16; removeOnGlobalLayoutListener replaces it from API 16
									// on.
									if (Build.VERSION.SDK_INT < 16) {
										ll_search_user_list_img.getViewTreeObserver().removeGlobalOnLayoutListener(this);
									} else {
										ll_search_user_list_img.getViewTreeObserver().removeOnGlobalLayoutListener(this);
									}
									
									if (isFirst) {
										isFirst = false;
										fillImageInContainer(ll_search_user_list_img);
									}
								}
							}
						}
					);
			}
		}
	}
	
	/**
	 * Draws users 1 to max as fixed-size avatars in one row, where max is how many fit the
	 * measured width (6 if none fit), capped at the users after the header one. E.g. a 600 px
	 * strip with 90 px avatars and 15 px margins fits 600 / 105 = 5; with 4 users max becomes
	 * min(5, 3) = 3, so indices 1 to 3 are drawn, and with one user max is 0 and nothing is added.
	 */
	private void fillImageInContainer(LinearLayout container) {
		// Clearing first keeps repeated calls from stacking duplicate avatars.
		container.removeAllViews();
		
		int max = width_list_img / (size_head_img + marginDp);
		if (max == 0) {
			max = 6;
		}
		
		List<SearchUser> userList = getUserData();
		// 去掉第一个用户
		max = Math.min(max, userList.size() - 1);
		
		// One params object is shared by every avatar, so changing it later changes all of them.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size_head_img, size_head_img);
		params.setMargins(0, 0, marginDp, 0);
		params.gravity = Gravity.CENTER_VERTICAL;
		
		
		for (int i = 1; i < max + 1; i++) {
			SearchUser item = userList.get(i);
			IMImageView imageView = new IMImageView(act);
			imageView.setLayoutParams(params);

			// 绑定数据
			String pic = item.getPic();
			// The default avatar is set as both background and image so it shows while pic is
			// empty or still loading.
			imageView.setBackgroundResource(R.drawable.defalut_touxiang);
			imageView.setImageResource(R.drawable.defalut_touxiang);

			if (StringUtils.isNotEmpty(pic)) {
				imgLoader.displayImage(pic, imageView, options, new SearchImageLoadingListener());
			}
			
			container.addView(imageView);
		}
		
	}
	
	/**
	 * Binds the header user's avatar, nickname and follow state, tagging all four views with the
	 * user; isfollowed 0 shows the follow view and any other value shows the followed one.
	 */
	private void setSearchFirstUser(SearchUser item, LinearLayout ll_search_user_first) {
		IMImageView iv_head = (IMImageView)ll_search_user_first.findViewById(R.id.iv_search_user_first_head_img);
		TextView tv_nick = (TextView)ll_search_user_first.findViewById(R.id.tv_search_user_first_nick);
		TextView tv_follow = (TextView)ll_search_user_first.findViewById(R.id.tv_search_user_first_follow);
		TextView tv_followed = (TextView)ll_search_user_first.findViewById(R.id.tv_search_user_first_followed);
		
		String pic = item.getPic();
		iv_head.setBackgroundResource(R.drawable.defalut_touxiang);
		iv_head.setImageResource(R.drawable.defalut_touxiang);
		if (StringUtils.isNotEmpty(pic)) {
			imgLoader.displayImage(pic, iv_head, options, new SearchImageLoadingListener());
		}
		
		tv_nick.setText(item.getNickname());
		
		iv_head.setTag(item);
		tv_nick.setTag(item);
		tv_follow.setTag(item);
		tv_followed.setTag(item);
		
		if (item.getIsfollowed() == 0) {
			tv_follow.setVisibility(View.VISIBLE);
			tv_followed.setVisibility(View.GONE);
		} else {
			tv_follow.setVisibility(View.GONE);
			tv_followed.setVisibility(View.VISIBLE);
		}
	}
}
