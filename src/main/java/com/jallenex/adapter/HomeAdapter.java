/*
 * Turns a list of HomeListItem records into rows of a feed list, one inflated homeactivity_item
 * layout per row. Callers fill or change the list through AddListData, UpdateListData, DeleteData
 * and clearNetData, and the list widget then calls getCount, getItem and getView, which binds each
 * row through SetViewData. List access is guarded by a lock on the adapter itself, but binding
 * reads only one item under that lock. Click handling goes to the owning Activity, which must
 * implement OnClickListener, and each clickable view carries the bound item in its tag.
 */
package com.jallenex.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvavio.R;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.jallenex.BiaoQianClass.BiaoQianPoint;
import com.jallenex.BiaoQianClass.BiaoQianView;
import com.jallenex.MainApplication;
import com.jallenex.activity.PackageConfig;
import com.jallenex.struct.HomeListItem;
import com.jallenex.ui.CircleBitmapDisplayer;
import com.jallenex.utils.KKeyeSharedPreferences;
import com.jallenex.utils.StringUtils;
import com.jallenex.utils.Utils;
import com.jallenex.view.IMImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class HomeAdapter extends BaseAdapter {
	/**
	 * Host screen. It supplies resources and is cast to OnClickListener for every clickable row
	 * view.
	 */
	private Activity act;
	/**
	 * Backing list. It is reached under synchronized(this) for adds, removals, counts and item
	 * lookups.
	 */
	private List<HomeListItem> listViewData = new ArrayList<HomeListItem>();
	private ImageLoader imgloader;
	/**
	 * Shared options for the main row image: loading and fail placeholders, memory and disk
	 * caching, ARGB_8888 bitmaps.
	 */
	private DisplayImageOptions options;
	public static final int HOME_ITEM_TOP = 0;
	public static final int HOME_ITEM_BOTTOM = 1;
	public static final int HOME_ITEM_ADD = 2;
	/**
	 * Target size for the main row image, computed once in the constructor and applied to each
	 * newly inflated row.
	 */
	private int imagew = 0;
	private int imageh = 0;
	private long timestamp = 0;
	/**
	 * Receives a message when a loaded row image with no label points is tapped. Only the Handler
	 * constructor sets it.
	 */
	private Handler handler;

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
	/**
	 * Delegates setup to the other constructor. The type argument 0 is not stored there.
	 */
	public HomeAdapter(Activity act,Handler mhandler) {
		this(act, 0);
		this.handler=mhandler;
	}

	public HomeAdapter(Activity act, int type) {
		this.act = act;
		imgloader = ImageLoader.getInstance();
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.imageloader_default_logo)
				.showImageOnFail(R.drawable.imageloader_default_fail)
				.cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.ARGB_8888).build();
		// Width and height both use the screen width minus 20dp, so the row image is square. For
		// example, a 1080px-wide screen where dip2px gives 60 yields a 1020 x 1020 image.
		imagew = Utils.getScreenWidth(act) - Utils.dip2px(act, 20);
		imageh = Utils.getScreenWidth(act) - Utils.dip2px(act, 20);
	}

	/**
	 * Drops every item. AddListData calls this for a HOME_ITEM_TOP load, so a fresh top load
	 * replaces the list instead of extending it.
	 */
	public void clearNetData() {
		for (HomeListItem s : listViewData) {
		}
		listViewData.clear();
		System.gc();
	}

	/**
	 * Removes by equals(). The adapter is not told to refresh here, so the caller must notify the
	 * list widget.
	 */
	public void DeleteData(HomeListItem hlt) {
		synchronized (this) {
			listViewData.remove(hlt);
		}
	}

	/**
	 * With HOME_ITEM_TOP the list is cleared first and the new items are appended. Any other type
	 * appends after the existing items. Exceptions are printed and swallowed, and the add may stop
	 * partway.
	 */
	public void AddListData(List<HomeListItem> data, int InsertType) {
		try {
			synchronized (this) {
				if (InsertType == HOME_ITEM_TOP) {
					clearNetData();
				}
				List<HomeListItem> se = removes(data);
				for (HomeListItem s : se) {
					listViewData.add(s);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Inserts a single item at the head, but only for HOME_ITEM_ADD and only if no equal item is
	 * already present. Other types do nothing.
	 */
	public void AddListData(HomeListItem data, int InsertType) {
		try {
			synchronized (this) {
				if (!listViewData.contains(data)) {
					if (InsertType == HOME_ITEM_ADD) {
						listViewData.add(0, data);
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Replaces the stored entry that equals the given one, keeping its position. If no equal entry
	 * exists, nothing changes.
	 */
	public void UpdateListData(HomeListItem data) {
		try {
			synchronized (this) {
				int indexlist = listViewData.indexOf(data);
				if (indexlist > -1) {
					listViewData.set(indexlist, data);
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
	 * Inflates with the application context and a null parent, so root layout params from the XML
	 * are not applied.
	 */
	private View inflateView(int id) {
		return ((LayoutInflater) MainApplication.getInstance()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(id,
				null);
	}

	@Override
	public int getCount() {
		synchronized (this) {
			int icount = listViewData.size();
			return icount;
		}
	}

	/**
	 * Returns null when position is at or past the end of the list instead of throwing.
	 */
	@Override
	public Object getItem(int position) {
		synchronized (this) {
			HomeListItem hlt = null;
			if (listViewData.size() > position) {
				hlt = listViewData.get(position);
			}
			return hlt;
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Reuses recycled rows: lookups and image sizing happen only on first inflation, and the
	 * holder is kept in the row's tag. Every call still rebinds all data, so every visibility and
	 * listener must be set on both branches in SetViewData.
	 */
	@Override
	public View getView(int position, View cv, ViewGroup parent) {
		if (cv == null) {
			final ViewHolder holder = new ViewHolder();
			cv = inflateView(R.layout.homeactivity_item);
			holder.rl_home_title_icon = (RelativeLayout) cv
					.findViewById(R.id.rl_home_title_icon);
			holder.iv_ShowImage = (ImageView) cv
					.findViewById(R.id.iv_home_item_image);
			holder.progressbar_2 = (ProgressBar) cv
					.findViewById(R.id.progressbar_2);
			ViewGroup.LayoutParams lp = holder.iv_ShowImage.getLayoutParams();
			lp.height = imageh;
			lp.width = imagew;
			holder.iv_ShowImage.setLayoutParams(lp);
			holder.tv_onwerid = (TextView) cv
					.findViewById(R.id.tv_home_item_sex);
			holder.iv_share = (TextView) cv.findViewById(R.id.tv_home_share);
			holder.tv_date = (TextView) cv.findViewById(R.id.tv_home_item_time);
			holder.tv_content = (TextView) cv
					.findViewById(R.id.tv_home_item_shuo);
			holder.rl_shuoshuo = (RelativeLayout) cv
					.findViewById(R.id.rl_shuoshuo);
			holder.tv_dp = (TextView) cv.findViewById(R.id.tv_home_item_pinglun);
			holder.iv_paise = (ImageView) cv
					.findViewById(R.id.tv_home_item_dianzan_tip);
			holder.tv_priMsg = (TextView) cv
					.findViewById(R.id.tv_home_item_sixin);
			holder.tv_buy = (TextView) cv.findViewById(R.id.tv_home_item_buy);
			holder.biaoQianView = (BiaoQianView) cv
					.findViewById(R.id.biaoqianview);
			holder.tv_home_item_delete = (TextView) cv
					.findViewById(R.id.tv_home_item_delete);
			holder.iv_headimg = (IMImageView) cv.findViewById(R.id.iv_headimg);
			holder.iv_home_more = (ImageView) cv.findViewById(R.id.iv_home_more);
			holder.tv_distance = (TextView) cv.findViewById(R.id.tv_distance);
			holder.homeactivity_dianz_num = (TextView) cv
					.findViewById(R.id.homeactivity_dianz_num);
			holder.rl__xiaoxi_dangdang = (RelativeLayout) cv
					.findViewById(R.id.rl__xiaoxi_dangdang);
			holder.rl_sixin_dangdang = (RelativeLayout) cv
					.findViewById(R.id.rl_sixin_dangdang);
			holder.iv_sixin_dangdang = (ImageView) cv
					.findViewById(R.id.iv_sixin_dangdang);
			holder.tv_home_item_delete_dangdang = (TextView) cv
					.findViewById(R.id.tv_home_item_delete_dangdang);
			holder.rl_rome_dangdang = (RelativeLayout) cv
					.findViewById(R.id.rl_rome_dangdang);
			holder.rl_rome_dangdang_isself = (RelativeLayout) cv
					.findViewById(R.id.rl_rome_dangdang_isself);
			holder.readbooks = (TextView) cv.findViewById(R.id.tv_readbooks_name);
			holder.readtime = (TextView) cv.findViewById(R.id.tv_readtime);
			holder.readdays = (TextView) cv.findViewById(R.id.tv_read_num);
			holder.tv_pinglun_num_dangdang = (TextView) cv
					.findViewById(R.id.tv_pinglun_num_dangdang);
			holder.rl_readnum = (RelativeLayout) cv.findViewById(R.id.rl_readnum);

			// isshow and adpterIndex are per-row state in the holder. Only rows that belong to the
			// current user overwrite adpterIndex later.
			holder.isshow = false;
			holder.adpterIndex = 0;
			cv.setTag(holder);
		}
		SetViewData(position, (ViewHolder) cv.getTag());
		return cv;
	}

	/**
	 * Binds one item to a holder and returns the position, or 0 when the stored element is null.
	 * The list entry is read under the lock, but the rest of the binding runs without it.
	 */
	public int SetViewData(final int position, final ViewHolder vh) {
		HomeListItem hlt = null;
		synchronized (this) {
			hlt = listViewData.get(position);
		}
		if (hlt == null) {
			return 0;
		}
		boolean ispublic = hlt.getispublic();
		boolean isself = false;
		// The row is the user's own when the stored "userid" preference equals the owner id. With
		// no stored id, the value is an empty string and is compared as is.
		String userid = KKeyeSharedPreferences.getInstance().getString("userid",
				"");
		if ((KKeyeSharedPreferences.getInstance().getString("userid", ""))
				.equals(hlt.getOnwerid()))
			isself = true;
		else
			isself = false;
		// Public posts show the owner's avatar clipped by CircleBitmapDisplayer and make the
		// avatar and name clickable. Otherwise any pending avatar load on this recycled view is
		// cancelled first, so a late result cannot replace the default image. After that, the
		// click listeners are removed.
		if (ispublic) {
			DisplayImageOptions options2 = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.imageloader_default_logo)
					.showImageOnFail(R.drawable.imageloader_default_fail)
					.cacheInMemory(true).cacheOnDisk(true)
					.displayer(new CircleBitmapDisplayer()).build();
			imgloader.displayImage(
					hlt.getHeadImg(),
					vh.iv_headimg,
					options2,
					new ImageLoadingListener() {

						@Override
						public void onLoadingStarted(String imageUri, View view) {

						}

						@Override
						public void onLoadingFailed(String imageUri, View view,
								FailReason failReason) {
							ImageView iv = ((ImageView) view);
							BitmapDrawable defdrawable = (BitmapDrawable) act
									.getResources().getDrawable(
											R.drawable.defalut_touxiang);
						}

						@Override
						public void onLoadingComplete(String imageUri, View view,
								Bitmap bmp) {

						}

						@Override
						public void onLoadingCancelled(String imageUri, View view) {

						}
					});
			vh.iv_headimg.setOnClickListener((OnClickListener) act);
			vh.iv_headimg.setTag(hlt);
			vh.tv_onwerid.setOnClickListener((OnClickListener) act);
			vh.tv_onwerid.setTag(hlt);
		} else {
			imgloader.cancelDisplayTask(vh.iv_headimg);
			vh.iv_headimg.setImageResource(R.drawable.home_defalut);
			vh.iv_headimg.setOnClickListener(null);
			vh.tv_onwerid.setOnClickListener(null);
		}

		final String sImageSrc = hlt.getImgsrc();

		// Label overlay is reset to empty and hidden on every bind, so a recycled row does not
		// show the previous item's labels before its own image finishes loading.
		final BiaoQianView bqv = vh.biaoQianView;
		bqv.setTag(hlt);
		bqv.init(act, false, null);
		bqv.setVisibility(View.GONE);
		// Holder is stored in the image view's tag, so the load callback and the click listener
		// recover the current holder from the view, not from the captured variable.
		vh.iv_ShowImage.setTag(vh);
		imgloader.displayImage(sImageSrc, vh.iv_ShowImage, options,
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
							Bitmap loadedImage) {
						ViewHolder vh = (ViewHolder) view.getTag();
						vh.progressbar_2.setVisibility(View.GONE);
						// Tap handling is only attached after the image has loaded. If the overlay
						// has no point list, it is hidden and message code 100 is sent with the
						// item under key "DATA". Otherwise each tap toggles the overlay.
						vh.iv_ShowImage.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								ViewHolder vh = (ViewHolder) v.getTag();
								BiaoQianView biaoQianView = vh.biaoQianView;
								if (biaoQianView.addPointList == null) {
									biaoQianView.setVisibility(View.GONE);
									
									Message msg = new Message();  
									msg.what = 100;
						            Bundle data = new Bundle();  
						            HomeListItem hlt =(HomeListItem) vh.biaoQianView.getTag();
						            data.putParcelable("DATA", hlt);  
				                    msg.setData(data);  
				                    handler.sendMessage(msg);  
									
								} else {
									if (biaoQianView.getVisibility() == View.GONE) {
										biaoQianView.setVisibility(View.VISIBLE);
									} else {
										biaoQianView.setVisibility(View.GONE);
									}
								}
							}
						});
						HomeListItem hlt = (HomeListItem) vh.biaoQianView
								.getTag();
						String jsonlabel = hlt.getLabel();
						// Labels are parsed only when the JSON string is longer than 10
						// characters. If parsing fails, pointlist stays null, and the overlay is
						// still initialised with null and made visible.
						if (jsonlabel != null && jsonlabel.length() > 10) {
							List<BiaoQianPoint> pointlist = null;
							Gson gson = new Gson();
							try {
								pointlist = gson.fromJson(jsonlabel,
										new TypeToken<List<BiaoQianPoint>>() {
										}.getType());
							} catch (JsonParseException e) {
								e.printStackTrace();
							}
							vh.biaoQianView.init(act, null, false, pointlist);
							vh.biaoQianView.setVisibility(View.VISIBLE);
						} else {
							vh.biaoQianView.init(act, false, null);
							vh.biaoQianView.setVisibility(View.GONE);
						}

					}

					@Override
					public void onLoadingCancelled(String imageUri, View view) {
						vh.progressbar_2.setVisibility(View.GONE);
					}
				});
		long suntype = hlt.getSuntype();
		int dsex = R.drawable.item_home_sex_no;

		String dText = "匿名好友";

		// Owner sex 1 picks item_home_sex_m and 2 picks item_home_sex_w. Any other value keeps
		// item_home_sex_no.
		long lSex = hlt.getOnwersex();
		if (lSex == 1)// sex
			dsex = R.drawable.item_home_sex_m;
		else if (lSex == 2)// sex
			dsex = R.drawable.item_home_sex_w;

		// Non-public posts keep the fixed default label. Public ones show the nickname, or a
		// fallback label when it is empty.
		if (ispublic) {
			if (StringUtils.isEmpty(hlt.nickname)) {
				dText = "未设置";
			} else {
				dText = hlt.getNickname();
			}
		}

		String sharedis = StringUtils.convertNear(hlt.getDistance());
		String dDistance = "";
		// For suntype 4 the distance comes from the item's own distance field. For other types it
		// is computed from the item's latitude and longitude.
		if (suntype == 4)
		{

			dDistance = StringUtils.convertNear(hlt.getDistance());
		} else {
			dDistance = StringUtils.CalcDis(hlt.getLatitude(),
					hlt.getLongitude());
		}
		vh.tv_distance.setText(dDistance);
		DrawableSharePic(vh.tv_onwerid, dsex, dText, 0);
		String sDate = StringUtils.convertDate(hlt.getSundate());

		vh.tv_date.setText(sDate);
		// Own posts show the share button and the self-only action area. Other users' posts show
		// the "more" button and the other action area instead, and each branch hides the views the
		// other shows.
		if (isself) {
			vh.iv_share.setOnClickListener((OnClickListener) act);
			vh.adpterIndex = position;
			vh.iv_share.setTag(hlt);
			vh.iv_share.setVisibility(View.VISIBLE);
			vh.iv_home_more.setVisibility(View.GONE);
			vh.rl_rome_dangdang.setVisibility(View.GONE);
			vh.rl_rome_dangdang_isself.setOnClickListener((OnClickListener) act);
			vh.rl_rome_dangdang_isself.setTag(hlt);
			vh.rl_rome_dangdang_isself.setVisibility(View.VISIBLE);
		} else {
			vh.iv_home_more.setOnClickListener((OnClickListener) act);
			vh.iv_home_more.setTag(hlt);
			vh.iv_home_more.setVisibility(View.VISIBLE);
			vh.rl_rome_dangdang.setOnClickListener((OnClickListener) act);
			vh.rl_rome_dangdang.setTag(hlt);
			vh.rl_rome_dangdang.setVisibility(View.VISIBLE);
			vh.rl_rome_dangdang_isself.setVisibility(View.GONE);
			vh.iv_share.setVisibility(View.GONE);
		}
		String sContent = hlt.getContent();
		if (sContent.length() <= 0) {
			vh.rl_shuoshuo.setVisibility(View.GONE);
		} else {
			vh.rl_shuoshuo.setVisibility(View.VISIBLE);
			// Non-empty content is shown with four backspace characters in front. Empty content
			// hides the whole content block.
			vh.tv_content.setText("\b\b\b\b" + sContent);

		}
		vh.tv_content.setTag(hlt);
		vh.tv_content.setOnClickListener((OnClickListener) act);

		vh.rl_home_title_icon.setTag(hlt);
		vh.rl_home_title_icon.setOnClickListener((OnClickListener) act);
		vh.rl_sixin_dangdang.setOnClickListener((OnClickListener) act);
		vh.rl_sixin_dangdang.setTag(hlt);
		// Private messaging is offered only when cantalk is positive, suntype is neither 0 nor 3,
		// and the post is not the user's own.
		if (hlt.getCantalk() > 0 && suntype != 0 && suntype != 3 && !isself) {

			vh.tv_priMsg.setOnClickListener((OnClickListener) act);
			vh.tv_priMsg.setTag(hlt);
			vh.tv_priMsg.setVisibility(View.VISIBLE);
			vh.rl_sixin_dangdang.setVisibility(View.VISIBLE);
		} else {
			vh.tv_priMsg.setVisibility(View.GONE);
			vh.rl_sixin_dangdang.setVisibility(View.GONE);
		}
		// For own posts the bottom slot is reused as a delete action: it is forced visible after
		// the messaging check above and gets the delete icon and text. Other posts get the message
		// icon and text in the same slot.
		if (isself) {
			vh.tv_home_item_delete.setVisibility(View.VISIBLE);
			vh.tv_home_item_delete.setTag(hlt);
			vh.tv_home_item_delete.setOnClickListener((OnClickListener) act);
			vh.rl_sixin_dangdang.setVisibility(View.VISIBLE);
			vh.iv_sixin_dangdang.setVisibility(View.VISIBLE);
			vh.tv_home_item_delete_dangdang.setVisibility(View.VISIBLE);
			vh.iv_sixin_dangdang.setImageResource(R.drawable.home_delete);
			vh.tv_home_item_delete_dangdang.setText("删除");

		} else {

			vh.tv_home_item_delete.setVisibility(View.GONE);

			vh.iv_sixin_dangdang.setImageResource(R.drawable.home_item_primsg);
			vh.tv_home_item_delete_dangdang.setText("私信");

		}
		if (hlt.getLiked()) {
			vh.iv_paise.setImageResource(R.drawable.home_item_dianzguo);
		} else {
			vh.iv_paise.setImageResource(R.drawable.home_item_dianz);
		}
		vh.iv_paise.setOnClickListener((OnClickListener) act);
		// Item and its counter view are paired in the like button's tag, so the click handler can
		// reach both.
		PariseData pariseData = new PariseData();
		pariseData.hlt = hlt;
		pariseData.homeactivity_dianz_num = vh.homeactivity_dianz_num;
		vh.iv_paise.setTag(pariseData);
		// Counter stays visible either way. It shows the praise count when that converts to a
		// positive number and "0" otherwise.
		if (StringUtils.convertString(hlt.getPraisecount()) > 0) {
			vh.homeactivity_dianz_num.setVisibility(View.VISIBLE);
			vh.homeactivity_dianz_num.setText(hlt.getPraisecount());
		} else {
			vh.homeactivity_dianz_num.setVisibility(View.VISIBLE);
			vh.homeactivity_dianz_num.setText("0");
		}
	
		// Reading block appears only when readtime is non-empty and converts to a positive number.
		// The book title is then limited by its byte length in the platform default charset.
		if (!StringUtils.isEmpty(hlt.getReadtime())
				&& StringUtils.convertString(hlt.getReadtime()) > 0) {
			vh.rl_readnum.setVisibility(View.VISIBLE);
			vh.readbooks.setVisibility(View.VISIBLE);
			vh.readtime.setVisibility(View.VISIBLE);
			String str = "";
			int it = 21;// 这个值根据实际情况调整
			byte[] bstrtemp = hlt.getReadbooks().getBytes();// "获取字符串中字节数组的长度"
			int i = bstrtemp.length;
			String strtemp = new String(bstrtemp);
			// Titles of at most 21 bytes are shown whole. A longer title is passed to strTruncate
			// with limit 21, and if that result has the same byte count, nothing was cut and the
			// full title is kept. Otherwise the title is truncated at limit 18 and "..." is
			// appended. For example, a 30-byte title whose 21-limit form is shorter takes the
			// 18-limit path.
			if (i <= it) {
				vh.readbooks.setText("《" + strtemp + "》");
			} else {
				String str1 = StringUtils.strTruncate(strtemp, it, false);
				byte[] bStr2 = str1.getBytes();
				int i1 = bStr2.length;
				if (i == i1)// 原字符串的长度和截取后字符串的长度一样,没有被截断,不能加"..."
				{
					vh.readbooks.setText("《" + strtemp + "》");
				} else {
					int tempi = 18;
					str = StringUtils.strTruncate(strtemp, tempi, false); // 将字符串截断,并不加省略号
					vh.readbooks.setText("《" + str + "...》");
				}

			}
			vh.readtime.setText("阅读时长:" + hlt.getReadtime() + "分钟");
			vh.readdays.setText(hlt.getReaddays());

		} else {
			vh.rl_readnum.setVisibility(View.GONE);
			vh.readbooks.setVisibility(View.GONE);
			vh.readtime.setVisibility(View.GONE);
		}

		// Comment label embeds dpcount as it is, while the side counter substitutes "0" when
		// dpcount is empty.
		vh.tv_dp.setText("评论(" + hlt.getDpcount() + ")");
		vh.tv_dp.setOnClickListener((OnClickListener) act);
		vh.tv_dp.setTag(hlt);
		if (StringUtils.isEmpty(hlt.getDpcount())) {
			vh.tv_pinglun_num_dangdang.setText("0");
		} else {
			vh.tv_pinglun_num_dangdang.setText(hlt.getDpcount());
		}
		vh.rl__xiaoxi_dangdang.setOnClickListener((OnClickListener) act);
		vh.rl__xiaoxi_dangdang.setTag(hlt);
		// Buy button is shown for item type 1. On API 11 and above the whole view is set to 60%
		// opacity. Below that, only the background drawable's alpha is set, on the 0 to 255 scale,
		// so 100 is about 39%.
		if (hlt.getType() == 1)// 商品
		{
			vh.tv_buy.setVisibility(View.VISIBLE);
			if (Build.VERSION.SDK_INT >= 11) {
				vh.tv_buy.setAlpha(0.6f);
			} else {

				vh.tv_buy.getBackground().setAlpha(100);
			}

			vh.tv_buy.setOnClickListener((OnClickListener) act);
			vh.tv_buy.setTag(hlt);
		} else {
			vh.tv_buy.setVisibility(View.GONE);
		}
		// When PackageConfig.Sourcce converts to 2, the buy button is hidden for every item,
		// overriding the type check above.
		if ((StringUtils.convertString(PackageConfig.Sourcce) == 2))
		{
			vh.tv_buy.setVisibility(View.GONE);
		}
		return position;
	}

	/**
	 * Sets the text and places the drawable on the left when isleft is 1 or on the right when it
	 * is 0. Any other value leaves the existing compound drawables unchanged. Bounds must be set
	 * before setCompoundDrawables, which uses them instead of measuring the drawable.
	 */
	@SuppressWarnings("deprecation")
	public void DrawableSharePic(TextView tv, int resid, String sValue,
			int isleft) {
		Resources res = act.getResources();
		Drawable img_off = res.getDrawable(resid);
		img_off.setBounds(0, 0, img_off.getMinimumWidth(),
				img_off.getMinimumHeight());
		if (isleft == 1) {
			tv.setCompoundDrawables(img_off, null, null, null);
		} else if (isleft == 0) {
			tv.setCompoundDrawables(null, null, img_off, null);
		}
		tv.setText(sValue);
	}

	/**
	 * Caches a row's child views so rebinding avoids repeated findViewById calls. An instance
	 * lives in the row view's tag and in the main image's tag.
	 */
	static public class ViewHolder {
		public IMImageView iv_headimg;
		public ImageView iv_ShowImage;
		public ImageView iv_paise;
		public TextView tv_content;
		public TextView tv_distance;
		public TextView tv_onwerid;
		public TextView tv_priMsg;
		public TextView tv_home_item_delete;
		public TextView tv_home_item_delete_dangdang;
		public TextView iv_share;
		public ImageView iv_sixin_dangdang;
		public TextView tv_date;
		public TextView tv_buy;
		public TextView tv_dp;
		public TextView tv_pinglun_num_dangdang;
		public BiaoQianView biaoQianView;
		public ProgressBar progressbar_2;
		public ImageView iv_home_more;
		public TextView homeactivity_dianz_num;
		public boolean isshow;
		public int adpterIndex;
		public RelativeLayout rl_home_title_icon;
		public RelativeLayout rl_rome_dangdang;
		public RelativeLayout rl_sixin_dangdang;
		public RelativeLayout rl_shuoshuo;
		public RelativeLayout rl__xiaoxi_dangdang;
		public RelativeLayout rl_rome_dangdang_isself;
		public TextView readbooks;
		public TextView readtime;
		public TextView readdays;
		public RelativeLayout rl_readnum;
	}

	/**
	 * Tag payload for the like button, carrying the bound item and the counter view that shows its
	 * praise count.
	 */
	public class PariseData {
		public HomeListItem hlt;
		public TextView homeactivity_dianz_num;
	}
}
