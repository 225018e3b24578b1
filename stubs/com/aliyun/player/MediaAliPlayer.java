// Stand-in for the Aliyun player engine: plays through android.media.MediaPlayer.
package com.aliyun.player;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.SurfaceHolder;

import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidSts;

import java.io.IOException;

/**
 * AliPlayer over MediaPlayer. Reports state changes, and the play position every second while
 * playing.
 */
class MediaAliPlayer implements AliPlayer {
    private static final String TAG = "AliPlayer";
    private static final long POSITION_INTERVAL = 1000;
    private static final int PREPARED = 2;
    private static final int COMPLETION = 6;
    private static final int ERROR = 7;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer mediaPlayer = new MediaPlayer();
    private String url;
    private boolean log;
    private boolean isPrepared;

    private OnPreparedListener onPreparedListener;
    private OnInfoListener onInfoListener;
    private OnStateChangedListener onStateChangedListener;
    private OnCompletionListener onCompletionListener;

    private final Runnable positionTick = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && isPrepared && mediaPlayer.isPlaying()) {
                if (onInfoListener != null) {
                    onInfoListener.onInfo(new InfoBean(InfoCode.CurrentPosition, mediaPlayer.getCurrentPosition()));
                }
                handler.postDelayed(this, POSITION_INTERVAL);
            }
        }
    };

    MediaAliPlayer() {
        mediaPlayer.setOnPreparedListener(mp -> {
            isPrepared = true;
            changeState(PREPARED);
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared();
            }
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            handler.removeCallbacks(positionTick);
            changeState(COMPLETION);
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion();
            }
        });
        // Errors show up only as the ERROR state, since this IPlayer has no error listener. The
        // SDK's player also hands an ErrorInfo to its OnErrorListener.
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            Log.w(TAG, "play error " + what + "/" + extra + " for " + url);
            handler.removeCallbacks(positionTick);
            changeState(ERROR);
            return true;
        });
    }

    @Override
    public void enableLog(boolean enable) {
        log = enable;
    }

    @Override
    public void setDataSource(UrlSource source) {
        url = source.getUri();
    }

    @Override
    public void setDataSource(VidSts source) {
        url = source.resolveUrl();
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
        }
    }

    /**
     * Empty in this stub, whereas the SDK's redraw makes the player draw its current picture
     * again, for instance after the surface changes.
     */
    @Override
    public void redraw() {
        // MediaPlayer draws to its surface by itself.
    }

    @Override
    public void prepare() {
        if (mediaPlayer == null) {
            return;
        }
        if (url == null) {
            Log.w(TAG, "no play URL");
            changeState(ERROR);
            return;
        }
        try {
            mediaPlayer.reset();
            isPrepared = false;
            mediaPlayer.setDataSource(url);
            if (log) {
                Log.d(TAG, "prepare " + url);
            }
            mediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "cannot open " + url, e);
            changeState(ERROR);
        }
    }

    @Override
    public void start() {
        if (mediaPlayer == null || !isPrepared) {
            return;
        }
        mediaPlayer.start();
        changeState(started);
        handler.removeCallbacks(positionTick);
        handler.post(positionTick);
    }

    @Override
    public void pause() {
        if (mediaPlayer == null || !isPrepared || !mediaPlayer.isPlaying()) {
            return;
        }
        mediaPlayer.pause();
        handler.removeCallbacks(positionTick);
        changeState(paused);
    }

    @Override
    public void release() {
        handler.removeCallbacks(positionTick);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        isPrepared = false;
    }

    @Override
    public void seekTo(long position) {
        if (mediaPlayer != null && isPrepared) {
            mediaPlayer.seekTo((int) position);
        }
    }

    @Override
    public long getDuration() {
        return mediaPlayer != null && isPrepared ? mediaPlayer.getDuration() : 0;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }

    @Override
    public void setOnStateChangedListener(OnStateChangedListener listener) {
        onStateChangedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    private void changeState(int state) {
        if (onStateChangedListener != null) {
            onStateChangedListener.onStateChanged(state);
        }
    }
}
