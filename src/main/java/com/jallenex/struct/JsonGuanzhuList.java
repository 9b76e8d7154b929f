/*
 * Holds a page of follow list entries with count, timestamp and type; listgz starts as an empty
 * list, not null.
 */
package com.jallenex.struct;

import com.jallenex.bases.ResponseObject;

import java.util.ArrayList;
import java.util.List;

public class JsonGuanzhuList extends ResponseObject {
    public String usercnt;
    public String timestamp;
    /** The list asked for: "2" follows, "3" fans. */
    public String type;
    public List<JsonGuanzhuItem> listgz = new ArrayList<JsonGuanzhuItem>();
}
