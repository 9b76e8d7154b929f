/*
 * Holds a comment-list response: the comment entries, the users who appear in them, and optionally
 * the post they belong to. setHomeItem turns a raw JsonHomeListItem into the Parcelable
 * HomeListItem that ShowItem returns. It passes id and count values through
 * StringUtils.convertNumber into the string setters and copies the remaining fields directly.
 */
package com.jallenex.struct;

import com.jallenex.bases.ResponseObject;
import com.jallenex.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CommentList extends ResponseObject {
	private List<ContentPlListItem> items = new ArrayList<ContentPlListItem>();
	private List<ContentUserItem> users = new ArrayList<ContentUserItem>();
	/**
	 * Stays null until setHomeItem receives a non-null item.
	 */
	private HomeListItem hl = null;

	public List<ContentPlListItem> items() {
		return items;
	}

	public List<ContentUserItem> userItems() {
		return users;
	}

	public HomeListItem ShowItem() {
		return hl;
	}

	public void items_$eq(List<ContentPlListItem> items) {
		this.items = items;
	}

	public void users_$eq(List<ContentUserItem> users) {
		this.users = users;
	}

	public void setHomeItem(JsonHomeListItem jh) {
		// A null source drops any previously built item, so ShowItem returns null afterwards.
		if (jh == null) {
			hl = null;
		} else {
			hl = new HomeListItem();
			hl.setOnwerid(StringUtils.convertNumber( jh.userid));
			hl.setShowid(StringUtils.convertNumber( jh.id));
			hl.setContent(jh.description);
			hl.setDpcount(StringUtils.convertNumber( jh.commentcnt));	//评论数
			hl.setImgsrc(jh.img);
			hl.setPraisecount(StringUtils.convertNumber( jh.likecnt));
			// Stores pubtimestamp combined with a fixed constant through the StringUtils helpers,
			// not the raw timestamp.
			hl.setSundate(StringUtils.convertNumber( jh.pubtimestamp + StringUtils.convertString( "1388505600000")));
			hl.setSuntype(jh.showtype);
			hl.setCantalk(jh.cantalk);
			hl.setOnwersex(jh.sex);
			hl.setLiked(jh.liked);
			hl.setLabel(jh.label);
			hl.setDistance(jh.distance);
			hl.setCantalkReal(jh.cantalkreal);
			hl.setIspublic(jh.ispublic);
			hl.setNickname(jh.nickname);
			hl.setImg(jh.headimg);
			//当前添加位置纬度经度
			hl.setLongitude(jh.longitude);
			hl.setLatitude(jh.latitude);
			hl.setIsdel(jh.isdel);

			hl.setType(jh.type);
			hl.setGoodsid(jh.goodsid);
			//添加阅读数 天数 时间
			hl.setReadbooks(jh.readbooks);
			hl.setReaddays(jh.readdays);
			hl.setReadtime(jh.readtime);
		}
	}
}
