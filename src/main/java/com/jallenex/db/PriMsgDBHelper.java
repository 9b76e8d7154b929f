/*
 * Wraps PriMsgTableDBHelper behind a singleton, opening a new table helper for each call and
 * closing it before returning, so no connection is held between calls. Messages are stored one row
 * each, and each conversation also has one summary row keyed by show id and FOnwerID, filled from
 * toID in the single add and from fromID in the batch add. A summary holds a tip counter and
 * status flags. Both add methods keep summaries in step with the messages: the single form updates
 * the summary before storing the message, while the batch form groups a list in memory, stores
 * each message, and only then merges the groups into stored summaries.
 */
package com.jallenex.db;

import com.jallenex.struct.PriMsgHomeListItem;
import com.jallenex.struct.PriMsgListItem;
import com.jallenex.utils.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PriMsgDBHelper {
	private static PriMsgDBHelper instance = null;

	private PriMsgDBHelper() {

	}
	/**
	 * Synchronized so that concurrent first calls create only one instance; the instance keeps no
	 * other state.
	 */
	public synchronized static PriMsgDBHelper getInstance() {
		if (instance == null) {
			instance = new PriMsgDBHelper(); 
		}
		return instance;
	}	
	public PriMsgHomeListItem   getPrimsgHomeItem(String showIDStr,String fOnwerId){
		PriMsgHomeListItem pmlt = null;
		PriMsgTableDBHelper pmdb = new PriMsgTableDBHelper();
		pmdb.openReadable();
		pmlt = pmdb.select(showIDStr, fOnwerId);
		pmdb.close();
		return pmlt;
	}
	
	public List<PriMsgHomeListItem>   getPriMsgHome(int type)
	{
		
		List<PriMsgHomeListItem> res = new ArrayList<PriMsgHomeListItem>();
		
		PriMsgTableDBHelper pmdb = new PriMsgTableDBHelper();
		pmdb.openReadable();
		res = pmdb.select(type);
		pmdb.close();


		return res;
	}
	public List<PriMsgHomeListItem>   getPriMsgHomeBySFid(String showIDStr,String fOnwerId)
	{
		
		List<PriMsgHomeListItem> res = new ArrayList<PriMsgHomeListItem>();
		
		PriMsgTableDBHelper pmdb = new PriMsgTableDBHelper();
		pmdb.openReadable();
		res = pmdb.selectBySTid(showIDStr, fOnwerId);
		pmdb.close();


		return res;
	}
	/**
	 * Records one message and makes sure its summary row for (showID, toID) exists first. A new
	 * summary starts with zero counters and flags and the current time, but msgType 2 sets
	 * RightTongguo to 1 at once; an existing summary still at 0 is changed through
	 * updatehomeisRighttt for the same type. Always returns an empty string, including for a null
	 * message.
	 */
	public String addPriMsgItem(PriMsgListItem pmlt)
	{
		if(pmlt==null)
			return "";
		PriMsgTableDBHelper pmdb = new PriMsgTableDBHelper();
		pmdb.openWritable();
		PriMsgHomeListItem resultPMList = pmdb.select(pmlt.getShowID(),pmlt.getToID());
		if(resultPMList==null)
		{
			PriMsgHomeListItem insertList = new PriMsgHomeListItem();
			insertList.setShowID(pmlt.getShowID());
			insertList.setFOnwerID(pmlt.getToID());
			insertList.setMsgInfo(pmlt.getMsgInfo());
			insertList.setImageUrl(pmlt.getHomeImgUrl());
			insertList.setIsLeftTongguo(0);
			insertList.setFtype(pmlt.getSunType());
			insertList.setMsgData(0);
			insertList.setFUrl("");
			insertList.setIsLeftPriMsg(0);
			insertList.setTipNum(0);
			insertList.setRightTongguo(0);
			insertList.settRightTime(new Date().getTime());
			insertList.setIspublic(pmlt.getIspublic());
			if( pmlt.getMsgType()==2 )
			{
				insertList.setRightTongguo(1);	
			}
			pmdb.insert(insertList);	
		}
		else
		{
			if(resultPMList.isRightTongguo==0 && pmlt.getMsgType()==2)
			{
				pmdb.updatehomeisRighttt(pmlt.getShowID(),pmlt.getToID() );
			}
		}
		// The message itself is upserted: if selectitem reports a matching stored message, that
		// row is updated, otherwise a new row is inserted.
		if(pmdb.selectitem(pmlt)>0)
		{
			pmdb.updateitem(pmlt);
		}
		else
		{
			pmdb.insert(pmlt);
		}
		pmdb.close();
		return "";

	}
	 
	
	
	
	public void deleteAll() {
		PriMsgTableDBHelper pmdb = new PriMsgTableDBHelper();
		pmdb.openWritable();

		pmdb.deleteAll();
		pmdb.close();
	}
	
	
	public void delPriMsgItem(PriMsgListItem pmlt)
	{
		if(pmlt!=null)
		{
			PriMsgTableDBHelper pmdb = new PriMsgTableDBHelper();
			pmdb.openWritable();
			pmdb.delete(pmlt);
			pmdb.close();
		}
	}
	public void delPriMsgHomeItem(PriMsgHomeListItem pmlt)
	{
		if(pmlt!=null)
		{
			PriMsgTableDBHelper pmdb = new PriMsgTableDBHelper();
			pmdb.openWritable();
			pmdb.delete(pmlt);
			pmdb.close();
		}
	}
	public List<PriMsgListItem>	getPriMsgItem(String showId,String shenqingshowid)
	{
		
		PriMsgTableDBHelper pmdb = new PriMsgTableDBHelper();
		pmdb.openWritable();
		List<PriMsgListItem> ListPriMsg = pmdb.select(showId, shenqingshowid, "0", 0, 0);

		pmdb.close();

		return ListPriMsg;
	}
	/**
	 * Stores a batch of messages and builds one summary per distinct (showID, fromID) pair, which
	 * is merged into the table and returned. Example: three messages from one sender on one show
	 * give one summary with tip count 3 and the last message's MsgData.
	 */
	public List<PriMsgHomeListItem>	addPriMsgItem(List<PriMsgListItem> data)
	{
		List<PriMsgHomeListItem> ListPriMsgHome = new ArrayList<PriMsgHomeListItem>();
		PriMsgTableDBHelper pmdb = new PriMsgTableDBHelper();
		pmdb.openWritable();
		List<MyPriMsgList> ListMyPm = new ArrayList<MyPriMsgList>();
		for (PriMsgListItem s : data){
			MyPriMsgList MyPm = new MyPriMsgList();
			MyPm.ShowID = s.getShowID();
			MyPm.FID = s.getFromID();
			
			// contains compares with MyPriMsgList.equals, so both ids must match; the first
			// message of a pair creates its summary, and later ones update it.
			if(ListMyPm.contains(MyPm)==false)
			{
				ListMyPm.add(MyPm);	
				
				PriMsgHomeListItem pmlt = new PriMsgHomeListItem();
				pmlt.setMsgData(s.getMsgData());
				pmlt.setShowID(s.getShowID());
				pmlt.setFOnwerID(s.getFromID());
				pmlt.setImageUrl(s.getShowUrl());
				pmlt.setMsgInfo(s.getMsgInfo());
				pmlt.setIsGongKai(s.getIsgongkai());
				pmlt.setIspublic(s.getIspublic());
				pmlt.setTipNum(1);
				
				
				// Type 3 also sets the message's own gongkai flag before the message is inserted
				// at the end of the loop, so the stored message carries it too.
				if(s.getMsgType()==3)
				{
					pmlt.setIsGongKai(1);
					s.setIsgongkai(1);
				}
				
				if(s.getMsgType()==1 || s.getMsgType()==0)
				{
					pmlt.setIsLeftPriMsg(1);
				}
				
				if(s.getMsgType()==2)
				{
					pmlt.setIsLeftTongguo(1);
				}
				pmlt.setFtype(s.getSunType());
				pmlt.setFUrl("");
				ListPriMsgHome.add(pmlt);
			}
			else
			{
				// GetItem always finds a summary here, because a pair is added to ListMyPm and
				// ListPriMsgHome together.
				PriMsgHomeListItem pmlt = GetItem(ListPriMsgHome, s);
				pmlt.AddTipNum(1);
				pmlt.setMsgData(s.getMsgData());
				if(s.getMsgType()==3)				//如果是公开
				{
					s.setIsgongkai(1);
					pmlt.setIsGongKai(1);
				}
				
				if(s.getMsgType()==1 || s.getMsgType()==0)
				{
					pmlt.setIsLeftPriMsg(1);
				}
				
				if(s.getMsgType()==2)
				{
					pmlt.setIsLeftTongguo(1);
				}
				
				// Only later messages of a pair use this preview rule: type 0 keeps its text and
				// any other type shows the image placeholder, while the first message always keeps
				// its own text.
				if(s.getMsgType()==0)
				{
					pmlt.setMsgInfo(s.getMsgInfo());					
				}
				else
				{
					pmlt.setMsgInfo("<图片>");
				}
			}
			// Every message is stored, including repeats of a pair; only the summaries are merged.
			pmdb.insert(s);
		}
		pmdb.close();
		// Summary merging opens a separate helper after this one has been closed.
		addPriMsgHomeItem(ListPriMsgHome);
		return ListPriMsgHome;
	}
	/**
	 * Merges batch summaries into stored ones, skipping any pair whose FOnwerID is "0". A new pair
	 * is inserted with RightTongguo 0 and the current time. An existing pair adds its stored tip
	 * count to the batch count, so stored 2 plus batch 3 gives 5, then updates the row and, if the
	 * batch saw a type 3 message, runs updatehomegongkai. Always returns 0.
	 */
	private long addPriMsgHomeItem(List<PriMsgHomeListItem> data)
	{
		long result = 0;
		
		PriMsgTableDBHelper pmdb = new PriMsgTableDBHelper();
		pmdb.openWritable();
		for(PriMsgHomeListItem pmlt : data)
		{
			if(!"0".equals(pmlt.getFOnwerID())){
				PriMsgHomeListItem TempLT = pmdb.select(pmlt.getShowID(), pmlt.getFOnwerID());
				if(null == TempLT){
					pmlt.setRightTongguo(0);
					Date dt = new Date();
					pmlt.settRightTime(dt.getTime());
					pmdb.insert(pmlt);
				}else{
					long TempTipnum = StringUtils.convertString(TempLT.getTipNum());
					pmlt.AddTipNum(TempTipnum);
					pmdb.update(pmlt);
					if(pmlt.getIsGongKai()>0)
					{
						pmdb.updatehomegongkai(pmlt.getShowID(),pmlt.getFOnwerID()) ;	
					}
				}
			}
		}
		pmdb.close();
		return result;
	}
	/**
	 * Linear search on show id and owner id; when several entries match, the last one wins, and no
	 * match gives null.
	 */
	private PriMsgHomeListItem GetItem(List<PriMsgHomeListItem>PMData,PriMsgListItem pmlt)
	{
		PriMsgHomeListItem HomePmlt = null;
		 
		for (PriMsgHomeListItem s : PMData){
			if(s.getShowID().equals(pmlt.getShowID())&&s.getFOnwerID().equals(pmlt.getFromID()))
			{
				HomePmlt = s;
			}
		}
		
		
		
		return HomePmlt;
	}
	/**
	 * Only iType 0 calls updatemsgnum; any other type opens and closes the helper without a
	 * change. The result is 0 in every case.
	 */
	public long UpdatePrimsgHome(String showid,String fid,int iType,String value) {
		long result = 0;
		

		PriMsgTableDBHelper pmdb = new PriMsgTableDBHelper();
		pmdb.openWritable();

		if(iType==0)
			pmdb.updatemsgnum(showid, fid);
		pmdb.close();

	
		
		return result;
	}
	
	/**
	 * Takes numeric ids and converts them with StringUtils.convertNumber for the table helper;
	 * returns 0 whatever the update did.
	 */
	public long updateHomeGongKai(long showid,long fid)
	{
		long result=0;
		PriMsgTableDBHelper pmdb = new PriMsgTableDBHelper();
		pmdb.openWritable();

		pmdb.updatehomegongkai(StringUtils.convertNumber(showid), StringUtils.convertNumber(fid));
		pmdb.close();
		return result;
	}
	
	/**
	 * Returns the stored IsGongKai flag of the pair's summary, or 0 when no summary exists, so a
	 * missing row reads the same as an unset flag.
	 */
	public long getPriMsgGongKaiStatus(String showid,String ownerid)
	{
		long result = 0;
		PriMsgTableDBHelper pmdb = new PriMsgTableDBHelper();
		pmdb.openWritable();
		PriMsgHomeListItem priMsgHomeListItem=pmdb.select(showid, ownerid);
		if(priMsgHomeListItem!=null)
		{
			result= priMsgHomeListItem.getIsGongKai();
		}
		
		pmdb.close();
		
		return result;
		
	}
	
	
	/**
	 * Returns the table helper's result for the given show id unchanged.
	 */
	public long updateIsLeftPriMsg(String showid) {
		PriMsgTableDBHelper pmdb = new PriMsgTableDBHelper();
		pmdb.openWritable();
		long result = pmdb.updateIsLeftPriMsg(showid);
		pmdb.close();
		
		return result;
	}
	
	public PriMsgHomeListItem select(String ShowID,String fID){
		PriMsgHomeListItem res = null;
		PriMsgTableDBHelper pmdb = new PriMsgTableDBHelper();
		pmdb.openWritable();
		res = pmdb.select(ShowID, fID);
		pmdb.close();
		return res;
	}
	/**
	 * Key for a (show id, sender id) pair, used to spot repeats within a batch; equals treats two
	 * nulls as equal and hashCode combines the same two fields, so equal keys hash alike.
	 */
	public class MyPriMsgList{
		public String ShowID;
		public String FID;

		@Override
		public boolean equals(Object o) {
			if (!(o instanceof MyPriMsgList))
				return false;
			MyPriMsgList other = (MyPriMsgList) o;
			return (ShowID == null ? other.ShowID == null : ShowID.equals(other.ShowID))
					&& (FID == null ? other.FID == null : FID.equals(other.FID));
		}

		@Override
		public int hashCode() {
			return (ShowID == null ? 0 : ShowID.hashCode()) * 31 + (FID == null ? 0 : FID.hashCode());
		}
	}
}
