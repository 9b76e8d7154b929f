/*
 * Holds one comment-list entry: the show id, the author's user id, a target user id, a publish
 * timestamp, the text and the entry's own id. All fields go through plain setters and getters.
 * CommentList keeps these entries in its items list.
 */
package com.jallenex.struct;

import com.jallenex.bases.ResponseObject;

public class ContentPlListItem extends ResponseObject {
	private long showid, userid, pubtimestamp, foruserid;
	private String content;
	private long id;

	public void setShowid(long label) {
		this.showid = label;
	}

	public void setUserid(long label) {
		this.userid = label;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setPubtimestamp(long pubdate) {
		this.pubtimestamp = pubdate;
	}

	public void setForuserid(long foruserid) {
		this.foruserid = foruserid;
	}

	public long getShowid() {
		return this.showid;
	}

	public long getUserid() {
		return this.userid;
	}

	public String getContent() {
		return this.content;
	}

	public long getPubtimestamp() {
		return this.pubtimestamp;
	}

	public long getForuserid() {
		return foruserid;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

}
