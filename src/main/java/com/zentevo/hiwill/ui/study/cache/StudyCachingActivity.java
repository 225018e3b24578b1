/*
 * Lists every course's unfinished lessons as rows built by hand into llRoot. Each row is updated
 * live from download manager callbacks: progress bar, speed estimate, size text, a paused label,
 * and removal on completion. Rows are tracked in parallel maps keyed by lesson vid, filled once in
 * onCreate. The two bottom buttons switch roles on isManager: pause-all and start-all normally,
 * select-all and delete in manage mode. Deleting calls the download manager on an IO thread and
 * removes each row on the main thread, and the screen closes when no row remains.
 */
package com.zentevo.hiwill.ui.study.cache;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.base.view.SwipeMenuLayout;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWActivity;
import com.zentevo.hiwill.bean.db.Course;
import com.zentevo.hiwill.bean.db.Lesson;
import com.zentevo.hiwill.util.HWDataStorage;
import com.zentevo.hiwill.util.download.HWDownloadHelper;
import com.zentevo.hiwill.util.download.HWDownloadManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 缓存中
 */
public class StudyCachingActivity extends HWActivity {
    @BindView(R.id.btn_pause)
    Button btnPause;
    @BindView(R.id.btn_start)
    Button btnStart;
    @BindView(R.id.btn_manage)
    Button btnManage;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;

    /**
     * True while in manage mode. It decides whether btnPause and btnStart select and delete, or
     * pause and start downloads.
     */
    private boolean isManager;
    /**
     * Size in KB of the lesson named by preVid. It is shared by all rows and recomputed only when
     * callbacks switch to a different vid.
     */
    private float totalSize;
    private String preVid;


    /**
     * Every map is keyed by lesson vid and filled together in addDownloadingView.
     * removeDownloadingView takes the vid out of checkBoxMap and lessonViewMap.
     */
    private HashMap<String, SwipeMenuLayout> lessonViewMap = new HashMap<>();
    private HashMap<String, CheckBox> checkBoxMap = new HashMap<>();
    private HashMap<String, ProgressBar> progressBarMap = new HashMap<>();
    private HashMap<String, TextView> tvSpeedMap = new HashMap<>();
    private HashMap<String, TextView> tvSizeMap = new HashMap<>();
    /**
     * Last reported percent per vid, used as the baseline for the speed estimate. Each row starts
     * at 0.
     */
    private HashMap<String, Integer> progressMap = new HashMap<>();

    private HWDataStorage dataStorage = HWDataStorage.getInstance();
    private HWDownloadManager downloadManager = HWDownloadManager.getInstance();
    /**
     * Registered in onCreate and removed in onDestroy.
     */
    private HWDownloadHelper downloadHelper = new HWDownloadHelper() {
        @Override
        public void onProgress(String vid, int progress) {
            super.onProgress(vid, progress);

            // The first progress callback hides the dialog shown by a row tap or by start-all.
            dismissProgress();

            ProgressBar progressBar = progressBarMap.get(vid);
            if (progressBar != null) {
                progressBar.setProgress(progress);
            }

            // Storage is queried only when the vid changes, so interleaved downloads re-query on
            // each switch. If the lesson is not found, the previous totalSize and preVid are kept.
            if (TextUtils.isEmpty(preVid) || !preVid.equals(vid)) {
                Lesson lesson = dataStorage.queryLessonByVid(vid);
                if (lesson != null) {
                    totalSize = lesson.getSize() / 1024F;
                    preVid = vid;
                }
            }
            TextView tvSpeed = tvSpeedMap.get(vid);
            Integer oldProgress = progressMap.get(vid);

            if (tvSpeed != null) {
                // The percent gained times totalSize divided by 20 equals the KB gained since the
                // last callback times five. For example, with 2048 KB and progress going from 10
                // to 12, 2*2048/20 = 204.8 gives "204.80KB/s". A drop in progress clamps to 0, and
                // values from 1024 up are shown in MB.
                float speed = (progress - (oldProgress == null ? 0 : oldProgress)) * totalSize / 20F;
                speed = speed < 0 ? 0 : speed;
                if (speed < 1024) {
                    tvSpeed.setText(String.format("%.2fKB/s", speed));
                } else {
                    tvSpeed.setText(String.format("%.2fMB/s", speed / 1024));
                }
            }
            TextView tvSize = tvSizeMap.get(vid);
            if (tvSize != null) {
                String downLoadSizeStr;
                String totalSizeStr;
                totalSizeStr = totalSize < 1024 ? String.format("%.2fKB", totalSize) : String.format("%.2fMB", totalSize / 1024);

                // Progress is a percent, so 50 of 3072 KB gives 1536 KB, shown as "1.50MB/3.00MB".
                float downLoadSize = progress / 100F * totalSize;

                downLoadSizeStr = downLoadSize < 1024 ? String.format("%.2fKB", downLoadSize) : String.format("%.2fMB", downLoadSize / 1024);
                tvSize.setText(String.format("%s/%s", downLoadSizeStr, totalSizeStr));
            }

            // Stored after display so the next callback measures its gain from this one.
            progressMap.put(vid, progress);
        }

        @Override
        public void onStop(String vid) {
            super.onStop(vid);

            TextView tvSpeed = tvSpeedMap.get(vid);
            if (tvSpeed != null) {
                tvSpeed.setText("已暂停");

            }
        }

        @Override
        public void onCompletion(String vid) {
            super.onCompletion(vid);

            // A finished download leaves this list, and removing the last row closes the screen.
            removeDownloadingView(vid);
        }
    };

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, StudyCachingActivity.class));
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_course_auto_caching;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Rows are built only here, once per activity instance.
        addDownloadingView();

        downloadManager.addDownloadHelper(downloadHelper);
    }

    private void addDownloadingView() {
        List<Course> courseList = dataStorage.queryCourses();
        for (final Course course : courseList) {
            List<Lesson> lessonList = dataStorage.queryUnfinishedLessons(course.getCourseId());
            // Courses with no unfinished lesson get no header block.
            if (lessonList == null || lessonList.size() == 0) {
                continue;
            }
            View view = getLayoutInflater().inflate(R.layout.item_auto_caching_head, null);
            TextView tvChapter = view.findViewById(R.id.tv_chapter);
            LinearLayout llLesson = view.findViewById(R.id.ll_lesson);
            tvChapter.setText(course.getName());
            for (final Lesson lesson : lessonList) {
                SwipeMenuLayout lessonView = (SwipeMenuLayout) getLayoutInflater().inflate(R.layout.item_auto_caching_child, null);
                CheckBox cb = lessonView.findViewById(R.id.cb);
                TextView tvName = lessonView.findViewById(R.id.tv_name);
                ProgressBar pb = lessonView.findViewById(R.id.pb);
                TextView tvSpeed = lessonView.findViewById(R.id.tv_speed);
                TextView tvSize = lessonView.findViewById(R.id.tv_size);
                // The tag holds the lesson type, which delete() later passes to deleteDownload
                // together with the vid.
                cb.setTag(lesson.getType());
                cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        int count = 0;
                        for (Map.Entry<String, CheckBox> entry : checkBoxMap.entrySet()) {
                            count = count + (entry.getValue().isChecked() ? 1 : 0);
                        }
                        btnStart.setText(String.format("删除%s", count > 0 ? String.format("（%d）", count) : ""));
                        if (count == checkBoxMap.size()) {
                            btnPause.setText("取消全选");
                        } else {
                            btnPause.setText("全选");
                        }
                    }
                });
                tvName.setText(lesson.getName());
                // download status codes: -1 not started, 0 preparing, 3 error, 4 paused
                if (lesson.getStatus() == -1) {
                    tvSpeed.setText("未开始");
                } else if (lesson.getStatus() == 0) {
                    tvSpeed.setText("准备下载");
                } else if (lesson.getStatus() == 3) {
                    tvSpeed.setText("下载出错");
                } else if (lesson.getStatus() == 4) {
                    tvSpeed.setText("下载暂停");
                }
                lessonView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The status is re-read at click time, since the captured lesson holds its
                        // status from when the row was built. Stop uses the captured type, while
                        // start uses the fresh one.
                        Lesson newLesson = dataStorage.queryLessonByVid(lesson.getVid());
                        // status 1: currently downloading
                        if (newLesson.getStatus() == 1) {
                            downloadManager.stopDownload(lesson.getType(), lesson.getVid());
                        } else {
                            showProgress();
                            downloadManager.startDownload(newLesson.getType(), lesson.getVid());
                        }
                    }
                });

                // The row goes into its course's lesson container, and the same vid keys all six
                // maps.
                llLesson.addView(lessonView);
                lessonViewMap.put(lesson.getVid(), lessonView);
                checkBoxMap.put(lesson.getVid(), cb);
                progressBarMap.put(lesson.getVid(), pb);
                tvSpeedMap.put(lesson.getVid(), tvSpeed);
                tvSizeMap.put(lesson.getVid(), tvSize);
                progressMap.put(lesson.getVid(), 0);
            }
            llRoot.addView(view);
        }
    }

    @OnClick({R.id.btn_back, R.id.btn_manage, R.id.btn_pause, R.id.btn_start})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_manage:
                // The button stays disabled for 500 ms after each toggle, so repeat taps inside
                // that window are ignored.
                btnManage.setEnabled(false);
                // The mode is decided by the label text, while isManager mirrors it for the other
                // buttons.
                if (btnManage.getText().equals("管理")) {
                    isManager = true;
                    btnManage.setText("取消");
                    for (Map.Entry<String, SwipeMenuLayout> entry : lessonViewMap.entrySet()) {
                        entry.getValue().open();
                    }
                    btnPause.setText("全选");
                    btnStart.setText("删除");
                    btnStart.setTextColor(Color.parseColor("#FF933A"));
                } else {
                    isManager = false;
                    btnManage.setText("管理");
                    // Unchecking fires each box's listener, which rewrites both labels, so the
                    // normal labels are set after this loop.
                    for (Map.Entry<String, CheckBox> entry : checkBoxMap.entrySet()) {
                        entry.getValue().setChecked(false);
                    }
                    for (Map.Entry<String, SwipeMenuLayout> entry : lessonViewMap.entrySet()) {
                        entry.getValue().close();
                    }
                    btnPause.setText("全部暂停");
                    btnStart.setText("全部开始");
                    btnStart.setTextColor(Color.parseColor("#444444"));
                }
                btnManage.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        btnManage.setEnabled(true);
                    }
                }, 500);
                break;
            case R.id.btn_pause:
                if (isManager) {
                    if (btnPause.getText().equals("全选")) {
                        for (Map.Entry<String, CheckBox> entry : checkBoxMap.entrySet()) {
                            entry.getValue().setChecked(true);
                        }
                        btnPause.setText("取消全选");
                    } else {
                        for (Map.Entry<String, CheckBox> entry : checkBoxMap.entrySet()) {
                            entry.getValue().setChecked(false);
                        }
                        btnPause.setText("全选");
                    }
                } else {
                    // Outside manage mode, pause stops every download, and start shows progress
                    // until the first progress callback dismisses it.
                    downloadManager.stopAllDownload();
                }
                break;
            case R.id.btn_start:
                if (isManager) {
                    delete();
                } else {
                    showProgress();
                    downloadManager.startAllDownload();
                }
                break;
        }
    }


    private void delete() {
        // The checked rows are read here on the main thread, since each removed row leaves the maps.
        final Map<String, String> checked = new LinkedHashMap<>();
        // The snapshot keeps checkBoxMap's iteration order, and the IO thread reads only this map.
        for (Map.Entry<String, CheckBox> entry : checkBoxMap.entrySet()) {
            if (entry.getValue().isChecked())
                checked.put(entry.getKey(), String.valueOf(entry.getValue().getTag()));
        }
        Observable
                .create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> e) throws Exception {
                        for (Map.Entry<String, String> entry : checked.entrySet()) {
                            String vid = entry.getKey();
                            // Each vid is emitted right after its deleteDownload call, so rows
                            // disappear one by one as they are processed.
                            downloadManager.deleteDownload(entry.getValue(), vid);
                            e.onNext(vid);
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String vid) throws Exception {
                        // The row goes first: unticking its checkbox writes the manage-mode labels,
                        // which the reset below then replaces. This runs once per deleted vid.
                        removeDownloadingView(vid);
                        for (Map.Entry<String, SwipeMenuLayout> entry : lessonViewMap.entrySet()) {
                            entry.getValue().close();
                        }

                        isManager = false;
                        btnPause.setText("全部暂停");
                        btnStart.setText("全部开始");
                        btnStart.setTextColor(Color.parseColor("#444444"));
                        btnManage.setText("管理");
                    }
                });
    }

    /**
     * The vid is taken out of both maps; an unknown vid is ignored. When its course has no
     * rows left the header goes too, and the screen closes once no course remains.
     */
    private void removeDownloadingView(String vid) {
        // The row leaves checkBoxMap before it is unchecked, so the checkbox listener fired by
        // setChecked counts only the remaining rows.
        CheckBox cb = checkBoxMap.remove(vid);
        if (cb == null) {
            return;
        }
        cb.setChecked(false);

        View lessonView = lessonViewMap.remove(vid);
        // The parent is the course's lesson container. When it becomes empty, the view holding it
        // is removed from llRoot.
        ViewGroup lessonViewParent = (ViewGroup) lessonView.getParent();
        if (lessonViewParent != null) {
            lessonViewParent.removeView(lessonView);
            if (lessonViewParent.getChildCount() == 0) {
                ViewGroup courseView = (ViewGroup) lessonViewParent.getParent();

                llRoot.removeView(courseView);
            }
        }

        // Closes the screen once the last course block is gone.
        if (llRoot.getChildCount() == 0) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Paired with addDownloadHelper in onCreate, so callbacks stop reaching this destroyed
        // screen.
        downloadManager.removeDownloadHelper(downloadHelper);
    }

}
