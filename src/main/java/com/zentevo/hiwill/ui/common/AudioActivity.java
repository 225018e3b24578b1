/*
 * Hosts an audio player fragment for a URL and, when launched with content ids, reports learning
 * progress through CourseModel while the screen is resumed. Three launchers fill different extras:
 * the URL alone, course details for the fragment, or the content ids that turn reporting on.
 * onCreate sends a first report with duration 1, and each response queues the next report 20 s
 * later. onResume and onPause start and stop that chain, and inFlight stops onResume from queuing
 * a second report while one is still pending.
 */
package com.zentevo.hiwill.ui.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.util.StatusBarManager;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWActivity;
import com.zentevo.hiwill.bean.item.ItemCourseLearningRecord;
import com.zentevo.hiwill.http.HWHttpObserver;
import com.zentevo.hiwill.model.child.CourseModel;
import com.zentevo.hiwill.ui.study.common.media.child.DetailAUDFragment;

public class AudioActivity extends HWActivity {

    @BindView(R.id.fl)
    FrameLayout fl;

    private CourseModel courseModel;

    //上传学习数据
    private int duration;
    /**
     * duration above grows by 20 with each timed report, giving 20, 40 and 60 after three runs. id
     * starts null, is taken from the first successful response and is sent with every later
     * report.
     */
    private String id;
    private String contentId;
    private String studentContentId;
    private String arrangementStudentId;
    /**
     * resumed decides whether a response queues the next report. inFlight is true from a submit
     * until its response arrives.
     */
    private boolean resumed;
    private boolean inFlight;

    public static void startActivity(Context context, String audioUrl) {
        startActivity(context, audioUrl, null, null, false);
    }

    public static void startActivity(Context context, String audioUrl, String courseId, String lessonId, boolean isPrivate) {
        Intent intent = new Intent(context, AudioActivity.class);
        intent.putExtra("audio_url", audioUrl);
        intent.putExtra("course_id", courseId);
        intent.putExtra("lesson_id", lessonId);
        intent.putExtra("is_private", isPrivate);
        context.startActivity(intent);
    }

    /**
     * Only this launcher sets the reporting extras. It leaves course_id, lesson_id and is_private
     * unset, so the fragment receives null, null and false.
     */
    public static void startActivity(Context context, String audioUrl, String contentId, String studentContentId, String arrangementStudentId) {
        Intent intent = new Intent(context, AudioActivity.class);
        intent.putExtra("audio_url", audioUrl);
        intent.putExtra("contentId", contentId);
        intent.putExtra("studentContentId", studentContentId);
        intent.putExtra("arrangementStudentId", arrangementStudentId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_audio;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarManager.setStatusBarTextColor(getWindow(), false);

        DetailAUDFragment fragment = new DetailAUDFragment();
        fragment.setArguments(getIntent().getStringExtra("audio_url"),
                getIntent().getStringExtra("course_id"),
                getIntent().getStringExtra("lesson_id"),
                true,
                true,
                null,
                getIntent().getBooleanExtra("is_private", false));
        loadRootFragment(R.id.fl, fragment);

        Intent intent = getIntent();
        contentId = intent.getStringExtra("contentId");
        studentContentId = intent.getStringExtra("studentContentId");
        arrangementStudentId = intent.getStringExtra("arrangementStudentId");

        courseModel = getDefaultViewModelProviderFactory().create(CourseModel.class);
        courseModel.getRecordResp().observe(this, new HWHttpObserver<HttpResp<ItemCourseLearningRecord>>(this) {

            @Override
            public void onSuccess(HttpResp<ItemCourseLearningRecord> response) {
                if (TextUtils.isEmpty(id))
                    id = response.getData().getId();
                // The next report is queued 20 s after each response, success or failure, while the
                // screen is resumed, so reports are chained rather than on a fixed timer.
                inFlight = false;
                if (resumed)
                    fl.getHandler().postDelayed(runnable, 20 * 1000);
            }

            @Override
            public void onError(HttpResp response) {
                inFlight = false;
                if (resumed)
                    fl.getHandler().postDelayed(runnable, 20 * 1000);
            }
        });

        // Reporting starts only when both contentId and arrangementStudentId arrived, while
        // studentContentId may be null.
        if (contentId != null && arrangementStudentId != null) {
            inFlight = true;
            courseModel.submitResourceRecord(id, contentId, studentContentId, arrangementStudentId, 1);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        // While a report is pending, its response callback queues the next one, so skipping here
        // avoids running two timers.
        if (contentId != null && arrangementStudentId != null && !inFlight)
            fl.postDelayed(runnable, 20 * 1000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        // Dropping the pending report stops the chain. onResume queues it again.
        fl.getHandler().removeCallbacks(runnable);
    }

    /**
     * Each run stands for one 20 000 ms interval, so duration rises by 20 before it is sent.
     */
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            duration += 20;
            inFlight = true;
            courseModel.submitResourceRecord(id, contentId, studentContentId, arrangementStudentId, duration);
        }
    };

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        finish();
    }
}
