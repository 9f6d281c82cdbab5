/*
 * A single shared instance owns at most one MediaPlayer. play releases any previous player, builds
 * a new one with this object as every callback, and prepares it asynchronously; onPrepared then
 * starts it. While it plays, a self-rescheduling runnable on a main-looper handler sends progress
 * ticks, and pause, release and completion cancel them. The prepared flag guards calls that need a
 * ready player, and release clears that flag and nulls the player, which is what isIdle reads.
 */
package com.library.baseui.util.media;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

/**
 * One audio player for the app: plays a url, reports its state to one listener and sends a
 * progress tick about once a second while playing.
 */
public class MediaPlayerManager implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnInfoListener {
    /** Playback started or resumed. */
    private static final int STATE_STARTED = 100;
    /**
     * Sent by pause, and only while something is actually playing.
     */
    private static final int STATE_PAUSED = 101;
    /** Played to the end; listeners clear the progress. */
    private static final int STATE_COMPLETED = 102;
    /**
     * Sent only by stop, and only when a player exists.
     */
    private static final int STATE_STOPPED = 103;
    /** Progress tick while playing. */
    private static final int STATE_PROGRESS = 104;

    private static final long TICK_MS = 1000;

    private static MediaPlayerManager instance;

    /**
     * Because the handler uses the main looper, ticks reach the listener on the UI thread whatever
     * thread calls play.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer player;
    private boolean prepared;
    private OnMediaListener listener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // The tick stops rescheduling once the player is gone, unprepared or no longer
            // playing, so the chain ends even if a removeCallbacks is missed.
            if (player != null && prepared && player.isPlaying()) {
                notifyState(STATE_PROGRESS);
                handler.postDelayed(this, TICK_MS);
            }
        }
    };

    public static synchronized MediaPlayerManager getInstance() {
        if (instance == null) {
            instance = new MediaPlayerManager();
        }
        return instance;
    }

    public void setOnMediaListener(OnMediaListener listener) {
        this.listener = listener;
    }

    /** True when no track is loaded (never played, stopped, completed or failed). */
    public boolean isIdle() {
        return player == null;
    }

    private boolean isPlaying() {
        return player != null && prepared && player.isPlaying();
    }

    /** Stops what is playing and starts the url once it is prepared. */
    public void play(String url, String unused) {
        release();
        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        player.setOnBufferingUpdateListener(this);
        player.setOnInfoListener(this);
        try {
            player.setDataSource(url);
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            // The reference is kept before release nulls the field, so the listener still gets the
            // instance that failed.
            MediaPlayer failed = player;
            release();
            if (listener != null) {
                listener.onError(failed, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }
    }

    public void pause() {
        if (isPlaying()) {
            player.pause();
            handler.removeCallbacks(tick);
            notifyState(STATE_PAUSED);
        }
    }

    public void resume() {
        if (player != null && prepared && !player.isPlaying()) {
            start();
        }
    }

    public void stop() {
        if (player == null) {
            return;
        }
        MediaPlayer stopped = player;
        release();
        if (listener != null) {
            listener.onPlayState(stopped, STATE_STOPPED, "");
        }
    }

    /** Moves to the given percent of the track. */
    public void seekTo(int percent) {
        if (player != null && prepared) {
            // Widening to long keeps duration * percent inside range: a 30,000,000 ms track at 50
            // gives 15,000,000 ms, while int arithmetic would overflow at 3,000,000,000.
            player.seekTo((int) ((long) player.getDuration() * percent / 100));
        }
    }

    private void start() {
        player.start();
        notifyState(STATE_STARTED);
        // Removing any pending tick before posting keeps a resume from running two tick chains at
        // once.
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, TICK_MS);
    }

    private void release() {
        handler.removeCallbacks(tick);
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
    }

    private void notifyState(int what) {
        if (listener != null) {
            listener.onPlayState(player, what, "");
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Callbacks from a player already replaced by a later play are ignored, so a stale prepare
        // cannot start the old track.
        if (mp != player) {
            return;
        }
        prepared = true;
        start();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (mp != player) {
            return;
        }
        // Releasing before notifying means isIdle is already true when the listener hears
        // COMPLETED.
        release();
        if (listener != null) {
            listener.onPlayState(mp, STATE_COMPLETED, "");
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // An error from a stale player is still passed on, but it leaves the current player alone.
        if (mp == player) {
            release();
        }
        if (listener != null) {
            listener.onError(mp, what, extra);
        }
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        if (listener != null) {
            listener.onBufferingUpdate(mp, percent);
        }
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (listener != null) {
            listener.onInfo(mp, what, extra);
        }
        // Returning false reports the info as not consumed.
        return false;
    }

    public interface OnMediaListener {
        /** what: 100 started, 101 paused, 102 completed, 103 stopped, 104 progress tick. */
        void onPlayState(MediaPlayer player, int what, String msg);

        void onBufferingUpdate(MediaPlayer player, int percent);

        void onInfo(MediaPlayer player, int what, int extra);

        void onError(MediaPlayer player, int what, int extra);
    }
}
