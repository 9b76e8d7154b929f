/*
 * Backs a grid of square item thumbnails where each cell shows either the item's image or, for
 * items flagged as deleted, a text placeholder, with a delete button on every cell. Items are
 * appended through AddListData, removed one at a time through Remove, and read under the adapter
 * lock by getCount, getItem and getView. Clicks on thumbnails and delete buttons go to the hosting
 * activity, which must implement OnClickListener, and each clickable view carries its item in the
 * tag. Teardown clears the list, the image loader's memory cache and any bitmaps held in BitmapC.
 */
package com.jallenex.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvavio.R;
import com.jallenex.MainApplication;
import com.jallenex.struct.HomeListItem;
import com.jallenex.utils.ImageUtil;
import com.jallenex.utils.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShouCangAdapter extends BaseAdapter {

	private Activity act = null;

	// 存储所有图片，便于取消在destroy
	public HashMap<String, Bitmap> BitmapC;

	private DisplayImageOptions options;

	private List<HomeListItem> listViewData = new ArrayList<HomeListItem>();

	// 用户图片宽度
	private int imagew = 0;
	// 用户图片高度
	private int imageh = 0;
	
	private long timestamp = 0;

	/**
	 * The type argument is not read; images are cached on disk and decoded as RGB_565, and cells
	 * are square at a third of the screen width minus 2 px.
	 */
	public ShouCangAdapter(Activity act, int type) {

		this.act = act;

		options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.imageloader_default_logo)
				.showImageOnFail(R.drawable.imageloader_default_fail).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		// For a 720 px wide screen both imagew and imageh become 720 / 3 - 2 = 238 px.
		int width = Utils.getScreenWidth(act);
		// 缩略图宽度为屏幕宽度的三分之一
		imagew = width / 3 - 2;
		// 等比缩放高度设定
		imageh = width / 3 - 2;
	}

	/**
	 * @return the timestamp
	 */
	public long getTimestamp() {
		return timestamp;
	}

	/**
	 * @param time
	 *            the timestamp to set
	 */
	public void setTimestamp(long time) {
		timestamp = time;
	}

	public ShouCangAdapter(Activity act) {

		this(act, 0);
	}
	
	/**
	 * Releases the list after clearing, so the adapter cannot serve rows afterwards.
	 */
	public void clearDestory() {

		clearNetData();
		listViewData = null;
	}

	/**
	 * Unlike clearNetData, leaves the image cache and BitmapC untouched.
	 */
	public void clearData() {

		synchronized (this) {

			listViewData.clear();
		}
	}
	
	/**
	 * Clears the items, the image loader's process-wide memory cache and every bitmap in BitmapC,
	 * then requests a garbage collection.
	 */
	public void clearNetData() {

		synchronized (this) {

			for (HomeListItem item : listViewData) {
			}
			listViewData.clear();
		}

		ImageLoader.getInstance().clearMemoryCache();
		this.clearBitmap();
		System.gc();
	}
	
	/**
	 * Nothing in this class adds to BitmapC, so it holds only what other code puts into the public
	 * map; each entry not yet recycled is recycled before the map is dropped.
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
	 * Appends items one by one under the lock; a null list throws inside the try, so the error is
	 * only printed and the list is left as it was.
	 */
	public void AddListData(List<HomeListItem> data) {

		try {
			synchronized (this) {

				for (HomeListItem s : data) {

					listViewData.add(s);
				}
			}

		} catch (Exception ex) {

			ex.printStackTrace();
		}
	}

	private List<HomeListItem> removes(List<HomeListItem> data) {

		return data;
	}

	/**
	 * Removes the first entry equal to item; an absent item leaves the list unchanged, and the
	 * caller must notify the view afterwards.
	 */
	public void Remove(HomeListItem item) {

		try {
			synchronized (this) {
				if (listViewData != null)
					listViewData.remove(item);
			}
		} catch (Exception ex) {

			ex.printStackTrace();
		}
	}

	private View inflateView(int layout_res_id) {
		LayoutInflater inflater = (LayoutInflater) MainApplication
				.getInstance().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		return inflater.inflate(layout_res_id, null);
	}

	@Override
	public int getCount() {

		synchronized (this) {

			int icount = listViewData.size();

			return icount;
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

	/**
	 * On first inflation both the thumbnail and its surrounding layout are sized to imagew by
	 * imageh, so deleted and present cells keep the same square footprint.
	 */
	public View getView(final int position, View cv, ViewGroup parent) {

		if (cv == null) {
			ViewHolder holder = new ViewHolder();
			cv = inflateView(R.layout.showoffavouritectivity_item);
			// 显示照片的父窗口
			holder.iv_ShowImage = (ImageView) cv
					.findViewById(R.id.myhome_shoucang_img);
			// 删除图片
			holder.iv_ShowImage_del = (ImageView) cv
					.findViewById(R.id.myhome_shoucang_del);
			// 已删除文字
			holder.shouchang_delimg_txt = (TextView)cv.findViewById(R.id.shouchang_delimg_txt);
			// 设置缩略图的大小
			ViewGroup.LayoutParams lp = holder.iv_ShowImage.getLayoutParams();
			lp.height = imageh;
			lp.width = imagew;
			holder.iv_ShowImage.setLayoutParams(lp);

			holder.myhome_shoucang_img_rl = (RelativeLayout) cv
					.findViewById(R.id.myhome_shoucang_img_rl);
			// 设置缩略图的大小
			ViewGroup.LayoutParams lr = holder.myhome_shoucang_img_rl
					.getLayoutParams();
			

			lr.height = imageh;
			lr.width = imagew;
			holder.myhome_shoucang_img_rl.setLayoutParams(lr);
			cv.setTag(holder);
		}
		SetViewData(position, (ViewHolder) cv.getTag());

		return cv;

	}

	/**
	 * Returns the position, or 0 for a null entry; an out-of-range position throws from get.
	 */
	public int SetViewData(int position, ViewHolder vh) {

		HomeListItem hlt = null;
		synchronized (this) {
			hlt = listViewData.get(position);
		}
		if (hlt == null)
			return 0;
			
		// isdel 1 shows the deleted-text placeholder and loads no image; any other value loads the
		// thumbnail and wires it for clicks.
		if( hlt.isdel == 1 ) {
			vh.shouchang_delimg_txt.setVisibility(View.VISIBLE);
			vh.iv_ShowImage.setVisibility(View.GONE);
		} else {
			vh.shouchang_delimg_txt.setVisibility(View.GONE);
			vh.iv_ShowImage.setVisibility(View.VISIBLE);
		String sImageSrc = hlt.getImgsrc();
		
		sImageSrc = ImageUtil.getImagePath(sImageSrc, ImageUtil.SEARCH_IMG);
		
		ImageLoader.getInstance().displayImage(sImageSrc, vh.iv_ShowImage, options);

		vh.iv_ShowImage.setOnClickListener((OnClickListener) act);
		vh.iv_ShowImage.setTag(hlt);
		}

		// The delete button is wired and tagged for every item, deleted or not.
		vh.iv_ShowImage_del.setOnClickListener((OnClickListener) act);
		vh.iv_ShowImage_del.setTag(hlt);
		return position;

	}

	/**
	 * Cell views found once per inflated cell and carried in the cell's tag.
	 */
	public static class ViewHolder {
		public ImageView iv_ShowImage;
		public ImageView iv_ShowImage_del;
		public TextView shouchang_delimg_txt;
		public RelativeLayout myhome_shoucang_img_rl;
	}
}
