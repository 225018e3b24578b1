/*
 * Downloads lessons one at a time: video lessons go through the Aliyun media downloader after
 * fetching STS credentials, and audio and PDF lessons go through Aria by URL. The
 * downloadingResource field holds the one active vid; while it is set, startDownload only marks
 * the requested lesson with status 0 and notifies helpers. Each completion callback frees the slot
 * and calls startAllDownload, which starts the first lesson not at status 2. Callbacks from both
 * libraries write the lesson's status to HWDataStorage and notify the registered HWDownloadHelper
 * listeners under LOCK. init has to run before any download, since it creates the Aliyun
 * downloader and initializes Aria.
 */
package com.zentevo.hiwill.util.download;

import android.content.Context;
import android.text.TextUtils;

import com.aliyun.downloader.AliDownloaderFactory;
import com.aliyun.downloader.AliMediaDownloader;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.Definition;
import com.aliyun.player.source.VidSts;
import com.aliyun.private_service.PrivateService;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.task.DownloadTask;
import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.http.RetrofitManager;
import com.zentevo.base.util.ZYFile;
import com.zentevo.hiwill.bean.AliyunCredential;
import com.zentevo.hiwill.bean.db.Lesson;
import com.zentevo.hiwill.http.api.GeneralApis;
import com.zentevo.hiwill.util.HWDataStorage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HWDownloadManager implements AliMediaDownloader.OnPreparedListener,
        AliMediaDownloader.OnProgressListener, AliMediaDownloader.OnErrorListener, AliMediaDownloader.OnCompletionListener {
    /**
     * Created by getInstance on its first call and reused after that.
     */
    private static HWDownloadManager instance;
    private AliMediaDownloader aliMediaDownloader;

    /**
     * Vid, or URL for audio and PDF, of the single active download; null or empty means the slot
     * is free. Every callback reports against this value, not against the task it receives.
     */
    private String downloadingResource;
    private HWDataStorage hwDataStorage = HWDataStorage.getInstance();
    /**
     * Listeners for status changes; addDownloadHelper keeps out null and repeats, so each helper
     * gets each event once.
     */
    private List<HWDownloadHelper> downloadHelpers = new ArrayList<>();

    /**
     * Guards storage writes and helper loops; Java monitors are re-entrant, so the nested locking
     * in startAllDownload to startDownload and in stopAllDownload to stopDownload does not block
     * its own thread.
     */
    private final Object LOCK = new Object();

    public static HWDownloadManager getInstance() {
        if (instance == null) {
            instance = new HWDownloadManager();
        }
        return instance;
    }

    public void init(Context context) {
        // The key file is copied from assets only when it is absent, so a copy already in the vod
        // directory is reused.
        String localSdDir = ZYFile.getInstance().createLocalDir("vod");
        String privateKeyFile = localSdDir +"/"+ "encryptedApp.dat";
        if (!(new File(privateKeyFile)).exists()) {
            ZYFile.getInstance().copyFilesFromAssets(context,"encryptedApp.dat",privateKeyFile);
        }
        PrivateService.initService(context, privateKeyFile);

        // Right after startup no download is active, so every lesson not at status 2 gets status
        // 4, the same status stopDownload writes.
        synchronized (LOCK) {
            List<Lesson> lessons = hwDataStorage.queryLessonsByUserId();
            if (lessons != null && lessons.size() > 0) {
                for (Lesson lesson : lessons) {
                    if (lesson.getStatus() != 2) {
                        hwDataStorage.updateLesson(lesson.getVid(), 4);
                    }
                }
            }
        }

        // Video files are saved into the same vod directory, and this instance receives the
        // prepare, progress, error and completion events.
        aliMediaDownloader = AliDownloaderFactory.create(context);
        aliMediaDownloader.enableLog(false);
        aliMediaDownloader.setSaveDir(localSdDir);
        aliMediaDownloader.setOnPreparedListener(this);
        aliMediaDownloader.setOnProgressListener(this);
        aliMediaDownloader.setOnErrorListener(this);
        aliMediaDownloader.setOnCompletionListener(this);

        // Aria is initialized here because every later Aria.download(this) call depends on it.
        Aria.init(context);
    }

    /**
     * Example: with "a" in the slot, startDownload("video", "b") gives "b" status 0 and calls
     * onPrepared("b") on helpers, and "b" is picked up by startAllDownload once "a" completes.
     */
    public void startDownload(String lessonType, String vid) {
        if (!TextUtils.isEmpty(downloadingResource)) {
            synchronized (LOCK) {
                hwDataStorage.updateLesson(vid, 0);
                for (HWDownloadHelper helper : downloadHelpers) {
                    if (helper != null) {
                        helper.onPrepared(vid);
                    }
                }
            }
            return;
        }

        // The slot is claimed before the type is checked, so another call made meanwhile only
        // queues.
        downloadingResource = vid;
        if (lessonType.equals("audio") || lessonType.equals("pdf")) {
            if (vid == null || !vid.contains("/")) {
                return;
            }

            // Registering this instance lets Aria task events reach onTaskStart, onTaskRunning,
            // onTaskFail and onTaskComplete through the proxy class.
            Aria.download(this).register();
            // The local file name is the last URL segment; for "x/y/a.mp3" the split gives
            // "a.mp3", saved as the aud directory plus "/a.mp3".
            String[] split = vid.split("/");
            String filePath = "";
            if (lessonType.equals("audio")) {
                String path = ZYFile.getInstance().createLocalDir("aud");
                filePath = path + File.separator + split[split.length - 1];
            } else {
                String path = ZYFile.getInstance().createLocalDir("pdf");
                filePath = path + File.separator + split[split.length - 1];
            }
            // An existing Aria task for this URL is resumed by its entity id instead of being
            // created again.
            if (Aria.download(this).taskExists(vid)) {
                long taskId = Aria.download(this).getFirstDownloadEntity(vid).getId();
                Aria.download(this).load(taskId).resume();
            } else {
                Aria.download(this).load(vid).setFilePath(filePath).create();
            }
        } else {
            // Credentials are fetched for every video download, and the response reads
            // downloadingResource at arrival time rather than the vid passed in.
            RetrofitManager.getInstance().getHttpApis(GeneralApis.class).queryVodCredential()
                    .enqueue(new Callback<HttpResp<AliyunCredential>>() {
                        @Override
                        public void onResponse(Call<HttpResp<AliyunCredential>> call, Response<HttpResp<AliyunCredential>> response) {
                            if (response.code() == 200 && response.body() != null && downloadingResource != null) {
                                AliyunCredential credential = response.body().getData();
                                VidSts vidSts = new VidSts();
                                vidSts.setVid(downloadingResource);
                                // The title comes from the stored lesson, so a lesson with this
                                // vid has to exist in storage.
                                vidSts.setTitle(hwDataStorage.queryLessonByVid(downloadingResource).getName());
                                vidSts.setAccessKeyId(credential.getAccessKeyId());
                                vidSts.setAccessKeySecret(credential.getAccessKeySecret());
                                vidSts.setSecurityToken(credential.getSecurityToken());
                                // The requested quality does not decide the file; onPrepared
                                // always selects the first track.
                                vidSts.setQuality(Definition.DEFINITION_AUTO.getName(), false);

                                aliMediaDownloader.prepare(vidSts);
                            } else {
                                // A failed credential request frees the slot, so later calls start
                                // downloads instead of only queueing. A stop or delete while the
                                // request was out has freed it already, and nothing is prepared.
                                downloadingResource = null;
                            }
                        }

                        @Override
                        public void onFailure(Call<HttpResp<AliyunCredential>> call, Throwable t) {
                            downloadingResource = null;
                        }
                    });
        }
    }

    /**
     * Marks every lesson not at status 2 with status 0 and notifies helpers, then starts the first
     * such lesson in the query's order. If a download is already active, startDownload only
     * re-marks that first lesson.
     */
    public void startAllDownload() {
        synchronized (LOCK) {
            List<Lesson> lessons = hwDataStorage.queryLessonsByUserId();
            if (lessons != null) {
                String lessonType = null;
                String vid = null;
                for (Lesson lesson : lessons) {
                    if (lesson.getStatus() != 2) {
                        hwDataStorage.updateLesson(lesson.getVid(), 0);
                        for (HWDownloadHelper helper : downloadHelpers) {
                            if (helper != null) {
                                helper.onPrepared(lesson.getVid());
                            }
                        }
                        if (TextUtils.isEmpty(vid)) {
                            lessonType = lesson.getType();
                            vid = lesson.getVid();
                        }
                    }
                }

                // Both values come from the same first unfinished lesson, so an empty one means
                // nothing is left and Aria events are no longer needed.
                if (TextUtils.isEmpty(lessonType) || TextUtils.isEmpty(vid)) {
                    Aria.download(this).unRegister();
                } else {
                    startDownload(lessonType, vid);
                }
            }
        }
    }

    /**
     * The engine is halted only when vid is the active download; any other vid just gets status 4
     * and an onStop call, which happens in both cases.
     */
    public void stopDownload(String lessonType, String vid) {
        if (!TextUtils.isEmpty(downloadingResource) && downloadingResource.equals(vid)) {
            if (lessonType.equals("audio") || lessonType.equals("pdf")) {
                // The Aria task is found by URL first and then stopped through its id.
                long taskId = Aria.download(this).getFirstDownloadEntity(vid).getId();
                Aria.download(this).load(taskId).stop();
            } else {
                aliMediaDownloader.stop();
            }
            downloadingResource = null;
        }
        synchronized (LOCK) {
            hwDataStorage.updateLesson(vid, 4);
            for (HWDownloadHelper helper : downloadHelpers) {
                if (helper != null) {
                    helper.onStop(vid);
                }
            }
        }
    }

    /**
     * Only the active lesson halts an engine; every other unfinished lesson just gets status 4 and
     * onStop.
     */
    public void stopAllDownload() {
        synchronized (LOCK) {
            List<Lesson> lessons = hwDataStorage.queryLessonsByUserId();
            if (lessons != null && lessons.size() > 0) {
                for (Lesson lesson : lessons) {
                    if (lesson.getStatus() != 2) {
                        stopDownload(lesson.getType(), lesson.getVid());
                    }
                }
            }
        }
    }

    /**
     * Removes the partial file through the engine only for the active vid, then deletes the stored
     * lesson in every case; helpers are not notified.
     */
    public void deleteDownload(String lessonType, String vid) {
        if (!TextUtils.isEmpty(downloadingResource) && downloadingResource.equals(vid)) {
            if (lessonType.equals("audio") || lessonType.equals("pdf")) {
                long taskId = Aria.download(this).getFirstDownloadEntity(vid).getId();
                // Cancelling with true also removes the downloaded file.
                Aria.download(this).load(taskId).cancel(true);
            } else {
                aliMediaDownloader.stop();
                aliMediaDownloader.deleteFile();
            }
            downloadingResource = null;
        }
        synchronized (LOCK) {
            hwDataStorage.deleteLessonByVid(vid);
        }
    }

    public void deleteAllDownLoad() {
        synchronized (LOCK) {
            // All Aria tasks are stopped and removed first, so deleteDownload below mainly matters
            // for the stored records and an active video download.
            Aria.download(this).stopAllTask();
            Aria.download(this).removeAllTask(true);

            List<Lesson> lessons = hwDataStorage.queryUnfinishedLessons();
            if (lessons != null && lessons.size() > 0) {
                for (Lesson lesson : lessons) {
                    deleteDownload(lesson.getType(), lesson.getVid());
                }
            }
        }
    }

    /**
     * Aliyun callback: writes status 0, selects the track and starts, then writes status 1 with
     * the track's file size, so helpers see onPrepared followed by onStart.
     */
    @Override
    public void onPrepared(MediaInfo mediaInfo) {
        synchronized (LOCK) {
            hwDataStorage.updateLesson(downloadingResource, 0);
            for (HWDownloadHelper helper : downloadHelpers) {
                if (helper != null) {
                    helper.onPrepared(downloadingResource);
                }
            }
        }
        // The first track is taken whatever quality was requested.
        TrackInfo trackInfo = mediaInfo.getTrackInfos().get(0);
        aliMediaDownloader.selectItem(trackInfo.getIndex());
        aliMediaDownloader.start();
        synchronized (LOCK) {
            hwDataStorage.updateLesson(downloadingResource, 1, trackInfo.getVodFileSize());
            for (HWDownloadHelper helper : downloadHelpers) {
                if (helper != null) {
                    helper.onStart(downloadingResource);
                }
            }
        }
    }

    /**
     * Aria counterpart of onPrepared; Aria has already started, so status 0 and status 1 with the
     * file size follow each other directly.
     */
    public void onTaskStart(DownloadTask task) {
        synchronized (LOCK) {
            hwDataStorage.updateLesson(downloadingResource, 0);
            for (HWDownloadHelper helper : downloadHelpers) {
                if (helper != null) {
                    helper.onPrepared(downloadingResource);
                }
            }
        }
        synchronized (LOCK) {
            hwDataStorage.updateLesson(downloadingResource, 1, task.getFileSize());
            for (HWDownloadHelper helper : downloadHelpers) {
                if (helper != null) {
                    helper.onStart(downloadingResource);
                }
            }
        }
    }

    /**
     * Progress is only forwarded to helpers and is not stored.
     */
    @Override
    public void onDownloadingProgress(int i) {
        synchronized (LOCK) {
            for (HWDownloadHelper helper : downloadHelpers) {
                if (helper != null) {
                    helper.onProgress(downloadingResource, i);
                }
            }
        }
    }

    public void onTaskRunning(DownloadTask task) {
        synchronized (LOCK) {
            for (HWDownloadHelper helper : downloadHelpers) {
                if (helper != null) {
                    // Aria's percent goes to the same helper method as Aliyun progress.
                    helper.onProgress(downloadingResource, task.getPercent());
                }
            }
        }
    }

    /**
     * Progress reported after the download itself is ignored.
     */
    @Override
    public void onProcessingProgress(int i) {

    }

    /**
     * Writes status 3, passes the error code and message to helpers and frees the slot; unlike
     * completion it does not call startAllDownload, so queued lessons wait for the next start
     * call.
     */
    @Override
    public void onError(ErrorInfo errorInfo) {
        synchronized (LOCK) {
            hwDataStorage.updateLesson(downloadingResource, 3);
            for (HWDownloadHelper helper : downloadHelpers) {
                if (helper != null) {
                    helper.onError(downloadingResource, errorInfo.getCode().getValue(), errorInfo.getMsg());
                }
            }
            downloadingResource = null;
        }
    }

    /**
     * Writes status 3 and frees the slot; helpers get code 0 and a null message because the proxy
     * drops the exception.
     */
    public void onTaskFail(DownloadTask task) {
        synchronized (LOCK) {
            hwDataStorage.updateLesson(downloadingResource, 3);
            for (HWDownloadHelper helper : downloadHelpers) {
                if (helper != null) {
                    helper.onError(downloadingResource, 0, null);
                }
            }
            downloadingResource = null;
        }
    }

    /**
     * Writes status 2 with the saved file path, frees the slot, then calls startAllDownload after
     * releasing LOCK so the next unfinished lesson begins.
     */
    @Override
    public void onCompletion() {
        synchronized (LOCK) {
            hwDataStorage.updateLesson(downloadingResource, 2, aliMediaDownloader.getFilePath());
            for (HWDownloadHelper helper : downloadHelpers) {
                if (helper != null) {
                    helper.onCompletion(downloadingResource);
                }
            }
            downloadingResource = null;
        }
        startAllDownload();
    }

    /**
     * Same as onCompletion, with the file path taken from the Aria task.
     */
    public void onTaskComplete(DownloadTask task) {
        synchronized (LOCK) {
            hwDataStorage.updateLesson(downloadingResource, 2, task.getFilePath());
            for (HWDownloadHelper helper : downloadHelpers) {
                if (helper != null) {
                    helper.onCompletion(downloadingResource);
                }
            }
            downloadingResource = null;
        }
        startAllDownload();
    }

    public void addDownloadHelper(HWDownloadHelper helper) {
        if (helper != null && !downloadHelpers.contains(helper)) {
            downloadHelpers.add(helper);
        }
    }

    /**
     * Removal matches by equals; null is ignored.
     */
    public void removeDownloadHelper(HWDownloadHelper helper) {
        if (helper != null) {
            downloadHelpers.remove(helper);
        }
    }
}
