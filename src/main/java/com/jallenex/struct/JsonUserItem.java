/*
 * Holds a user's id, sex, pic, nickname and isfollowed as public strings.
 */
package com.jallenex.struct;

import com.jallenex.bases.ResponseObject;

public class JsonUserItem extends ResponseObject {
    public String id;
    public String sex;
    public String pic;
    public String nickname;
    public String isfollowed;
}
