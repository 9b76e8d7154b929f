/*
 * Callback with three overloads: a list of messages, one message, or a MessageList holding
 * messages and comments.
 */
package com.jallenex.im;

import com.jallenex.struct.MessageList;
import com.jallenex.struct.PriMsgListItem;

import java.util.List;

public interface MessageListener {
    void Message(List<PriMsgListItem> msg);
    
    void Message(PriMsgListItem msg);
    
    void Message(MessageList msg);
}
