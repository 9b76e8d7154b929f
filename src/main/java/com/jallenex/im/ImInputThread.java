/*
 * Background thread that polls the server for new messages, stores them locally and hands them to
 * a MessageListener. Each pass fetches "msglist". Entries whose type is in PackageConfig.MsgType
 * become comment records in CommentDBHelper, with show details taken from HomeItemDBHelper or
 * fetched and cached. Types 0 to 3 become private-message items. For public senders, the profile
 * is fetched once and kept both in primsgfirendlist and in UserInfoDBHelper. After a pass, the
 * thread blocks until setMsg wakes it. The listener must be set before start: if it is null, the
 * call throws, is logged, and that batch is lost.
 */
package com.jallenex.im;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jallenex.activity.PackageConfig;
import com.jallenex.db.CommentDBHelper;
import com.jallenex.db.HomeItemDBHelper;
import com.jallenex.db.PriMsgDBHelper;
import com.jallenex.db.UserInfoDBHelper;
import com.jallenex.net.Http;
import com.jallenex.net.HttpJsonResponse;
import com.jallenex.struct.CommentItem;
import com.jallenex.struct.HomeListItem;
import com.jallenex.struct.MessageList;
import com.jallenex.struct.PriMsgHomeListItem;
import com.jallenex.struct.PriMsgListItem;
import com.jallenex.struct.primsgfirendlist;
import com.jallenex.struct.primsgfrienditem;
import com.jallenex.utils.KKeyeSharedPreferences;
import com.jallenex.utils.LogDebugUtil;
import com.jallenex.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 跟服务器连接的线程
 *
 */
public class ImInputThread extends Thread{

	public static final String TAG="PriMsgIM";	
	private MessageListener messageListener;
	//线程是否启动
	private volatile boolean isStart = true;
	//是否在私信
	private boolean isinChat = false;
	//是否有待处理的setMsg
	private boolean hasMsg = false;
	
	/**
	 * 设置消息Listener
	 * @param listener
	 */
	public void setMessageListener(MessageListener listener){
		this.messageListener = listener;
	}
	
	/**
	 * 设置线程的启动和关闭
	 * @param isStart
	 */
	public void setStart(boolean isStart){
		// Clearing the flag stops the loop at the top of the next pass, or when waitForMsg wakes
		// and rechecks it.
		this.isStart = isStart;
	}
	
	public void setIsinChat(boolean isChat){
		isinChat = isChat;
	}

	/**
	 * A call made while the loop is busy is remembered, so the loop polls the server again after it.
	 */
	public void setMsg(){
		// Locks the same monitor as waitForMsg, so setting the flag and notifying cannot slip in
		// between that method's check and its wait.
		synchronized (this) {
			 hasMsg = true;
			 notify();
		}
	}

	/**
	 * Blocks until setMsg has been called or isStart is false, then clears hasMsg. As a result,
	 * several setMsg calls made during one poll produce only one more poll. An interrupt skips the
	 * clearing and returns, so the loop polls again at once.
	 */
	private void waitForMsg() {
		synchronized (this) {
			try {
				while (!hasMsg && isStart) {
					wait();
				}
				hasMsg = false;
			} catch (InterruptedException e) {
			}
		}
	}
	@Override
	public void run() {
		Http http = new Http(null);
		// The first poll runs right after start, without waiting for setMsg.
		while(isStart && http != null){
			try {
				HttpJsonResponse jsonResponse ;
				jsonResponse = http.getPrimsg();
				if(jsonResponse != null){
					LogDebugUtil.i(TAG, jsonResponse.toString());
					List<PriMsgListItem> Listpmlt = new ArrayList<PriMsgListItem>();
					List<CommentItem> commentList = new ArrayList<CommentItem>();
					MessageList msglist = new MessageList();
					int iscommentpl = 0;
					if(jsonResponse.isJsonArray("msglist")){
						JsonArray jsonArray = jsonResponse.getBodyArray("msglist");
						for(int i=0;i< jsonArray.size(); i++){
							JsonObject json = jsonArray.get(i).getAsJsonObject();
							String showid = jsonResponse.getNameString(json, "showid");
							long type = jsonResponse.getNameLong(json, "type");
							String content = jsonResponse.getNameString(json, "content");
							String pubdate = jsonResponse.getNameString(json, "pubtime");
							String FromID = jsonResponse.getNameString(json, "fromid");
							String toID = jsonResponse.getNameString(json, "toid");
							// The type is wrapped in commas so that it matches whole entries only.
							// For example, if MsgType were ",101,103,", type 10 gives ",10,",
							// which does not match, whereas a bare "10" would match inside "101".
							if(PackageConfig.MsgType.contains(","+type+",")){
								iscommentpl = 1;
								String suid = jsonResponse.getNameString(json, "suid");
								String isgongkai = jsonResponse.getNameString(json, "ispublic");
								CommentItem itempl = new CommentItem();
								itempl.setPL_SHOWID(showid);
								itempl.setPL_UID(toID);//suid是秀的UID
								itempl.setPL_SHOWUID(suid);
								itempl.setPL_FID(FromID);
								itempl.setPL_GONGKAI(isgongkai);
								itempl.setPL_COMMENTTYPE(0);
								// Type 103 entries carry their own image URL and are always
								// treated as public, so they skip the show lookup below.
								if(type==103)
								{
									itempl.setPL_COMMENTTYPE(1);
									itempl.setPL_SHOWURL(jsonResponse.getNameString(json, "imgurl"));
									itempl.setPL_ISPUBLIC(1);
								}
								//从数据库查询FID指定的showid是否已经存在
								CommentItem plinfo = CommentDBHelper.getInstance().SelectInfo(showid, FromID, StringUtils.convertNumber(itempl.getPL_COMMENTTYPE()));
								KKeyeSharedPreferences sp = KKeyeSharedPreferences.getInstance();
								String Userid = sp.getString("userid","");
								if(plinfo == null)
								{
									//答题图片类型
									if(type==103)
									{
										// The row id returned by insert becomes both the thread id
										// and the id of the message linked to it.
										long plid = CommentDBHelper.getInstance().insert(itempl);
										itempl.setPL_ID(StringUtils.convertNumber(plid));
										itempl.setPLINFO_PLID(StringUtils.convertNumber(plid));
									}
									else
									{
										//判断本地有没有show信息存在
										HomeListItem show = HomeItemDBHelper.getInstance().getPLShowInfo(showid);
										if(show == null)
										{
											//网络获取show信息
											HttpJsonResponse jsonShowinfo = http.getshowinfo(showid);
											if(jsonShowinfo != null){
												JsonObject json2 = jsonShowinfo.getJsonObject("show");
												itempl.setPL_SHOWURL(jsonShowinfo.getNameString(json2, "img"));
												itempl.setPL_TYPE(jsonShowinfo.getNameString(json2, "showtype"));
												String realPriMsg = jsonShowinfo.getNameString(json2, "cantalkreal");
												int IsPublic = jsonShowinfo.getNameInt(json2, "ispublic");
												itempl.setPL_ISPUBLIC(IsPublic);
												// An empty value is replaced with "0", because
												// Long.parseLong on an empty string would throw at
												// the setCantalkReal call.
												if(realPriMsg.equals(""))
												{
													realPriMsg = "0";
												}
												HomeListItem hl = new HomeListItem();
												hl.setOnwerid(jsonShowinfo.getNameString(json2, "userid"));
												hl.setShowid(jsonShowinfo.getNameString(json2,"id"));
												hl.setContent(jsonShowinfo.getNameString(json2,"description"));
												hl.setDpcount(jsonShowinfo.getNameString(json2,"commentcnt"));
												hl.setImgsrc(jsonShowinfo.getNameString(json2,"img"));
												hl.setPraisecount(jsonShowinfo.getNameString(json2,"likecnt"));
												// The server timestamp is shifted by this fixed
												// constant before it is stored as the show date.
												hl.setSundate(StringUtils.convertNumber(Long.parseLong(jsonShowinfo.getNameString(json2,"pubtimestamp"))+StringUtils.convertString("1388505600000")));
												hl.setSuntype(Long.parseLong(jsonShowinfo.getNameString(json2,"showtype"))+100L);
												hl.setCantalk(Long.parseLong(jsonShowinfo.getNameString(json2,"cantalk")));
												hl.setOnwersex(Long.parseLong(jsonShowinfo.getNameString(json2,"sex")));
												hl.setIspublic(IsPublic);
												hl.setType(Long.parseLong(jsonShowinfo.getNameString(json2,"type")));
												hl.setGoodsid(jsonShowinfo.getNameString(json2,"goodsid"));
												if(jsonShowinfo.getNameString(json2, "liked").equals("false"))
												{
													hl.setLiked(false);
												}
												else
												{
													hl.setLiked(true);
												}
												hl.setLabel(jsonShowinfo.getNameString(json2,"label"));
												hl.setCantalkReal(Long.parseLong(realPriMsg));
												HomeItemDBHelper.getInstance().addHomeListItem(hl);
												// The show's cantalk flag is copied only when the
												// show's owner is the current user or the sender.
												// Every other case gets "0".
												if(suid.equals(Userid))
												{
													itempl.setPL_CANTALK(realPriMsg);
												}
												else if(suid.equals(FromID))
												{
													itempl.setPL_CANTALK(realPriMsg);
												}
												else
												{
													itempl.setPL_CANTALK("0");
												}
											}
											else
											{
												// If the show cannot be fetched, the entry is
												// skipped: nothing is stored and it is not added to
												// commentList.
												continue;
											}
										}
										else
										{
											itempl.setPL_SHOWURL(show.getImgsrc());
											itempl.setPL_TYPE(StringUtils.convertNumber(show.getSuntype()-100L));
											int ispublic = show.getispublic()?1:0;
											itempl.setPL_ISPUBLIC(ispublic);
											if(suid.equals(Userid))
											{
												itempl.setPL_CANTALK(StringUtils.convertNumber(show.getCantalkReal()));	
											}
											else if(suid.equals(FromID))
											{
												itempl.setPL_CANTALK(StringUtils.convertNumber(show.getCantalkReal()));
											}
											else
											{
												itempl.setPL_CANTALK("0");
											}
										}
										//如果插入秀没成功，就不用再插入信息了
										if(CommentDBHelper.getInstance().insert(itempl)>-1)
										{
											// The id is read back by show id and sender instead of
											// using the value that insert returned.
											long plid = CommentDBHelper.getInstance().SelectPLid(itempl.getPL_SHOWID(), itempl.getPL_FID());
											itempl.setPL_ID(StringUtils.convertNumber(plid));
											itempl.setPLINFO_PLID(StringUtils.convertNumber(plid));
										}
										else
										{
											continue;
										}
									}
								}
								else
								{
									itempl.setPLINFO_PLID(plinfo.getPL_ID());
									itempl.setPL_ISPUBLIC(plinfo.getPL_ISPUBLIC());
									// Parsing and reformatting normalises the stored id. A
									// non-numeric value would throw to the outer catch, ending
									// this batch without a listener call.
									itempl.setPL_ID(StringUtils.convertNumber(Long.parseLong(plinfo.getPL_ID())));
									if(!plinfo.getPL_GONGKAI().equals(isgongkai))
									{
										CommentDBHelper.getInstance().Update(plinfo.getPL_SHOWID(), plinfo.getPL_FID());
									}
								}
								itempl.setPLINFO_MSG(content);
								itempl.setPLINFO_TIME(pubdate);
								itempl.setPLINFO_TYPE(StringUtils.convertNumber(type));
								// Each message is stored as its own info row, whether the thread
								// is new or already existed.
								CommentDBHelper.getInstance().insertInfo(itempl);
								commentList.add(itempl);
								//存储好友信息
								try {
									// A sender's profile is saved only when the thread or the
									// message is public, or the type is 103.
									if(itempl.getPL_ISPUBLIC() == 1 || itempl.getPL_GONGKAI().equals("1")||type==103)
									{
										long fid = StringUtils.convertString(FromID);
										primsgfirendlist flist = primsgfirendlist.getInstance();
										// The in-memory friend list acts as a cache, so each
										// sender's profile is fetched at most once while it holds
										// the entry.
										if(flist.getfriend(fid) == null)
										{
											HttpJsonResponse jsonfinfo = http.getOtherUserinfo(fid);
											if(jsonfinfo != null)
											{
												JsonObject jsonpublic = jsonfinfo.getJsonObject("friendinfo");
												if(jsonpublic != null)
												{
													primsgfrienditem item2 = new primsgfrienditem();
													item2.setPic(jsonfinfo.getNameString(jsonpublic, "pic"));
													item2.sex = jsonfinfo.getNameLong(jsonpublic, "sex");
													item2.nickname = jsonfinfo.getNameString(jsonpublic, "nickname");
													item2.uid = fid;
													flist.add(item2);
													UserInfoDBHelper dbHelper = UserInfoDBHelper.getInstance();
													dbHelper.additem(item2);
												}
											}
										}
									}
								} catch (Exception e) {
								}
							}else{
								if(type == 0 || type == 1||type ==2||type ==3){
									PriMsgListItem pmlt = new PriMsgListItem();
									// These defaults (no show type, empty URL, not public) remain
									// when the conversation, the local show and the server request
									// all give nothing.
									long sunType = -1;
									String showurl = "";
									long lispublic = 0;
									//先判断本地是否存在该私信信息
									PriMsgHomeListItem result = PriMsgDBHelper.getInstance().getPrimsgHomeItem(showid,FromID);
									if(result==null)
									{
										//根据秀的信息查询本地数据库是不是存在秀信息
										HomeListItem show = HomeItemDBHelper.getInstance().getShowInfo(showid);
										if(show == null)
										{
											//秀信息本地不存在，请求服务端获取
											HttpJsonResponse jsonShowinfo = http.getshowinfo(showid);
											if(jsonShowinfo != null){
												JsonObject json2 = jsonShowinfo.getJsonObject("show");
												showurl = jsonShowinfo.getNameString(json2, "img");
												sunType = StringUtils.convertString(jsonShowinfo.getNameString(json2, "showtype"));
												lispublic = jsonShowinfo.getNameLong(json2, "ispublic");
											}
										}
										else
										{
											showurl = show.getImgsrc();
											sunType = show.getSuntype();
											lispublic = show.ispublic;
										}
									}
									else
									{
										// An existing conversation whose flag is 0 is updated in
										// the database, and its stored image, type and public flag
										// are reused.
										if(result.getIsLeftPriMsg() == 0)
										{
											//更新本地数据库私信状态
											PriMsgDBHelper.getInstance().updateIsLeftPriMsg(showid);
										}
										showurl = result.getImageUrl();
										sunType = result.getFtype();
										lispublic = result.getIspublic();
									}
									//好友信息保存到缓存和数据库
									try {
										if(lispublic > 0)
										{
											long fid = StringUtils.convertString(FromID);
											primsgfirendlist flist = primsgfirendlist.getInstance();
											if(flist.getfriend(fid) == null)
											{
												HttpJsonResponse jsonfinfo = http.getOtherUserinfo(fid);
												if(jsonfinfo != null)
												{
													JsonObject jsonpublic = jsonfinfo.getJsonObject("friendinfo");
													if(jsonpublic != null)
													{
														primsgfrienditem item2 = new primsgfrienditem();
														item2.setPic(jsonfinfo.getNameString(jsonpublic, "pic"));
														item2.sex = jsonfinfo.getNameLong(jsonpublic, "sex");
														item2.nickname = jsonfinfo.getNameString(jsonpublic, "nickname");
														item2.uid = fid;
														flist.add(item2);
														UserInfoDBHelper dbHelper = UserInfoDBHelper.getInstance();
														dbHelper.additem(item2);
													}
												}
											}
										}
										// For type 3, the sender is looked up through the
										// show-specific request and stored, including the mobile
										// number, only when the response marks it public.
										if(type==3)//请求服务端获取发起人信息，并放进缓存
										{
											primsgfirendlist flist = primsgfirendlist.getInstance();
											// The sender, whom a stored conversation also keeps
											// as FOnwerID; a new conversation has none yet.
											long fid = StringUtils.convertString(FromID);
											if(flist.getfriend(fid) == null)
											{
												HttpJsonResponse jsonfinfo = http.getperinfo(fid,showid);
												if(jsonfinfo != null)
												{
													if(jsonfinfo.getNameBoolean(jsonfinfo.json,"ispublic"))
													{
														JsonObject json2 = jsonfinfo.getJsonObject("friendinfo");
														if(json2 != null)
														{
															primsgfrienditem item2 = new primsgfrienditem();
															item2.setPic(jsonfinfo.getNameString(json2, "pic"));
															item2.sex = jsonfinfo.getNameLong(json2, "sex");
															item2.nickname = jsonfinfo.getNameString(json2, "nickname");
															item2.mobile = jsonfinfo.getNameString(json2, "mobile");
															item2.uid = fid;
															flist.add(item2);
															UserInfoDBHelper dbHelper = UserInfoDBHelper.getInstance();
															dbHelper.additem(item2);
														}
													}
												}
											}
										}
									} catch (Exception e) {
									}
									
									pmlt.setShowUrl(showurl);
									if(result!= null)
									{
										pmlt.setIsgongkai(result.getIsGongKai());
									}
									pmlt.setSunType(sunType);
									pmlt.setFromID(FromID);
									pmlt.setToID(toID);
									pmlt.setShowID(showid);
									pmlt.setMsgInfo(content);
									pmlt.setMsgType(type);
									pmlt.setSendstats(1);
									pmlt.setMsgData(pubdate);
									// The message id comes from the local clock rather than from
									// the server.
									pmlt.setPriMsgID(StringUtils.convertNumber(System.currentTimeMillis()));
									pmlt.setIspublic(lispublic);
									Listpmlt.add(pmlt);
								}
							}
							// The same list is assigned on every iteration. If msglist is missing
							// or empty, msg is not set here.
							msglist.msg = Listpmlt;
						}
					}
					// The listener gets commentList only if some entry matched MsgType, even if
					// every such entry was skipped later. Otherwise it gets null.
					if(iscommentpl == 1)
					{
						msglist.commentList = commentList;
					}
					else
					{
						msglist.commentList = null;
					}
					messageListener.Message(msglist);
				}
				waitForMsg();
			} catch (Exception e) {
				LogDebugUtil.i(TAG, e.getMessage());
				// After a failure the thread still waits for the next setMsg instead of retrying
				// at once.
				waitForMsg();
			}
		}
	}
}
