// Stand-in for the voice-codec library class com.speex.encode.AudioLoader (not served by any
// registry). Loads and plays voice files for real through android.media.MediaPlayer: a local path
// plays at once; an http(s) URL is first downloaded (on a background thread) into a cache folder
// and then played. One voice plays at a time; a new display() or stopCurrentPlaying() ends the
// current one. Listener callbacks run on the main thread; a failed load or play ends with
// onDisplayingEnd.
package com.speex.encode;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;

public class AudioLoader {
    private static final String TAG = "AudioLoader";
    private static AudioLoader instance;

    private final File cacheDir;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private MediaPlayer player;
    private View currentView;
    private AudioPlayListener currentListener;
    private int generation;
    private boolean active;

    private AudioLoader(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    /** cacheDir: where downloaded voices are kept; null means "voice" in the app's cache folder. */
    public static synchronized void init(Context context, File cacheDir) {
        if (instance == null) {
            instance = new AudioLoader(cacheDir != null ? cacheDir
                    : new File(context.getCacheDir(), "voice"));
        }
    }

    /** The loader set up by init, or null before init. */
    public static synchronized AudioLoader getInstance() {
        return instance;
    }

    /** Plays a voice from a local path or an http(s) URL; call on the main thread. */
    public void display(final String source, View view, AudioPlayListener listener) {
        stopCurrentPlaying();
        final int gen = ++generation;
        active = true;
        currentView = view;
        currentListener = listener;
        if (listener != null) {
            listener.onDisplayPreparing(view);
        }
        if (source == null || source.length() == 0) {
            finish(gen, 0, 0);
        } else if (source.startsWith("http://") || source.startsWith("https://")) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final File file = download(source);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (file == null) {
                                finish(gen, 0, 0);
                            } else {
                                play(gen, file.getPath());
                            }
                        }
                    });
                }
            }, TAG).start();
        } else {
            play(gen, source);
        }
    }

    /** Stops the voice playing or loading now, if any, with onDisplayingEnd. */
    public void stopCurrentPlaying() {
        if (!active) {
            return;
        }
        long cur = 0;
        long total = 0;
        if (player != null) {
            try {
                cur = player.getCurrentPosition();
                total = player.getDuration();
            } catch (RuntimeException e) {
                // player in a bad state: report zero times
            }
        }
        finish(generation, cur, total);
        generation++;
    }

    private void play(final int gen, String path) {
        if (gen != generation) {
            return;
        }
        MediaPlayer mp = new MediaPlayer();
        try {
            mp.setDataSource(path);
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer m) {
                    long total = m.getDuration();
                    finish(gen, total, total);
                }
            });
            mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer m, int what, int extra) {
                    finish(gen, 0, 0);
                    return true;
                }
            });
            mp.prepare();
            player = mp;
            mp.start();
        } catch (Exception e) {
            Log.w(TAG, "cannot play " + path + ": " + e);
            mp.release();
            player = null;
            finish(gen, 0, 0);
            return;
        }
        if (currentListener != null) {
            currentListener.onDisplayingStart(0, mp.getDuration(), currentView);
        }
    }

    private void finish(int gen, long cur, long total) {
        if (gen != generation || !active) {
            return;
        }
        active = false;
        if (player != null) {
            try {
                player.release();
            } catch (RuntimeException e) {
                // already released
            }
            player = null;
        }
        AudioPlayListener listener = currentListener;
        View view = currentView;
        currentListener = null;
        currentView = null;
        if (listener != null) {
            listener.onDisplayingEnd(cur, total, view);
        }
    }

    /** Downloads url into the cache folder (kept for later plays); null on failure. */
    private File download(String url) {
        File file = new File(cacheDir, cacheName(url));
        if (file.isFile() && file.length() > 0) {
            return file;
        }
        File tmp = new File(cacheDir, file.getName() + ".part");
        HttpURLConnection conn = null;
        try {
            if (!cacheDir.isDirectory() && !cacheDir.mkdirs()) {
                return null;
            }
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream in = conn.getInputStream()) {
                Files.copy(in, tmp.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            return tmp.renameTo(file) ? file : null;
        } catch (Exception e) {
            Log.w(TAG, "cannot download " + url + ": " + e);
            tmp.delete();
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static String cacheName(String url) {
        String ext = "";
        int slash = url.lastIndexOf('/');
        int dot = url.lastIndexOf('.');
        if (dot > slash && url.length() - dot <= 5) {
            ext = url.substring(dot);
        }
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"))) {
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.append(ext).toString();
        } catch (Exception e) {
            return Integer.toHexString(url.hashCode()) + ext;
        }
    }
}
