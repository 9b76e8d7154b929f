/*
 * Android service that runs the private-message threads. onStart registers a receiver, marks the
 * app as running the service and starts an input thread and the shared output thread, each with
 * its own listener. Batches from the input thread are stored through PriMsgDBHelper and announced
 * by broadcasts. The broadcast's action and extras depend on SendBroadcastType, the screen
 * currently showing, which ServiceReceiver sets from 'com.jallenex.type' broadcasts. Results from
 * the output thread are stored and rebroadcast only while a chat screen is showing. onDestroy
 * stops both loops and unregisters the receiver.
 */
package com.jallenex.im;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.jallenex.MainApplication;
import com.jallenex.db.PriMsgDBHelper;
import com.jallenex.struct.CommentItem;
import com.jallenex.struct.MessageList;
import com.jallenex.struct.PriMsgHomeListItem;
import com.jallenex.struct.PriMsgListItem;
import com.jallenex.utils.KKeyeSharedPreferences;
import com.jallenex.utils.LogDebugUtil;
import com.jallenex.utils.JalleNexTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ImService extends Service {
    public static final String TAG = "PriMsgIM";
    
    /**
     * Values of SendBroadcastType, sent by screens as the IMSERVERKEY extra; 10 and 101 in that
     * extra are not types but requests handled apart in ServiceReceiver.
     */
    public static final int BROADCAST_MAIN	= 0;
    public static final int BROADCAST_HOME	= 1;
    public static final int BROADCAST_ITEM	= 2;
    public static final int BROADCAST_PAUSE	= 3;		//当机在后台的情况
    public static final int BROADCAST_DONGTAI	= 4;	//动态MESSAGE不角标

    /**
     * volatile because the receiver writes it on the main thread while the listeners read it on
     * the input and output threads.
     */
    private volatile int SendBroadcastType = 0;				//数据刷新方式 0为MainActivity，1为HomeListFragment， 2为ItemFragment
    public ImInputThread input = null;
    public ImOutputThread output = null;
    public ImWorkerThread Worker = null;
    private ServiceReceiver servReceiver = null;
    private PriMsgDBHelper dbHelper;
    private KKeyeSharedPreferences sharedPreferences;
	
	
    public void OnCreate() {
    
        super.onCreate();
        LogDebugUtil.i(TAG, "OnCreate");
    }
    
    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        LogDebugUtil.i(TAG, "onStart");
    	// onStart runs on every startService call, so the guard in registerBroadcast and the null
    	// checks below keep a repeat start from adding receivers or threads.
    	registerBroadcast();
    
    	MainApplication.getInstance().setRunService(true);
        // Synchronized so overlapping starts can't each create an input thread or attach a second
        // output listener.
        synchronized (this) {
            if(input == null) {
            	input = new ImInputThread();
            	input.setStart(true);
            	input.setMessageListener(new MessageListener() {
                    @Override
                    public void Message(MessageList msgList) {
                        // Called on the input thread with each fetched batch; comments and private
                        // messages are handled separately below.
                        List<PriMsgListItem> msg = null;
                        List<CommentItem> commentList = null;
                        
                        dbHelper = PriMsgDBHelper.getInstance();
                        sharedPreferences = KKeyeSharedPreferences.getInstance();
                        if(msgList != null) {
                            msg = msgList.msg;
                            commentList = msgList.commentList;
                        }
                        
                        // Any comment list, even an empty one, sets the dongtai flag to 1 and
                        // sends IMSERVERKEY 101 to the main, home or dongtai screen; with a chat
                        // open or the app paused, no comment broadcast is sent.
                        if(commentList != null) {
                        	JalleNexTool.SetDongTaiType(1);
                    		if(SendBroadcastType == BROADCAST_MAIN || SendBroadcastType == BROADCAST_HOME ||  SendBroadcastType == BROADCAST_DONGTAI) {
                                if(SendBroadcastType == BROADCAST_HOME) {
                                	Intent broadCast = new Intent();
                                	broadCast.setAction("com.jallenex.messagehome");
                                	broadCast.putExtra("IMSERVERKEY", 101);
                                    sendBroadcast(broadCast);
                                } else if(SendBroadcastType == BROADCAST_DONGTAI){
                                	Intent broadCast = new Intent();
                                	broadCast.setAction("com.jallenex.messagedongtai");
                                	broadCast.putExtra("IMSERVERKEY", 101);
                                    sendBroadcast(broadCast);
                                }else if(SendBroadcastType == BROADCAST_MAIN) {
                                	Intent broadCast = new Intent();
                                	broadCast.setAction("com.jallenex.messagemain");
                                	broadCast.putExtra("IMSERVERKEY", 101);
                                    sendBroadcast(broadCast);
                                }
                    		} 
                        }
                        
                        List<PriMsgHomeListItem> pHome = null;
                        // addPriMsgItem stores the batch and returns a list of PriMsgHomeListItem;
                        // a null or empty list means nothing is announced.
                        if(dbHelper != null && msg != null) {
                            pHome = dbHelper.addPriMsgItem(msg);    
                        }
                        
                        if(pHome != null && msg != null && pHome.size() != 0) { 
                            // Main and dongtai screens get only a refresh signal (key 1), the home
                            // list gets the returned home items and an open chat gets the raw
                            // messages. The last two are limited to this package with setPackage.
                            if(SendBroadcastType == BROADCAST_MAIN || SendBroadcastType == BROADCAST_DONGTAI) {
                            	Intent broadCast = new Intent();
                            	if(SendBroadcastType == BROADCAST_DONGTAI) {
                            		broadCast.setAction("com.jallenex.messagedongtai");
                            	} else {
                            		broadCast.setAction("com.jallenex.messagemain");
                            	}
                            	broadCast.putExtra("IMSERVERKEY", 1);
                                sendBroadcast(broadCast);
                            } else if(SendBroadcastType == BROADCAST_HOME) {
                            	Intent broadCast = new Intent();
                            	broadCast.setAction("com.jallenex.messagehome");
                            	broadCast.setPackage(getPackageName());
                            	
                            	// One single-entry map per item under the key 'item', so three
                            	// home entries give a list of three maps.
                            	ArrayList<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
            					HashMap<String, Object> map;
                            	for(int i=0; i<pHome.size();i++) {
                            		map = new HashMap<String, Object>();
                            		map.put("item", pHome.get(i));

                            		data.add(map);
                            	}
                            	broadCast.putExtra("IMSERVERKEY", data);
								    
                                sendBroadcast(broadCast);
                            } else if(SendBroadcastType == BROADCAST_ITEM) {
                            	Intent broadCast = new Intent();
                            	broadCast.setAction("com.jallenex.messageprimsg");
                            	broadCast.setPackage(getPackageName());
                            	
								ArrayList<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
								HashMap<String, Object> map;
								
	                            for(int i=0; i<msg.size();i++) {
	                            	PriMsgListItem mitem = msg.get(i);
									map = new HashMap<String, Object>();
									
									map.put("item", msg.get(i));
									data.add(map);
	
								}
							    broadCast.putExtra("IMSERVERKEY", data);
							    
                                sendBroadcast(broadCast);
                            }
                            
                            LogDebugUtil.i(TAG, "IMService" + msg.size());
                        }
                    }

                    // Anything delivered through this overload or the one below is ignored.
                    @Override
                    public void Message(List<PriMsgListItem> msg) {
                        
                    }

                    @Override
                    public void Message(PriMsgListItem msg) {
                        
                    }
                });
            	input.start();
            }
            
            if(output == null) {
            	// getInstance may return the thread the service used before, or a fresh one
            	// holding its leftover queue.
            	output = ImOutputThread.getInstance();
            	output.setStart(true);
				output.setMessageListener(new MessageListener() {
				    // Stores each sent or failed item and, only when a chat is open, broadcasts it
				    // alone in the same list-of-maps form so the chat can update its status.
				    @Override
				    public void Message(PriMsgListItem msg) {
					dbHelper = PriMsgDBHelper.getInstance();
							  
					if(dbHelper != null) {
						dbHelper.addPriMsgItem(msg);
					}
		                
					if(SendBroadcastType == BROADCAST_ITEM) {							    
						Intent broadCast = new Intent();
						broadCast.setAction("com.jallenex.messageprimsg");
						broadCast.setPackage(getPackageName());
							    
						ArrayList<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
						HashMap<String, Object> map;
						map = new HashMap<String, Object>();
						map.put("item", msg);
						data.add(map);
						broadCast.putExtra("IMSERVERKEY", data);
					        
						sendBroadcast(broadCast);
					}
				    }
				
				    @Override
				    public void Message(List<PriMsgListItem> msg) {
					    
				    }

				    @Override
				    public void Message(MessageList msg) {
					    
				    }
      
				});
				// Only a NEW thread is started, since calling start on one that is already running
				// throws IllegalThreadStateException.
				if(output.getState() == Thread.State.NEW) {
					output.start();
				}
            }
        }
    }

    @Override
    public IBinder onBind(Intent arg0) 
    {
        // The service is only started, never bound, so binding is refused with null.
        return null;
    }

    @Override
    public void onDestroy() 
    {
        super.onDestroy();
        LogDebugUtil.i(TAG, "service ondestroy");
        
        // Both loops end at their next condition check. Only the input thread is interrupted; the
        // output thread leaves its loop once setMsg next wakes it.
        input.setStart(false);
        output.setStart(false);
        input.interrupt();
        unregisterBroadcast();
    }

    /**
     * Register broadcast receiver to handle user action
     */
    private void registerBroadcast() {
        if (servReceiver != null) {
            return;
        }
        IntentFilter inf = new IntentFilter();
        inf.addAction("com.jallenex.type");
        
        servReceiver = new ServiceReceiver();
        registerReceiver(servReceiver, inf);
    }

    private void unregisterBroadcast() {
        if (servReceiver != null) {
            try {
                unregisterReceiver(servReceiver);
            } catch (java.lang.IllegalArgumentException e) {
                LogDebugUtil.i(TAG, e.getMessage());
                // Only the 'not registered' case is swallowed; any other IllegalArgumentException
                // is rethrown.
                if (!e.getMessage().contains("Receiver not registered")) {
                    throw e;
                }
            }
            // Cleared so that a later registerBroadcast registers a fresh receiver.
            servReceiver = null;
        }
    }
    
    private class ServiceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra reads as 0, which is BROADCAST_MAIN.
            int temp = intent.getIntExtra("IMSERVERKEY", 0);
            
            if (input != null) {
                // 10 and 101 only ask the input thread to poll via setMsg and leave the screen
                // type as it is. Any other value becomes the type, and only BROADCAST_ITEM marks
                // the user as in a chat.
                if(temp == 10 || temp == 101) {
                	input.setMsg();
                } else {
                	SendBroadcastType = temp;
                    
                    if(SendBroadcastType == BROADCAST_ITEM) {
                    	input.setIsinChat(true);
                    } else {
                    	input.setIsinChat(false);
                    }
                }
				            
            }
            
            LogDebugUtil.i(TAG, "ServiceReceiver" + SendBroadcastType);
        }
    }
	
}
