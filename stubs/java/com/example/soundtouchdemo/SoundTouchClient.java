// Stand-in for the native voice changer com.example.soundtouchdemo.SoundTouchClient (not served by
// any registry). A plain stand-in: it records the microphone for real (8 kHz mono 16-bit PCM in a
// WAV file; silence of the recorded length when no microphone can be opened), and every voice
// effect hands back the recording unchanged as the play file. Messages sent to the caller's
// Handler: 10 volume (arg1, about 0..90 dB) while recording; 8 one progress step (100 of them)
// and 9 done while an effect is applied; then 6 (save) after startSoundTouch(false), or a preview
// play of the result otherwise; 4 when there is no usable recording to save.
package com.example.soundtouchdemo;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;

public class SoundTouchClient {
    private static final String TAG = "SoundTouchClient";
    private static final int SAMPLE_RATE = 8000;
    private static final int BYTES_PER_MS = SAMPLE_RATE * 2 / 1000;
    private static final int HEADER = 44;

    public static final int MSG_BACK_TO_PREPARE = 4;
    public static final int MSG_SAVE = 6;
    public static final int MSG_PROGRESS = 8;
    public static final int MSG_PROGRESS_DONE = 9;
    public static final int MSG_VOLUME = 10;

    private final Handler handler;
    private String recordFile;
    private volatile boolean recording;
    private Thread recordThread;
    private long recordStart;
    private volatile long pcmBytes;
    private volatile int job;
    private MediaPlayer player;

    public SoundTouchClient(Handler handler) {
        this.handler = handler;
    }

    public void setfilename(String wavPath) {
        recordFile = wavPath;
    }

    /** Path of the effect result (next to the recording); it exists once an effect has run. */
    public String getPlayfile() {
        if (recordFile == null) {
            return "";
        }
        return recordFile.endsWith(".wav")
                ? recordFile.substring(0, recordFile.length() - 4) + "_st.wav"
                : recordFile + "_st.wav";
    }

    /** Length of the recording in milliseconds. */
    public int getDuration() {
        return (int) (pcmBytes / BYTES_PER_MS);
    }

    public void startrecord() {
        if (recordFile == null || recording) {
            return;
        }
        stopPlayer();
        new File(getPlayfile()).delete();
        pcmBytes = 0;
        recording = true;
        recordStart = System.currentTimeMillis();
        recordThread = new Thread(new Runnable() {
            @Override
            public void run() {
                record(recordFile);
            }
        }, TAG);
        recordThread.start();
    }

    public void stoprecord() {
        if (!recording) {
            return;
        }
        recording = false;
        try {
            recordThread.join(2000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        recordThread = null;
    }

    public int startSoundTouch(boolean play) {
        return applyEffect(play);
    }

    public int startToMan() {
        return applyEffect(true);
    }

    public int startToWoMan() {
        return applyEffect(true);
    }

    public int startToslow() {
        return applyEffect(true);
    }

    public int startToflash() {
        return applyEffect(true);
    }

    public int startHappy() {
        return applyEffect(true);
    }

    public int startXmas() {
        return applyEffect(true);
    }

    public int startRap() {
        return applyEffect(true);
    }

    /** Stops recording, processing and playback and deletes the recording and its result. */
    public void cleardata() {
        recording = false;
        if (recordThread != null) {
            try {
                recordThread.join(2000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            recordThread = null;
        }
        job++;
        stopPlayer();
        if (recordFile != null) {
            new File(getPlayfile()).delete();
            new File(recordFile).delete();
        }
        pcmBytes = 0;
    }

    /** The "effect": copies the recording to the play file with progress messages. 0 = started. */
    private int applyEffect(final boolean play) {
        if (recording || recordFile == null || !new File(recordFile).isFile()) {
            if (!play) {
                handler.sendEmptyMessage(MSG_BACK_TO_PREPARE);
                handler.sendEmptyMessage(MSG_PROGRESS_DONE);
            }
            return -1;
        }
        stopPlayer();
        final int myJob = ++job;
        final File from = new File(recordFile);
        final File to = new File(getPlayfile());
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok = copyWithProgress(from, to, myJob);
                if (myJob != job) {
                    return;
                }
                handler.sendEmptyMessage(MSG_PROGRESS_DONE);
                if (!ok) {
                    if (!play) {
                        handler.sendEmptyMessage(MSG_BACK_TO_PREPARE);
                    }
                } else if (play) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (myJob == job) {
                                playFile(to.getPath());
                            }
                        }
                    });
                } else {
                    handler.sendEmptyMessage(MSG_SAVE);
                }
            }
        }, TAG).start();
        return 0;
    }

    private boolean copyWithProgress(File from, File to, int myJob) {
        long total = Math.max(1, from.length());
        long done = 0;
        int sent = 0;
        try {
            InputStream in = new FileInputStream(from);
            OutputStream out = new FileOutputStream(to);
            try {
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) > 0 && myJob == job) {
                    out.write(buf, 0, n);
                    done += n;
                    for (int step = (int) (done * 100 / total); sent < step; sent++) {
                        handler.sendEmptyMessage(MSG_PROGRESS);
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            for (; sent < 100 && myJob == job; sent++) {
                handler.sendEmptyMessage(MSG_PROGRESS);
            }
            return myJob == job;
        } catch (IOException e) {
            Log.w(TAG, "effect failed: " + e);
            to.delete();
            return false;
        }
    }

    private void playFile(String path) {
        stopPlayer();
        MediaPlayer mp = new MediaPlayer();
        try {
            mp.setDataSource(path);
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer m) {
                    stopPlayer();
                }
            });
            mp.prepare();
            mp.start();
            player = mp;
        } catch (Exception e) {
            Log.w(TAG, "cannot play " + path + ": " + e);
            mp.release();
        }
    }

    private void stopPlayer() {
        if (player != null) {
            try {
                player.release();
            } catch (RuntimeException e) {
                // already released
            }
            player = null;
        }
    }

    /** Recording thread: microphone PCM into a WAV file until recording is cleared. */
    private void record(String path) {
        long bytes = 0;
        RandomAccessFile out = null;
        AudioRecord rec = null;
        try {
            File file = new File(path);
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            out = new RandomAccessFile(file, "rw");
            out.setLength(0);
            out.write(new byte[HEADER]);
            boolean micOk = false;
            try {
                int min = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                        AudioFormat.ENCODING_PCM_16BIT);
                rec = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                        AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT,
                        Math.max(min, SAMPLE_RATE));
                if (rec.getState() == AudioRecord.STATE_INITIALIZED) {
                    rec.startRecording();
                    micOk = true;
                }
            } catch (Throwable t) {
                Log.w(TAG, "no microphone: " + t);
            }
            byte[] buf = new byte[1600];
            while (recording) {
                int n = micOk ? rec.read(buf, 0, buf.length) : -1;
                if (n > 0) {
                    out.write(buf, 0, n);
                    bytes += n;
                    pcmBytes = bytes;
                    handler.obtainMessage(MSG_VOLUME, volume(buf, n), 0).sendToTarget();
                    // never run ahead of real time (a fake audio source may answer at once)
                    while (recording && bytes > (System.currentTimeMillis() - recordStart) * BYTES_PER_MS) {
                        Thread.sleep(20);
                    }
                } else {
                    micOk = false;
                    Thread.sleep(50);
                }
            }
            long expected = (System.currentTimeMillis() - recordStart) * BYTES_PER_MS;
            if (bytes < expected - SAMPLE_RATE) {
                // the microphone gave (much) less than the time recorded: fill with silence
                byte[] zero = new byte[1600];
                while (bytes < expected) {
                    int n = (int) Math.min(zero.length, expected - bytes);
                    out.write(zero, 0, n);
                    bytes += n;
                }
            }
            writeHeader(out, bytes);
        } catch (Exception e) {
            Log.w(TAG, "recording failed: " + e);
        } finally {
            if (rec != null) {
                try {
                    rec.stop();
                } catch (Throwable t) {
                    // not recording
                }
                rec.release();
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    // nothing more to do
                }
            }
            pcmBytes = bytes;
        }
    }

    private static int volume(byte[] buf, int n) {
        double sum = 0;
        int samples = n / 2;
        for (int i = 0; i + 1 < n; i += 2) {
            int s = (short) ((buf[i] & 0xff) | (buf[i + 1] << 8));
            sum += (double) s * s;
        }
        double rms = samples > 0 ? Math.sqrt(sum / samples) : 0;
        return rms < 1 ? 0 : (int) (20 * Math.log10(rms));
    }

    private static void writeHeader(RandomAccessFile out, long dataBytes) throws IOException {
        out.seek(0);
        out.writeBytes("RIFF");
        writeIntLE(out, (int) (36 + dataBytes));
        out.writeBytes("WAVEfmt ");
        writeIntLE(out, 16);
        writeShortLE(out, 1);
        writeShortLE(out, 1);
        writeIntLE(out, SAMPLE_RATE);
        writeIntLE(out, SAMPLE_RATE * 2);
        writeShortLE(out, 2);
        writeShortLE(out, 16);
        out.writeBytes("data");
        writeIntLE(out, (int) dataBytes);
    }

    private static void writeIntLE(RandomAccessFile out, int v) throws IOException {
        out.write(new byte[] {(byte) v, (byte) (v >> 8), (byte) (v >> 16), (byte) (v >> 24)});
    }

    private static void writeShortLE(RandomAccessFile out, int v) throws IOException {
        out.write(new byte[] {(byte) v, (byte) (v >> 8)});
    }
}
