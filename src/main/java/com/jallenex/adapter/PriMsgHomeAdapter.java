/*
 * Backs the private message list: each PriMsgHomeListItem becomes a row whose name label and
 * avatar come from one of three sources, chosen by the item's public flag and its IsGongKai flag.
 * Items enter through AddListData, which replaces the whole list, or through Adddata, which moves
 * one item to the top. updatedata marks items as public from a server list, and delete removes an
 * item from the list and from PriMsgDBHelper. Only the one-argument constructor sets the image
 * loader and the display options that SetViewData and clearNetData use. Row clicks go to the
 * owning activity, and each clickable view carries its item as a tag.
 */
package com.jallenex.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvavio.R;
import com.jallenex.MainApplication;
import com.jallenex.db.AddBookDBHelper;
import com.jallenex.db.PriMsgDBHelper;
import com.jallenex.struct.AddBookListItem;
import com.jallenex.struct.PriMsgHomeListItem;
import com.jallenex.struct.PriMsgListItem;
import com.jallenex.struct.TouXiangList;
import com.jallenex.struct.TouXiangListItem;
import com.jallenex.struct.primsgfirendlist;
import com.jallenex.struct.primsgfrienditem;
import com.jallenex.struct.primsgpubliclist;
import com.jallenex.struct.primsgpublistitem;
import com.jallenex.utils.ImageUtil;
import com.jallenex.utils.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

public class PriMsgHomeAdapter extends BaseAdapter
{

    private List<PriMsgHomeListItem> listViewData = new ArrayList<PriMsgHomeListItem>();


    private Activity act;
    private ImageLoader imgloader;
	private DisplayImageOptions options;
    /**
     * Delegates first, then sets imgloader and options. The two-argument constructor on its own
     * leaves both unset.
     */
    public PriMsgHomeAdapter(Activity act)
    {
        this(act , 0);
        imgloader = ImageLoader.getInstance();
        int icon = R.drawable.defalut_touxiang;
        int iconfail = R.drawable.defalut_touxiang;
        // The default avatar is used both while loading and on failure, with corners rounded by a
        // radius of 10.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(icon)
                .showImageOnFail(iconfail)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .displayer(new RoundedBitmapDisplayer(10))
                .build();
    }

    public PriMsgHomeAdapter(Activity act, int poshavegif)
    {
        super();
        this.act = act;

    }


    /**
     * Keeps each item at most once and always puts it at the top, judged by the item's equals. For
     * example, [A, B, C] with B added becomes [B, A, C], and with D added becomes [D, A, B, C].
     */
    public void Adddata(PriMsgHomeListItem home)
    {
        if (listViewData.contains(home)) {
            listViewData.remove(home);
            listViewData.add(0, home);
        }else{
            listViewData.add(0, home);
        }
    }

    /**
     * For each public entry, every list item whose owner ID and show ID both match the entry gets
     * IsGongKai set to 1. A null list leaves the data unchanged.
     */
    public void updatedata( primsgpubliclist ppit)
    {
        if (ppit != null) {
            for (primsgpublistitem item : ppit.items()) {
                if (item.ispublic) {
                    for (PriMsgHomeListItem listItem : listViewData) {
                        if (StringUtils.convertString(listItem.getFOnwerID()) == item.toid)
                            if (StringUtils.convertString(listItem.getShowID()) == item.showid) {
                                listItem.setIsGongKai(1L);
                            }
                    }
                }
            }
        }
    }

    public void clearNetData() {
        listViewData.clear();
        imgloader.clearMemoryCache();
    }

    /**
     * The item is removed from memory and from the database, so it does not come back when the
     * list is next loaded from storage.
     */
    public void delete( PriMsgHomeListItem data) {
        listViewData.remove(data);
        //数据库删除事情记录
        PriMsgDBHelper primdb = PriMsgDBHelper.getInstance();
        primdb.delPriMsgHomeItem(data);
    }

    /**
     * Replaces the whole list and skips duplicates by equals, keeping the first copy; for example,
     * [A, B, A] becomes [A, B]. InsertType does not affect the result. If an exception occurs
     * partway, the list keeps the items added up to that point.
     */
    public void AddListData(List<PriMsgHomeListItem> data , int InsertType)
    {
        try
        {
                listViewData.clear();
                for (PriMsgHomeListItem s : removes(data))
                {
                    if (!listViewData.contains(s)) {
                        listViewData.add(s);
                    }
                }
            }
         catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }


    public void AddListData(List<PriMsgListItem> data)
    {
        try
        {
            for (PriMsgListItem data2 : data)
            {

            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Returns the given list as it is.
     */
    private List<PriMsgHomeListItem> removes( List<PriMsgHomeListItem> data)
    {
        return data;
    }

    private View inflateView(int icontent)
    {
        LayoutInflater inflater = (LayoutInflater) MainApplication.getInstance().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return inflater.inflate(icontent, null);
    }

    @Override public int getCount()
    {
        return listViewData.size();
    }

    @Override public Object getItem(int position)
    {
        // Returns null instead of throwing when position is at or past the end of the list.
        return  listViewData.size() > position ? listViewData.get(position) : null;
    }

    @Override public long getItemId(int position)
    {
        return position;
    }

    /**
     * A row view is inflated only when none can be reused; a reused row keeps its holder in the
     * tag and is fully rebound by SetViewData.
     */
    @Override public View getView(final int position, View cv, ViewGroup parent)
    {
        ViewHolder ph;
        if(cv == null)
        {
            ph = new ViewHolder();

            cv = inflateView(R.layout.primsg_home_item);
            ph.tv_primsg_content = (TextView)cv.findViewById(R.id.tv_primsg_content);
            ph.tv_primsg_item_sex = (TextView)cv.findViewById(R.id.tv_primsg_item_sex);
            ph.tv_primsg_item_tip = (TextView)cv.findViewById(R.id.tv_primsg_item_tip);
            ph.tv_primsg_item_time = (TextView)cv.findViewById(R.id.tv_primsg_item_time);
            ph.iv_primsg_left_tt = (ImageView)cv.findViewById(R.id.iv_primsg_left_tt);
            ph.iv_primsg_left_pm = (ImageView)cv.findViewById(R.id.iv_primsg_left_pm);
            ph.iv_primsg_item_right_tt = (ImageView)cv.findViewById(R.id.iv_primsg_item_right_tt);
            ph.iv_primsg_image = (ImageView)cv.findViewById(R.id.iv_primsg_image);
            ph.iv_primsg_del = (ImageView)cv.findViewById(R.id.iv_primsg_del);
            ph.iv_primsg_si_tx = (ImageView)cv.findViewById(R.id.iv_primsg_si_tx);
            cv.setTag(ph);
        } else {
            ph = (ViewHolder)cv.getTag();
        }

        SetViewData(position, ph);
        return cv;
    }
    /**
     * Each view is set on every call, including the hidden state, because the row may still show
     * another item's values. The return value is the position.
     */
    public int SetViewData(int position , ViewHolder vh)
    {
        PriMsgHomeListItem pmlt = listViewData.get(position);

        String MsgInfo = pmlt.getMsgInfo();
        vh.tv_primsg_content.setText(MsgInfo);
        vh.tv_primsg_content.setOnClickListener((View.OnClickListener) act);
        vh.tv_primsg_content.setTag(pmlt);

        int dsex = R.drawable.item_home_sex_no;

        // Sex 1 and 2 pick their own drawables; any other value keeps the "no" drawable.
        long sex = pmlt.getSex();
        if (sex == 1)
        {
            dsex = R.drawable.item_home_sex_m;
        }else if (sex == 2) {
            dsex = R.drawable.item_home_sex_w;
        }



        String dText = "";



        // Public item: the label is the friend's nickname, with a placeholder when it is empty.
        // The avatar is the friend's picture. cancelDisplayTask runs before the default image is
        // set so that a pending load for the row's earlier item cannot overwrite it.
        if (pmlt.getIspublic() > 0) {
            long fid = StringUtils.convertString(pmlt.getFOnwerID());
            primsgfirendlist flist = primsgfirendlist.getInstance();
            primsgfrienditem item = flist.getfriend(fid);
            if (item != null) {
                dText = item.nickname;
                if (StringUtils.isEmpty(dText)) {
                    dText = "未设置";
                }
                String uImageSrc = item.getPic();
                if (StringUtils.isNotEmpty(uImageSrc))
                {
                    imgloader.displayImage(uImageSrc, vh.iv_primsg_si_tx, options);
                }
                else
                {
                    imgloader.cancelDisplayTask(vh.iv_primsg_si_tx);
                    vh.iv_primsg_si_tx.setImageResource(R.drawable.defalut_touxiang);
                }
            } else {
                imgloader.cancelDisplayTask(vh.iv_primsg_si_tx);
                vh.iv_primsg_si_tx.setImageResource(R.drawable.defalut_touxiang);
            }
        }else if (pmlt.getIsGongKai() > 0L) {
            long fid = StringUtils.convertString(pmlt.getFOnwerID());
            primsgfirendlist flist = primsgfirendlist.getInstance();
            primsgfrienditem item = flist.getfriend(fid);
            if (item != null) {
                dText = item.nickname;
                if (StringUtils.isEmpty(dText)) {
                    dText = "未设置";
                }

                if (StringUtils.isNotEmpty(item.mobile))
                {
                    AddBookDBHelper abdb = AddBookDBHelper.getInstance();
                    List<AddBookListItem> result = abdb.GetAddBookInfo(item.mobile);
                    if ((result != null) && (result.size() > 0))
                    {
                        String nameInContacts = result.get(0).getNick();
                        if (StringUtils.isNotEmpty(nameInContacts))
                        {
                            dText = nameInContacts;
                        }
                    }
                }

                String uImageSrc = item.getPic();
                if (StringUtils.isNotEmpty(uImageSrc))
                {
                    imgloader.displayImage(uImageSrc, vh.iv_primsg_si_tx, options);
                }
                else
                {
                    imgloader.cancelDisplayTask(vh.iv_primsg_si_tx);
                    vh.iv_primsg_si_tx.setImageResource(R.drawable.defalut_touxiang);
                }
            } else {
                imgloader.cancelDisplayTask(vh.iv_primsg_si_tx);
                vh.iv_primsg_si_tx.setImageResource(R.drawable.defalut_touxiang);
            }
        } else  {
            long suntype = pmlt.getFtype();
            dText = act.getString(R.string.home_item_me_label);
            if (suntype == 0)
            {
                dText = act.getString(R.string.home_item_me_label);
            } else if (suntype == 1)
            {
                dText = act.getString(R.string.home_item_friend_label); // 好友
            } else if (suntype == 2)
            {
                dText = act.getString(R.string.home_item_friendtofriend_label); // 好友的好友
            } else if (suntype == 3)
            {
                dText = act.getString(R.string.home_item_hot_label); // 热门
            }
            TouXiangList txl = TouXiangList.getInstance();
            //查询头像
            TouXiangListItem txlt =
                    txl.get(StringUtils.convertString(pmlt.getShowID()), StringUtils.convertString(pmlt.getFOnwerID()));
            imgloader.displayImage(txlt.getImgpath(), vh.iv_primsg_si_tx);
        }
        DrawableSharePic(vh.tv_primsg_item_sex, dsex, dText);


        vh.tv_primsg_item_sex.setOnClickListener((View.OnClickListener) act);
        vh.tv_primsg_item_sex.setTag(pmlt);

        // The message date is formatted by StringUtils before it is shown.
        String sDate = StringUtils.convertDate(pmlt.getMsgData());
        vh.tv_primsg_item_time.setText(sDate);

        String TipNum = pmlt.getTipNum();
        // The unread badge is hidden when the count converts to zero or less; otherwise it shows
        // the raw string.
        if (StringUtils.convertString(TipNum) <= 0) {
            vh.tv_primsg_item_tip.setVisibility(View.GONE);
        }else{
            vh.tv_primsg_item_tip.setVisibility(View.VISIBLE);
            vh.tv_primsg_item_tip.setText(TipNum);
        }

        if (pmlt.getIsLeftTongguo() > 0) {
            vh.iv_primsg_left_tt.setVisibility(View.VISIBLE);
        }else{
            vh.iv_primsg_left_tt.setVisibility(View.GONE);
        }
        // The right-hand icon shows, and is clickable, only when ISTong is non-zero on an item
        // that is not public.
        if (pmlt.ISTong() != 0 && pmlt.getIspublic() <= 0)
        {
            vh.iv_primsg_item_right_tt.setVisibility(View.VISIBLE);
            vh.iv_primsg_item_right_tt.setOnClickListener((View.OnClickListener) act);
            vh.iv_primsg_item_right_tt.setTag(pmlt);
        }else{
            vh.iv_primsg_item_right_tt.setVisibility(View.GONE);
        }
        if (pmlt.getIsLeftPriMsg() > 0) {
            vh.iv_primsg_left_pm.setVisibility(View.VISIBLE);
        }else{
            vh.iv_primsg_left_pm.setVisibility(View.GONE);
        }

        String sImageSrc = pmlt.getImageUrl();
        // With no image URL, any pending load is cancelled and the drawable cleared, so a reused
        // row does not show the previous item's image.
        if (StringUtils.isNotEmpty(sImageSrc))
        {
            sImageSrc = ImageUtil.getImagePath(sImageSrc, ImageUtil.SEARCH_IMG);
            imgloader.displayImage(sImageSrc, vh.iv_primsg_image, options);
        }
        else
        {
            imgloader.cancelDisplayTask(vh.iv_primsg_image);
            vh.iv_primsg_image.setImageDrawable(null);
        }


        vh.iv_primsg_image.setOnClickListener((View.OnClickListener) act);
        vh.iv_primsg_image.setTag(pmlt);


        // The delete icon passes its item to the activity through its tag.
        vh.iv_primsg_del.setOnClickListener((View.OnClickListener) act);
        vh.iv_primsg_del.setTag(pmlt);
        return position;
    }

    /**
     * Sets sValue as the view's text. The drawable loaded from resid is not attached to the view.
     */
    public void DrawableSharePic(TextView tv_sex_sun_count, int resid, String sValue)
    {
        Resources res =  act.getResources();
        res.getDrawable(resid);
        tv_sex_sun_count.setText(sValue);

    }
    /**
     * Holds the views found once per inflated row, so a rebind does not search the view tree
     * again.
     */
    public static class ViewHolder
    {
        public TextView tv_primsg_content;
        public TextView tv_primsg_item_sex;
        public TextView tv_primsg_item_tip;
        public TextView tv_primsg_item_time;
        public ImageView iv_primsg_left_tt;
        public ImageView iv_primsg_left_pm;
        public ImageView iv_primsg_item_right_tt;
        public ImageView iv_primsg_image;
        public ImageView iv_primsg_del;
        public ImageView iv_primsg_si_tx;
    }
}
