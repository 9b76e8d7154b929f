/*
 * Holds one avatar entry: image path, nickname and an in-use flag that TouXiangList sets when it
 * gives the entry to a friend.
 */
package com.jallenex.struct;

public class TouXiangListItem {
  public String imgpath;
  public String nick;
  public long fid;
  /**
   * True once TouXiangList.get has assigned this entry; clearuse sets it back to false.
   */
  public boolean isuse;
  
  public String getImgpath(){
	return imgpath;  
  }
  
  public String getNick(){
	return nick;    
  }
  
  public void setImgPath(String imgid) {
		imgpath = imgid;
  }

  public void setNick(String nick) {
		this.nick = nick;
  }
}
