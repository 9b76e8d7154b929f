/*
 * Plain record linking a friend's info to the fid, toid, showid and public flag of one message.
 */
package com.jallenex.struct;

public class primsgpublistitem {
  public primsgfrienditem friendinfo;
  public long fid;
  public long toid;
  public long showid;
  public boolean ispublic;
  
}
