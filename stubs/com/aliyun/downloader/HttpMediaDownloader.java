// Stand-in for the Aliyun VOD download engine: fetches the video's URL with HttpURLConnection.
package com.aliyun.downloader;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.VidSts;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Resolves the vid to a URL (see VidSts), asks its size on prepare, and on start streams it into
 * the save dir on a worker thread. Callbacks arrive on the main thread; a stopped download sends
 * none.
 */
class HttpMediaDownloader implements AliMediaDownloader {
    private static final String TAG = "AliDownloader";

    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());

    private boolean log;
    private String saveDir;
    private String url;
    private String filePath;
    private int selectedIndex;
    /** Current job; stop() and a new prepare() replace it, so old callbacks are dropped. */
    private volatile Object job = new Object();

    private OnPreparedListener onPreparedListener;
    private OnProgressListener onProgressListener;
    private OnErrorListener onErrorListener;
    private OnCompletionListener onCompletionListener;

    @Override
    public void enableLog(boolean enable) {
        log = enable;
    }

    @Override
    public void setSaveDir(String dir) {
        saveDir = dir;
    }

    @Override
    public void prepare(VidSts vidSts) {
        Object token = new Object();
        job = token;
        url = vidSts.resolveUrl();
        if (url == null) {
            post(token, () -> error(ErrorCode.ERROR_NO_PLAY_URL, "no URL for vid " + vidSts.getVid()));
            return;
        }
        filePath = new File(saveDir, fileName(vidSts.getVid())).getPath();
        String target = url;
        worker.execute(() -> {
            try {
                long size = contentLength(target);
                MediaInfo info = new MediaInfo(Collections.singletonList(new TrackInfo(0, size)));
                post(token, () -> {
                    if (onPreparedListener != null) {
                        onPreparedListener.onPrepared(info);
                    }
                });
            } catch (IOException e) {
                post(token, () -> error(ErrorCode.ERROR_NETWORK, e.toString()));
            }
        });
    }

    @Override
    public void selectItem(int index) {
        // The index is only kept for the log line in start(). Since prepare() offers a single
        // track, every start fetches the same URL, unlike the SDK, where this call picks which
        // stream to download.
        selectedIndex = index;
    }

    @Override
    public void start() {
        Object token = job;
        String source = url;
        File file = new File(filePath);
        if (log) {
            Log.d(TAG, "download track " + selectedIndex + " of " + source + " to " + file);
        }
        worker.execute(() -> download(token, source, file));
    }

    @Override
    public void stop() {
        job = new Object();
    }

    @Override
    public void deleteFile() {
        String path = filePath;
        // Runs after any stopped download has let go of the file.
        worker.execute(() -> {
            if (path != null) {
                new File(path).delete();
            }
        });
    }

    @Override
    public String getFilePath() {
        return filePath;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    @Override
    public void setOnProgressListener(OnProgressListener listener) {
        onProgressListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    private void download(Object token, String source, File file) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(source).openConnection();
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                throw new IOException("HTTP " + code + " for " + source);
            }
            long total = connection.getContentLengthLong();
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            long done = 0;
            int lastPercent = -1;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[16 * 1024];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (job != token) {
                        return;
                    }
                    out.write(buffer, 0, n);
                    done += n;
                    int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        post(token, () -> progress(percent));
                    }
                }
            }
            boolean fullReported = lastPercent == 100;
            post(token, () -> {
                if (!fullReported) {
                    progress(100);
                }
                if (onCompletionListener != null) {
                    onCompletionListener.onCompletion();
                }
            });
        } catch (IOException e) {
            post(token, () -> error(ErrorCode.ERROR_NETWORK, e.toString()));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static long contentLength(String source) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(source).openConnection();
        try {
            connection.setRequestMethod("HEAD");
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                throw new IOException("HTTP " + code + " for " + source);
            }
            return connection.getContentLengthLong();
        } finally {
            connection.disconnect();
        }
    }

    private static String fileName(String vid) {
        String name = Uri.parse(vid).getLastPathSegment();
        if (name == null || name.isEmpty()) {
            name = vid;
        }
        name = name.replaceAll("[^A-Za-z0-9._-]", "_");
        return name.contains(".") ? name : name + ".mp4";
    }

    /**
     * Only download progress is reported: onProcessingProgress is never called in this stub, while
     * the SDK reports it for the processing step after the download.
     */
    private void progress(int percent) {
        if (onProgressListener != null) {
            onProgressListener.onDownloadingProgress(percent);
        }
    }

    private void error(ErrorCode code, String msg) {
        Log.w(TAG, msg);
        if (onErrorListener != null) {
            onErrorListener.onError(new ErrorInfo(code, msg));
        }
    }

    /** Runs on the main thread unless the job was stopped or replaced meanwhile. */
    private void post(Object token, Runnable r) {
        main.post(() -> {
            if (job == token) {
                r.run();
            }
        });
    }
}
