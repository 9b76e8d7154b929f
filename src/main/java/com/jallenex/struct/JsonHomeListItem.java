/*
 * Holds one home list entry as public fields with no methods of its own, so values are read and
 * written on the fields directly; numbers default to 0, booleans to false and strings to null
 * until set.
 */
package com.jallenex.struct;

import com.jallenex.bases.ResponseObject;

public class JsonHomeListItem extends ResponseObject {
    public int userid;
    public String goodsid;
    public String headimg;
    public String nickname;
    public String url;
    public int showtype;
    public int commentcnt;
    public String label;
    public int id;
    public String description;
    public int sex;
    public int isdel;
    public String readtime;
    public String readbooks;
    public String readdays;

    public double longitude;
    public double latitude;

    public boolean liked;
    public int cantalk;
    public int cantalkreal;
    public long ispublic;
    public int distance;
    public String pubdate;
    public long pubtimestamp;

    public String img;
    public int likecnt;
    public long type;
}
