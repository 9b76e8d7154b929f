/*
 * Pairs a list of PriMsgListItem with a list of CommentItem; neither list is created here.
 */
package com.jallenex.struct;

import com.jallenex.bases.ResponseObject;

import java.util.List;

public class MessageList extends ResponseObject {
    public List<PriMsgListItem> msg;
    public List<CommentItem> commentList;
}
