/*
 * Backs a list of comment and like notifications. Items are appended, prepended or removed through
 * the list methods, and each of them works out again which items show a date header: only the
 * first item of each calendar day, taken from PLINFO_TIME read as epoch milliseconds. getView
 * binds each item's thumbnail, its avatar and a caption built from friend, contact-book or
 * avatar-list lookups, plus the time, the date and a read marker. List changes and reads are
 * wrapped in synchronized(this). None of these methods calls notifyDataSetChanged.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvavio.R;
import com.jallenex.MainApplication;
import com.jallenex.db.AddBookDBHelper;
import com.jallenex.struct.AddBookListItem;
import com.jallenex.struct.CommentItem;
import com.jallenex.struct.TouXiangList;
import com.jallenex.struct.TouXiangListItem;
import com.jallenex.struct.primsgfirendlist;
import com.jallenex.struct.primsgfrienditem;
import com.jallenex.utils.ImageUtil;
import com.jallenex.utils.KKeyeSharedPreferences;
import com.jallenex.utils.JalleNexTool;
import com.jallenex.utils.StringUtils;
import com.jallenex.utils.Utils;
import com.jallenex.view.IMImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

//评论列表适配器

public class CommentAdapter extends BaseAdapter {
    private Activity act;
    private List<CommentItem> listViewData = new ArrayList<CommentItem>();
    private int imagew = 0;
    private int imageh = 0;
    private long timestamp = 0;
    private DisplayImageOptions options;
    private DisplayImageOptions touxiangoptions;
    /**
     * clearBitmap recycles every bitmap in this map that is not null and not yet recycled, then
     * drops the map itself.
     */
    public HashMap<String, Bitmap> BitmapC;
    /**
     * Scratch value for the date-header passes: the formatted day of the most recent header. Each
     * pass resets it to empty, and empty means the next item starts a new day.
     */
    public String lastdate = "";

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long time) {
        timestamp = time;
    }

    public CommentAdapter(Activity _act) {
        this(_act, 0);
    }


    /**
     * Marks as read every item whose PL_SHOWID equals showid by setting PLINFO_READ to "0";
     * SetViewData shows the unread icon only for "1". An item with a null PL_SHOWID throws, which
     * is caught, and the items after it stay unchanged.
     */
    public void SetIsRead(String showid) {
        try {
            synchronized (this) {
                lastdate = "";
                if (listViewData != null) {
                    for (CommentItem item : listViewData) {
                        if ( item.getPL_SHOWID().equals(showid))
                            item.setPLINFO_READ("0");
                    }

                }

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds two image option sets: options for the content thumbnail and touxiangoptions for the
     * avatar, which has its own placeholder. Both cache in memory and on disk and draw with
     * rounded corners of radius 10.
     */
    public CommentAdapter(Activity act, int type) {
        this.act = act;
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.imageloader_default_logo)
                .showImageOnFail(R.drawable.imageloader_default_fail)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .displayer(new RoundedBitmapDisplayer(10))
                .build();

        touxiangoptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.home_defalut)
                .showImageOnFail(R.drawable.home_defalut)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .displayer(new RoundedBitmapDisplayer(10))
                .build();

        imagew = imageh = Utils.getScreenWidth(act) / 3;
    }

    /**
     * Leaves listViewData null, so this must be the last call: getCount and getView would throw
     * NullPointerException afterward.
     */
    public void clearDestory() {
        clearNetData();
        this.listViewData = null;
    }

    /**
     * Besides emptying the list under the lock, this clears ImageLoader's whole shared memory
     * cache, so other screens lose their cached images too. It then recycles BitmapC and asks for
     * garbage collection.
     */
    public void clearNetData() {
        synchronized (this) {


            for (CommentItem item : listViewData) {

            }
            this.listViewData.clear();
        }
        ImageLoader.getInstance().clearMemoryCache();
        clearBitmap();
        System.gc();
    }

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
     * New items are appended and continue the day grouping of the existing list. The first loop
     * gets the day of the last existing item that shows a header. Example: the existing list ends
     * in a day-A header, and the new items fall on A, A and B; they get false, false and true. A
     * non-numeric PLINFO_TIME stops the loop, and the items before it stay appended.
     */
    public void AddListData(List<CommentItem> data) {
        try {
            synchronized (this) {


                lastdate = "";
                if (listViewData != null) {
                    for (CommentItem item : listViewData) {
                        if (item.getShowdate()) {
                            long time = Long.parseLong(item.getPLINFO_TIME());
                            Date d1 = new Date(time);
                            String de = JalleNexTool.Format(d1, "yyyy年MM月dd日");
                            lastdate = de;
                        }
                    }
                }

                // only the first item of each day shows the date header
                for (CommentItem s : data) {
                    long time = Long.parseLong(s.getPLINFO_TIME());
                    Date d1 = new Date(time);
                    String de = JalleNexTool.Format(d1, "yyyy年MM月dd日");
                    if (lastdate.equals("")) {
                        s.setShowdate(true);
                        lastdate = de;
                    } else if (lastdate.equals(de)) {
                        s.setShowdate(false);
                    } else {
                        lastdate = de;
                        s.setShowdate(true);
                    }
                    this.listViewData.add(s);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The batch goes in front of the old items, and then every item's flag is worked out again,
     * because the old first item may no longer start its day. Example: old list [A(header), A];
     * inserting [B, A] gives [B(header), A(header), A, A]. If the list is null, nothing happens.
     */
    public void InsertListData(List<CommentItem> data) {
        try {
            synchronized (this) {


                lastdate = "";

                if (listViewData != null) {
                    this.listViewData.addAll(0, data);
                    for (CommentItem s : listViewData) {
                        s.setShowdate(false);

                        long time = Long.parseLong(s.getPLINFO_TIME());
                        Date d1 = new Date(time);
                        String de = JalleNexTool.Format(d1, "yyyy年MM月dd日");

                        if (lastdate.equals("")) {
                            s.setShowdate(true);
                            lastdate = de;
                        } else if (lastdate.equals(de))
                            s.setShowdate(false);
                        else {
                            lastdate = de;
                            s.setShowdate(true);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private List<CommentItem> removes(List<CommentItem> data) {
        return data;
    }

    /**
     * After the removal the flags are worked out again from the top, so when the first item of a
     * day is deleted, the next item of that day takes over the header. Example: [A(header), A,
     * B(header)] without its first item becomes [A(header), B(header)].
     */
    public void DelListData(CommentItem data) {
        try {
            synchronized (this) {
                this.listViewData.remove(data);//删除

                lastdate = "";

                for (CommentItem s : listViewData) {
                    s.setShowdate(false);
                    long time = Long.parseLong(s.getPLINFO_TIME());
                    Date d1 = new Date(time);
                    String de = JalleNexTool.Format(d1, "yyyy年MM月dd日");
                    String dt = JalleNexTool.Format(d1, "HH:mm");


                    if (lastdate.equals("")) {
                        s.setShowdate(true);
                        lastdate = de;
                    } else if (lastdate.equals(de))
                        s.setShowdate(false);
                    else {
                        lastdate = de;
                        s.setShowdate(true);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private View inflateView(int id) {
        LayoutInflater vi = (LayoutInflater) MainApplication.getInstance().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return vi.inflate(id, null);
    }

    @Override
    public int getCount() {
        // Reads take the same lock as the list changes, so the count matches a finished add,
        // insert or delete.
        synchronized (this) {
            int icount = listViewData.size();
            return icount;
        }
    }

    @Override
    public Object getItem(int position) {
        synchronized (this) {
            // A position past the end returns null instead of throwing.
            return (listViewData.size() > position) ? listViewData.get(position) : null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View cv, ViewGroup parent) {
        // Each inflated row gets one holder, stored in its tag, so recycled rows reuse the
        // looked-up views.
        if (cv == null) {
            ViewHolder holder = new ViewHolder();
            cv = inflateView(R.layout.comment_image_list);
            holder.iv_mysun_image = (ImageView) cv.findViewById(R.id.iv_mysun_image);
            holder.iv_mysun_image_touxiang = (IMImageView) cv.findViewById(R.id.iv_mysun_image_touxiang);
            holder.tv_mysun_item_time = (TextView) cv.findViewById(R.id.tv_mysun_item_time);
            holder.tv_comment_cov = (TextView) cv.findViewById(R.id.tv_comment_cov);
            holder.tv_comment_cov_con = (TextView) cv.findViewById(R.id.tv_comment_cov_con);
            holder.tv_comment_date = (TextView) cv.findViewById(R.id.tv_comment_date);
            holder.comment_re_date = (RelativeLayout) cv.findViewById(R.id.comment_re_date);
            holder.view_date_pl = cv.findViewById(R.id.view_date_pl);
            holder.iv_comment_move = (ImageView) cv.findViewById(R.id.iv_comment_move);
            cv.setTag(holder);

            holder.iv_primsg_left_pm = (ImageView) cv.findViewById(R.id.iv_primsg_left_pm);


        }
        SetViewData(position, (ViewHolder) cv.getTag());
        return cv;
    }

    /**
     * Binds one item in this order: thumbnail, click tags, caption, content text, time and date,
     * read marker, date-header visibility. The caption has two branches. Public items (PL_GONGKAI
     * "1" or PL_ISPUBLIC 1) first try the friend list; all others go straight to TouXiangList,
     * keyed by show id and friend id. Returns the position it was given.
     */
    public int SetViewData(int position, final ViewHolder vh) {
        CommentItem hlt = null;
        synchronized (this) {
            hlt = listViewData.get(position);
        }
        // This only happens when a null item was stored in the list; the row is then left with its
        // previous contents.
        if (hlt == null)
            return 0;

        String sImageSrc = hlt.getPL_SHOWURL();
        // Only comment type 0 runs PL_SHOWURL through ImageUtil.getImagePath with SEARCH_IMG;
        // other types load the URL as stored.
        if (hlt.getPL_COMMENTTYPE() == 0)
            sImageSrc = ImageUtil.getImagePath(sImageSrc, ImageUtil.SEARCH_IMG);


        ImageLoader.getInstance().displayImage(sImageSrc, vh.iv_mysun_image, options, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {

            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {

            }

            @Override
            public void onLoadingCancelled(String s, View view) {

            }
        });


        // Each clickable view carries the whole CommentItem as its tag, so the activity's onClick
        // can get the item from any of them; the activity must implement View.OnClickListener.
        vh.iv_mysun_image.setOnClickListener((View.OnClickListener) act);
        vh.iv_mysun_image.setTag(hlt);

        vh.iv_mysun_image_touxiang.setOnClickListener((View.OnClickListener) act);
        vh.iv_mysun_image_touxiang.setTag(hlt);
        String msg = "";
        if (hlt.getPL_GONGKAI().equals("1") || hlt.getPL_ISPUBLIC() == 1) {
            long fid = StringUtils.convertString(hlt.getPL_FID());

            // PL_FID is turned into a number to look up the friend. A friend found here supplies
            // the avatar and the nickname, with the placeholder "未设置" when the nickname is empty.
            primsgfrienditem item = primsgfirendlist.getInstance().getfriend(fid);
            if (item != null) {
                ImageLoader.getInstance().displayImage(item.getPic(), vh.iv_mysun_image_touxiang, touxiangoptions);
                String dText = item.nickname;
                if (StringUtils.isEmpty(dText))
                    dText = "未设置";
                // When PL_ISPUBLIC is not 1, a non-empty contact-book name for the friend's mobile
                // replaces the nickname, and the caption becomes "name(mobile)"; otherwise it is
                // just the name.
                if (hlt.getPL_ISPUBLIC() != 1) {

                    if (StringUtils.isNotEmpty(item.mobile)) {

                        List<AddBookListItem> result = AddBookDBHelper.getInstance().GetAddBookInfo(item.mobile);
                        if (result != null && result.size() > 0) {
                            String nameInContacts = result.get(0).getNick();
                            if (StringUtils.isNotEmpty(nameInContacts))
                                dText = nameInContacts;
                        }


                    }

                    msg = dText + "(" + item.mobile + ")";
                } else msg = dText;
            } else {
                // No friend entry: the avatar and the nickname come from TouXiangList instead.
                TouXiangList txl = TouXiangList.getInstance();
                TouXiangListItem txlt = txl.get(StringUtils.convertString(hlt.getPL_SHOWID()), StringUtils.convertString(hlt.getPL_FID()));

                KKeyeSharedPreferences sp = KKeyeSharedPreferences.getInstance();
                String Userid = sp.getString("userid", "");
                // The current user is read from the "userid" preference. When that user is the
                // poster or PL_FID, the caption comes from PL_TYPE: 0 or 2 gives "朋友的朋友", 1 "朋友",
                // 3 "热点", 4 "附近", and other values leave it empty. A non-numeric PL_TYPE throws
                // NumberFormatException out of getView.
                if (hlt.getPL_SHOWUID().equals(Userid) || hlt.getPL_FID().equals(Userid)) {
                    long suntype = Long.parseLong(hlt.getPL_TYPE());
                    if (suntype == 0 || suntype == 2)
                        msg = "朋友的朋友";
                    else if (suntype == 1)
                        msg = "朋友";
                    else if (suntype == 3)
                        msg = "热点";
                    else if (suntype == 4) msg = "附近";
                } else msg = txlt.getNick();
                ImageLoader.getInstance().displayImage(txlt.imgpath, vh.iv_mysun_image_touxiang, touxiangoptions);
            }
        } else {
            // Non-public items use TouXiangList for the avatar. When the current user is the
            // poster or PL_FID, the caption comes from PL_TYPE as in the public branch.
            TouXiangList txl = TouXiangList.getInstance();
            TouXiangListItem txlt = txl.get(StringUtils.convertString(hlt.getPL_SHOWID()), StringUtils.convertString(hlt.getPL_FID()));
            KKeyeSharedPreferences sp = KKeyeSharedPreferences.getInstance();
            String Userid = sp.getString("userid", "");
            ImageLoader.getInstance().displayImage(txlt.imgpath, vh.iv_mysun_image_touxiang, touxiangoptions);

            if (hlt.getPL_SHOWUID().equals(Userid) || hlt.getPL_FID().equals(Userid)) {
                long suntype = Long.parseLong(hlt.getPL_TYPE());
                if (suntype == 0 || suntype == 2)
                    msg = "朋友的朋友";
                else if (suntype == 1)
                    msg = "朋友";
                else if (suntype == 3)
                    msg = "热点";
                else if (suntype == 4) msg = "附近";
                // For type "101" the nickname from TouXiangList wins even when the current user is
                // involved, so the like suffix added below follows a name.
                if (hlt.getPLINFO_TYPE().equals("101"))
                    msg = txlt.getNick();
            } else msg = txlt.getNick();
        }
        // Type "101" adds the like suffix and blanks PLINFO_MSG on the stored item itself, so its
        // content line stays empty from then on. "102" adds the comment suffix, and other types
        // add nothing.
        if (hlt.getPLINFO_TYPE().equals("101")) {
            msg += " 点“赞”了";
            hlt.setPLINFO_MSG("");
        } else if (hlt.getPLINFO_TYPE().equals("102"))
            msg += " 的“评论”";
        else if (hlt.getPL_COMMENTTYPE() == 1)
        {
        }

        vh.tv_comment_cov.setText(msg);
        vh.tv_comment_cov.setOnClickListener((View.OnClickListener) act);
        vh.tv_comment_cov.setTag(hlt);


        vh.tv_comment_cov_con.setText(hlt.getPLINFO_MSG());
        vh.tv_comment_cov_con.setOnClickListener((View.OnClickListener) act);
        vh.tv_comment_cov_con.setTag(hlt);

        vh.iv_comment_move.setOnClickListener((View.OnClickListener) act);
        vh.iv_comment_move.setTag(hlt);
        // PLINFO_TIME must parse as a long, or getView throws. The same instant gives the
        // hour:minute text on the row and the full day text in the header.
        long time = Long.parseLong(hlt.getPLINFO_TIME());
        Date d1 = new Date(time);
        String de = JalleNexTool.Format(d1, "yyyy年MM月dd日");
        String dt = JalleNexTool.Format(d1, "HH:mm");
        vh.tv_mysun_item_time.setText(dt);
        vh.tv_comment_date.setText(de);
        // Only PLINFO_READ "1" shows the unread icon; SetIsRead switches items to "0".
        if (hlt.getPLINFO_READ().equals("1"))
            vh.iv_primsg_left_pm.setImageResource(R.drawable.pinglun_weidu);
        else
            vh.iv_primsg_left_pm.setImageResource(R.drawable.mysun_time);
        // The header row and its divider appear only on items that the list methods flagged as the
        // first of their day.
        if (hlt.getShowdate() == false) {
            vh.comment_re_date.setVisibility(View.GONE);
            vh.view_date_pl.setVisibility(View.GONE);
        } else {
            vh.comment_re_date.setVisibility(View.VISIBLE);
            vh.view_date_pl.setVisibility(View.VISIBLE);
        }

        return position;
    }

    public static class ViewHolder {
        public ImageView iv_mysun_image;
        public IMImageView iv_mysun_image_touxiang;
        public TextView tv_mysun_item_time;
        public TextView tv_comment_cov;
        public TextView tv_comment_cov_con;
        public TextView tv_comment_date;
        public RelativeLayout comment_re_date;
        public View view_date_pl;
        public View view_date_pl_dibu;
        public ImageView iv_comment_move;
        public ImageView iv_primsg_left_pm;
    }

}
