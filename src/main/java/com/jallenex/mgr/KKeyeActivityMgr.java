/*
 * Keeps a process-wide list of open activities that getInstance creates on its first call, so
 * getInstance must run before any other method. Activities register with add and leave through
 * remove once they are finishing. goHome, goRegLogin and exitlogin empty the list with poll and
 * finish every entry that is not yet finishing, except one kind of activity. goHome puts the first
 * HomeActivity it finds back into the list. exit finishes everything and then ends the process.
 */
package com.jallenex.mgr;

import android.app.Activity;

import com.jallenex.MainApplication;
import com.jallenex.activity.HomeActivity;
import com.jallenex.activity.PersonalSetActivity;
import com.jallenex.activity.SplashActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.LinkedList;

public class KKeyeActivityMgr {
	private static KKeyeActivityMgr instance=null;
	
	/**
	 * Static and shared by every caller. It holds activities in the order they were added.
	 */
	private static LinkedList<Activity> acys;
	private KKeyeActivityMgr(){};
	/**
	 * 单利调用
	 * @return
	 */
	public synchronized static KKeyeActivityMgr getInstance(){
		if( instance == null){
			instance = new KKeyeActivityMgr();
			acys = new LinkedList<Activity>();
		}		
		return instance;
	}
	//放入
	public void add(Activity acy){
		
		acys.add(acy);
		
	}
	//移除
	public void remove(Activity acy){
		// Only an activity that is already finishing is dropped, so one that is still alive stays
		// listed. The match is by reference.
		if(acy.isFinishing()){
			for(int i = 0;i < acys.size();i++){
				if(acy == acys.get(i)){
					
					acys.remove(i);				
				}
			}
		}
	}
	
	//结束除了Home的所有acty,
	public void goHome(){
		Activity homeacy = null;
		// poll removes the head on each pass, so each entry is visited once in insertion order and
		// the list ends empty.
		while(acys.size() != 0){
			Activity acy =  acys.poll(); 
			if(!acy.isFinishing()&& !(acy instanceof HomeActivity)){
				acy.finish();
			}else if(acy instanceof HomeActivity){
				if(homeacy == null){
					homeacy = acy;
				}else{
					//如果存在两个以上,释放其他的
					acy.finish();
				}
			}
			
		}
		if(homeacy != null){
			acys.add(homeacy);
		}
	}
	//结束除注册acty
	public void goRegLogin(){
		while(acys.size() != 0){
			Activity acy =  acys.poll(); 
			// The SplashActivity is left running but, like every polled entry, is no longer in the
			// list afterwards.
			if(!acy.isFinishing()&& !(acy instanceof SplashActivity)){
				acy.finish();
			}
			
		}	
	}
	//结束除个人设置的所有acty,
	public void exitlogin(){
		while(acys.size() != 0){
			Activity acy =  acys.poll(); 
			if(!acy.isFinishing()&& !(acy instanceof PersonalSetActivity)){
				acy.finish();
			}
			
		}	
	}
	
	//取Home
	public Activity GetHome(){
		// Returns the first HomeActivity in list order, or null if there is none.
		for(Activity a : acys){
			if(a instanceof HomeActivity){
				return a;
			}
		}
		return null;
	}
	public void exit(){
		MainApplication.getInstance().exitActivity();
		while(acys.size() != 0){
			Activity acy =  acys.poll(); 
			if(!acy.isFinishing()){
				acy.finish();
			}
		}			
		System.exit(0);
	}
	public void errorExit(){
		exit();
		MobclickAgent.onKillProcess(MainApplication.getInstance());
	}
}
