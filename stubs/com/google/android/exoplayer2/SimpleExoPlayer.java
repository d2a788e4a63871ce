// Stand-in for the media renderer, ExoPlayer (not the real library): the player. It takes the source, walks its
// states (2 buffering, 3 ready once the source opened, 4 ended a moment after its bytes are read;
// an error and 1 idle for a source it cannot open) and reports them to its listeners on the main
// looper. It decodes nothing: the "playing" is reading the bytes.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements ExoPlayer {
    /** How long the end is posted after the last byte was read. */
    private static final long END_DELAY_MS = 100;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<ExoPlayer.EventListener> listeners = new CopyOnWriteArrayList<>();
    private boolean playWhenReady;
    private int state = 1;
    private long readyAt = -1;
    private long endedAt = -1;
    private volatile boolean released;
    private volatile InputStream stream;

    SimpleExoPlayer() {
    }

    public void addListener(ExoPlayer.EventListener listener) {
        listeners.add(listener);
    }

    /** Nothing is decoded here, so there are no audio events. */
    public void setAudioDebugListener(com.google.android.exoplayer2.audio.AudioRendererEventListener listener) {
    }

    /** Nothing is decoded here, so there is no metadata. */
    public void setMetadataOutput(com.google.android.exoplayer2.metadata.MetadataRenderer.Output output) {
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady != playWhenReady) {
            this.playWhenReady = playWhenReady;
            for (ExoPlayer.EventListener listener : listeners) {
                listener.onPlayerStateChanged(playWhenReady, state);
            }
        }
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    /** Prepares the source: opens and reads it on a worker thread. */
    public void prepare(com.google.android.exoplayer2.source.MediaSource source) {
        post(() -> report(2), 0);
        Thread worker = new Thread(() -> read(source), "media-renderer-standin");
        worker.setDaemon(true);
        worker.start();
    }

    private void read(com.google.android.exoplayer2.source.MediaSource source) {
        try (InputStream in = source.open()) {
            stream = in;
            post(() -> {
                readyAt = SystemClock.elapsedRealtime();
                report(3);
            }, 0);
            byte[] buffer = new byte[8192];
            // Reads whether or not playWhenReady is set, so a paused player still reaches state 4,
            // unlike the library, which does not advance playback while paused.
            while (!released && in.read(buffer) != -1) {
            }
            post(() -> {
                endedAt = SystemClock.elapsedRealtime();
                report(4);
            }, END_DELAY_MS);
        } catch (IOException | RuntimeException e) {
            post(() -> {
                ExoPlaybackException error = new ExoPlaybackException(e);
                for (ExoPlayer.EventListener listener : listeners) {
                    listener.onPlayerError(error);
                }
                report(1);
            }, 0);
        }
    }

    /** Releases the player: stops reading and drops whatever it has not reported yet. */
    public void release() {
        released = true;
        handler.removeCallbacksAndMessages(null);
        InputStream in = stream;
        if (in != null) {
            try {
                in.close();
            } catch (IOException | RuntimeException ignored) {
                // OkHttp's stream, closed while the worker reads it, may refuse; the worker stops at its next read.
            }
        }
    }

    /** The position in ms: the time since it got ready, up to the end. */
    public long getCurrentPosition() {
        if (readyAt < 0) {
            return 0;
        }
        // Wall time counts even while playWhenReady is false, unlike the library, whose position
        // holds while paused. For example, ready at 1000 and ended at 4100 gives 3100 from then
        // on.
        return (endedAt >= 0 ? endedAt : SystemClock.elapsedRealtime()) - readyAt;
    }

    private void post(Runnable runnable, long delayMs) {
        handler.postDelayed(() -> {
            if (!released) {
                runnable.run();
            }
        }, delayMs);
    }

    private void report(int newState) {
        state = newState;
        for (ExoPlayer.EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, newState);
        }
    }
}
