// Stand-in for the Aliyun player's IPlayer interface.
package com.aliyun.player;

import android.view.SurfaceHolder;

import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidSts;

/**
 * Player calls and callbacks.
 */
public interface IPlayer {
    /**
     * Only the started and paused state values are declared here; the SDK's IPlayer also defines
     * idle, prepared, stopped, completion and error states, among others.
     */
    int started = 3;
    int paused = 4;

    void enableLog(boolean enable);

    void setDataSource(UrlSource source);

    void setDataSource(VidSts source);

    void setDisplay(SurfaceHolder holder);

    void redraw();

    void prepare();

    void start();

    void pause();

    void release();

    /** Position in milliseconds. */
    void seekTo(long position);

    /** Duration in milliseconds, 0 before prepared. */
    long getDuration();

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnInfoListener(OnInfoListener listener);

    void setOnStateChangedListener(OnStateChangedListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnInfoListener {
        void onInfo(InfoBean infoBean);
    }

    interface OnStateChangedListener {
        void onStateChanged(int newState);
    }

    interface OnCompletionListener {
        void onCompletion();
    }
}
