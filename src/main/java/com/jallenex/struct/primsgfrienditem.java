/*
 * A friend record: nickname, uid, picture, sex and mobile. Two records are equal when they have
 * the same class and the same uid.
 */
package com.jallenex.struct;

import com.jallenex.utils.ImageUtil;

public class primsgfrienditem {
   public String nickname;
   public long uid;
   public String pic;
   public long sex;
   public String mobile;
	
	/**
	 * Only uid is compared, so records with different nicknames or pictures still count as equal.
	 */
	@Override
	public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        primsgfrienditem other = (primsgfrienditem)obj;
        if(this.getUid()!= other.getUid())
            return false;
        return true;
    }

	public void setPic(String pic){
		this.pic=pic;
	}
	
	/**
	 * Returns the stored value run through ImageUtil at the small avatar size; the raw value can
	 * be read only from the field.
	 */
	public String getPic(){
		return ImageUtil.getImagePath(pic,ImageUtil.TXSMALL_IMG);
	}
	
	public long getUid(){
		return uid;
	}
}
