/*
 * Keeps an ordered, duplicate-free list of tag strings and shows each one in its own list row.
 * Strings are added one by one or as a batch, and a string already present is skipped, so the
 * first occurrence keeps its place. When a row is bound, its TextView gets the string as its tag
 * and the hosting activity as its click listener, so the activity can read the tapped string back
 * from the view. None of these methods calls notifyDataSetChanged, so the caller must do that
 * after changing the data.
 */
package com.jallenex.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elvavio.R;
import com.jallenex.MainApplication;

import java.util.ArrayList;
import java.util.List;

public class BiaoqianAdapter extends BaseAdapter {
    private Activity act;
    private List<String> listViewData = new ArrayList<String>();

    public BiaoqianAdapter(Activity act) {
        this.act = act;
    }

    public void clearNetData() {
        this.listViewData.clear();
    }

    /**
     * InsertType is not read. Each string is checked against the whole list with contains, so
     * repeats inside the batch are also dropped: adding ["a","b","a"] to an empty list gives
     * ["a","b"]. A null batch throws inside the try and is only printed.
     */
    public void AddListData(List<String> data, final int InsertType) {
        try {
            for (String s : data)
            {
                if(listViewData.contains(s)==false)
                    this.listViewData.add(s);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    public void AddListData(String data, final int InsertType) {
        try {
            if(listViewData.contains(data)==false)
                this.listViewData.add(data);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private List<String> removes(List<String> data) {
        return data;
    }

    private View inflateView(int id) {
        LayoutInflater vi = (LayoutInflater) MainApplication.getInstance().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return vi.inflate(id, null);
    }

    @Override
    public int getCount() {
        return listViewData.size();
    }

    @Override
    public String getItem(int position) {
        // A position at or past the end yields null rather than throwing; a negative position
        // still throws from get.
        return (listViewData.size() > position) ? listViewData.get(position) : null;
    }

    /**
     * Despite its name, this overload only reports whether the string is already in the list.
     */
    public boolean getItem(String  data) {
        boolean bret=false;
        if ( listViewData.contains(data)){
            bret=true;
        }


        return (bret);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View cv, ViewGroup parent) {
        // A fresh row gets its holder stored in its tag, so recycled rows skip findViewById and
        // reuse the cached TextView.
        if (cv == null) {
            ViewHolder holder = new ViewHolder();
            cv = inflateView(R.layout.pushsunstep3text_item);
            holder.tv_bq_text = (TextView) cv.findViewById(R.id.tv_bq_text_content);
            cv.setTag(holder);
        }
        SetViewData(position, (ViewHolder) cv.getTag());
        return cv;
    }

    public int SetViewData(int position, final ViewHolder vh) {

        final String sbqtext = listViewData.get(position);

        vh.tv_bq_text.setText(sbqtext);

        // The cast requires the activity passed to the constructor to implement
        // View.OnClickListener; otherwise binding throws ClassCastException.
        vh.tv_bq_text.setOnClickListener((View.OnClickListener) act);
        vh.tv_bq_text.setTag(sbqtext);


        return position;
    }

    public static class ViewHolder {
        public TextView tv_bq_text;
    }

}
