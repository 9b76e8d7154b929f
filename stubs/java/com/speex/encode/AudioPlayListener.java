// Stand-in for the voice-codec library interface com.speex.encode.AudioPlayListener (not served by
// any registry): playback events of AudioLoader.display, delivered on the main thread with the
// view passed to display. Times are in milliseconds.
package com.speex.encode;

import android.view.View;

public interface AudioPlayListener {
    void onDisplayPreparing(View view);

    void onDisplayingStart(long curTime, long totalTime, View view);

    void onDisplayingPause(long curTime, long totalTime, View view);

    void onDisplayingEnd(long curTime, long totalTime, View view);
}
