// Stand-in for the Aliyun VOD downloader interface.
package com.aliyun.downloader;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.source.VidSts;

/**
 * Downloads one video into the save dir: prepare, select a track, start.
 */
public interface AliMediaDownloader {
    void enableLog(boolean enable);

    void setSaveDir(String dir);

    void prepare(VidSts vidSts);

    void selectItem(int index);

    void start();

    void stop();

    void deleteFile();

    String getFilePath();

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnProgressListener(OnProgressListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    interface OnPreparedListener {
        void onPrepared(MediaInfo mediaInfo);
    }

    interface OnProgressListener {
        /** Percent downloaded. */
        void onDownloadingProgress(int percent);

        void onProcessingProgress(int percent);
    }

    interface OnErrorListener {
        void onError(ErrorInfo errorInfo);
    }

    interface OnCompletionListener {
        void onCompletion();
    }
}
