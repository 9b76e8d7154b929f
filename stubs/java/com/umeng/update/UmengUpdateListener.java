// Stand-in for the Umeng update SDK interface com.umeng.update.UmengUpdateListener (not served by
// any registry).
package com.umeng.update;

public interface UmengUpdateListener {
    /** updateStatus: 0 update found, 1 no update, 2 no Wi-Fi, 3 time out (as the callers read it). */
    void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
