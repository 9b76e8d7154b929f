/*
 * Stores one int in the private SharedPreferences file named wxstate, under a key of the same
 * name. It goes through the application context, so every caller reaches the same value; SESSION
 * and TIMELINE are the two defined values.
 */
package com.jallenex.share;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.jallenex.MainApplication;

public class WXState {

    public static final String WXSTATE = "wxstate";

    public static final int SESSION = 1;
    public static final int TIMELINE = 2;


    public static void changeWXState(int value){

        SharedPreferences sp = MainApplication.getInstance().getSharedPreferences(WXSTATE,
                Activity.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putInt(WXSTATE, value);
        // commit writes synchronously on the calling thread, and its success flag is ignored.
        editor.commit();
    }

    public static int getWXState(){
        SharedPreferences sp = MainApplication.getInstance().getSharedPreferences(WXSTATE,
                Activity.MODE_PRIVATE);
        // Gives 0 when nothing was stored, a value that matches neither constant.
        return  sp.getInt(WXSTATE,0);
    }


}
