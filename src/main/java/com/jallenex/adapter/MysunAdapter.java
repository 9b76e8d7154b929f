/*
 * Feeds a ListView with HomeListItem rows: callers append pages through AddListData, which marks
 * each item with whether a day header should show, and getView with SetViewData binds each row to
 * a reused ViewHolder and loads its picture through Universal Image Loader. The item list and the
 * lastdate marker are shared state, and they are read and written inside synchronized(this)
 * blocks. clearNetData resets both and drops cached images before a reload. clearDestory also sets
 * the list to null, so no other method of the adapter may run after it.
 */
package com.jallenex.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvavio.R;
import com.jallenex.MainApplication;
import com.jallenex.struct.HomeListItem;
import com.jallenex.utils.ImageUtil;
import com.jallenex.utils.JalleNexTool;
import com.jallenex.utils.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class MysunAdapter extends BaseAdapter
{

    /**
     * Backing list for the ListView; every read and write of it other than clearDestory happens
     * under the adapter's own monitor.
     */
    private List<HomeListItem> listViewData = new ArrayList<HomeListItem>();

    private int imagew = 0;
    private int imageh = 0;
    public HashMap<String, Bitmap> BitmapC;
    private DisplayImageOptions options;
    private Activity act;
    private long timestamp = 0;

    public long getTimestamp()
    {
        return timestamp;
    }

    public void setTimestamp(long timestamp)
    {
        this.timestamp = timestamp;
    }


    public MysunAdapter(Activity act)
    {
        this(act , 0);

    }

    public MysunAdapter(Activity act, int poshavegif)
    {
        super();
        this.act = act;
        int icon = R.drawable.imageloader_default_logo;
        int iconfail = R.drawable.imageloader_default_fail;
        // Shows one drawable while loading and another on failure, caches in memory and on disk,
        // and rounds the corners with a radius of 5.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(icon)
                .showImageOnFail(iconfail)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .displayer(new RoundedBitmapDisplayer(5))
                .build();
        // Square cell size taken from a third of the screen width minus 2; for a screen 1080
        // pixels wide this gives 1080/3-2 = 358.
        imagew = imageh = Utils.getScreenWidth(act)/3-2;
    }

    public void clearDestory() {
        clearNetData();
        listViewData = null;
    }

    /**
     * The list and lastdate are reset together, so the next AddListData call starts a fresh date
     * header. Image memory is dropped outside the lock.
     */
    public void clearNetData() {
        synchronized (this) {
            for (HomeListItem hom : listViewData)
            {

            }
            listViewData.clear();
            lastdate = "";
        }
        ImageLoader.getInstance().clearMemoryCache();
        clearBitmap();
        System.gc();
    }

    /**
     * Recycles each bitmap in BitmapC that is non-null and not yet recycled, then empties the map
     * and sets it to null. When the map is already null nothing happens, so repeated calls are
     * harmless.
     */
    public void clearBitmap() {
        if(BitmapC !=null){
        for (Bitmap bm : BitmapC.values())
        {
            if(bm!= null && !bm.isRecycled())
            {
                bm.recycle();
            }
        }
        BitmapC.clear();
        BitmapC = null;
        }
    }
    /**
     * Formatted day of the last item appended. It carries over between AddListData calls, so a
     * page that continues the same day does not repeat the header.
     */
    public String lastdate = "";

    /**
     * Sets showdate by comparing each item's day only with the previous item's day. For example,
     * days d1, d1, d2 give true, false, true, while d1, d2, d1 give a header on all three. A
     * sundate that is not a number throws inside the loop; the exception is caught and printed, so
     * items before it stay added and the rest of the page is dropped.
     */
    public void AddListData(List<HomeListItem> data)
    {
        try
        {
            synchronized (this) {
                for (HomeListItem s : removes(data))
                {
                    //列表形式  添加日期分隔栏
                    long time = Long.parseLong(s.getSundate());
                    String de = JalleNexTool.Format(new Date(time), "yyyy年MM月dd日");
                    if (lastdate.equals(""))
                    {
                        s.setShowdate(true);
                        lastdate = de;
                    }
                    else
                    {
                        if (lastdate.equals(de))
                        {
                            s.setShowdate(false);
                        } else
                        {
                            lastdate = de;
                            s.setShowdate(true);
                        }
                    }
                    listViewData.add(s);
                }
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Returns the given list as it is, so every incoming item is appended.
     */
    private List<HomeListItem> removes( List<HomeListItem> data)
    {
        return data;
    }

    /**
     * Inflates with a null parent through the application context, so the root layout params of
     * the row are not applied from the ListView.
     */
    private View inflateView(int icontent)
    {
        LayoutInflater inflater = (LayoutInflater) MainApplication.getInstance().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return inflater.inflate(icontent, null);
    }

    @Override public int getCount()
    {
        int icount = 0;
        synchronized (this) {
            icount = listViewData.size();
        }
        return icount;
    }

    /**
     * Returns null instead of throwing when position is at or past the end of the list.
     */
    @Override public Object getItem(int position)
    {
        Object o = null;
        synchronized (this) {
            if(listViewData.size() > position ) {
                o = listViewData.get(position);
            }
        }
        return o;
    }

    @Override public long getItemId(int position)
    {
        return position;
    }

    /**
     * A new row view is inflated only when the ListView has none to reuse; otherwise the holder
     * stored in the view's tag is reused and only the data is rebound.
     */
    @Override public View getView(final int position, View cv, ViewGroup parent)
    {
        ViewHolder vh;
        if(cv == null)
        {
            vh = new ViewHolder();
            cv = inflateView(R.layout.mysun_image_list);
            vh.iv_mysun_image = (ImageView)cv.findViewById(R.id.iv_mysun_image_mysun);
            vh.tv_mysun_item_time = (TextView)cv.findViewById(R.id.tv_mysun_item_time);
            vh.tv_mysun_item_pl = (TextView)cv.findViewById(R.id.mysun_item_pl_txt);
            vh.tv_mysun_item_zan = (TextView)cv.findViewById(R.id.mysun_item_zan_txt);
            vh.tv_mysun_item_content = (TextView)cv.findViewById(R.id.tv_comment_cov);
            vh.view_date_pl = cv.findViewById(R.id.view_date_pl);
            vh.comment_re_date = (RelativeLayout)cv.findViewById(R.id.comment_re_date);
            vh.iv_home_more = (ImageView)cv.findViewById(R.id.iv_home_more);
            vh.progressbar_2 = (ProgressBar)cv.findViewById(R.id.progressbar_2);
            cv.setTag(vh);
        } else {
            vh = (ViewHolder)cv.getTag();
        }
        SetViewData(position, vh);
        return cv;
    }
    /**
     * Returns 0 for a null item and the position otherwise. A position outside the list throws
     * from get.
     */
    public int SetViewData(int position , ViewHolder vh)
    {
        HomeListItem hlt;
        synchronized (this) {
            hlt = listViewData.get(position);
        }
        if (hlt == null)
        {
            return 0;
        }
        //using ImageLoader
        String sImageSrc = hlt.getImgsrc();
        sImageSrc = ImageUtil.getImagePath(sImageSrc, ImageUtil.SEARCH_IMG);
        // The listener shows the row's progress bar when loading starts and hides it on failure,
        // completion or cancellation, so a reused row does not keep a spinner left over from an
        // earlier load.
        ImageLoader.getInstance().displayImage(sImageSrc, vh.iv_mysun_image, options, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                vh.progressbar_2.setVisibility(View.VISIBLE);
            }
            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                vh.progressbar_2.setVisibility(View.GONE);
            }
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                vh.progressbar_2.setVisibility(View.GONE);
            }
            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                vh.progressbar_2.setVisibility(View.GONE);
            }

        });

        // The day is formatted in the same pattern AddListData used, so the header text matches
        // the grouping.
        long time = Long.parseLong(hlt.getSundate());
        String de = JalleNexTool.Format(new Date(time), "yyyy年MM月dd日");

        vh.tv_mysun_item_time.setText(de);
        // All three header views are set both ways because rows are reused; a row that showed a
        // header must hide it for an item without one.
        if (!hlt.isShowdate())
        {
            vh.tv_mysun_item_time.setVisibility(View.GONE);
            vh.view_date_pl.setVisibility(View.GONE);
            vh.comment_re_date.setVisibility(View.GONE);
        }
        else
        {
            vh.tv_mysun_item_time.setVisibility(View.VISIBLE);
            vh.view_date_pl.setVisibility(View.VISIBLE);
            vh.comment_re_date.setVisibility(View.VISIBLE);
        }

        // The activity must implement View.OnClickListener or this cast throws. The item stored as
        // the view's tag lets the handler tell which row was clicked.
        vh.iv_mysun_image.setOnClickListener((View.OnClickListener) act);
        vh.iv_mysun_image.setTag(hlt);

        vh.tv_mysun_item_zan.setText(hlt.getPraisecount());
        vh.tv_mysun_item_pl.setText(hlt.getDpcount());

        vh.tv_mysun_item_content.setText(hlt.getContent());

        vh.iv_home_more.setOnClickListener((View.OnClickListener) act);
        vh.iv_home_more.setTag(hlt);

        return position;
    }

    /**
     * Holds the views found once per inflated row, so a rebind does not search the view tree
     * again.
     */
    public static class ViewHolder
    {
        public ImageView iv_mysun_image;
        public TextView  tv_mysun_item_time;
        public TextView tv_mysun_item_pl;
        public TextView tv_mysun_item_zan;
        public TextView tv_mysun_item_content;

        public View view_date_pl;
        public RelativeLayout comment_re_date;
        public ImageView iv_home_more;
        public ProgressBar progressbar_2;
    }
}
