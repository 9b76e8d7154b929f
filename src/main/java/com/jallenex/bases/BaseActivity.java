/*
 * Common base for the app's activities that registers each instance with the activity manager,
 * reports resume and pause to the analytics agent, and offers a typed view lookup. Registration
 * follows the lifecycle: the activity is added on create and on a new intent, and removed on every
 * stop.
 */
package com.jallenex.bases;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;

import com.jallenex.mgr.KKeyeActivityMgr;
import com.jallenex.utils.KKeyeSharedPreferences;
import com.umeng.analytics.MobclickAgent;

public class BaseActivity extends FragmentActivity {
    protected static final String TAG = "JalleNex1.0";
    protected Activity mContext;
    protected KKeyeSharedPreferences SysPreferences = KKeyeSharedPreferences.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The activity is held by the manager from create until it stops while finishing, and
        // added again on a new intent.
        super.onCreate(savedInstanceState);
        KKeyeActivityMgr.getInstance().add(this);
        this.mContext = this;
        // Analytics debug mode is on and automatic activity duration tracking is off for every
        // subclass.
        MobclickAgent.setDebugMode( true );
        MobclickAgent.openActivityDurationTrack(false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        KKeyeActivityMgr.getInstance().add(this);
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
    	Log.i("iz", "BaseActivity onResume is running");
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        // Pause is reported before the framework call, the reverse of onResume, which reports
        // after it.
        MobclickAgent.onPause(this);
        super.onPause();
    }

    @Override
    protected void onStop() {
        KKeyeActivityMgr.getInstance().remove(this);
        super.onStop();
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int id) {
        // The cast is unchecked: asking for the wrong view type throws ClassCastException at the
        // caller's assignment.
        return (T) findViewById(id);
    }

    /**
     * Public with a single View parameter so that a layout's onClick attribute can point to it.
     */
    public void onBackPressClick(View view) {
        onBackPressed();
    }
}
