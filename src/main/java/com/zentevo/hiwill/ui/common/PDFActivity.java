/*
 * Hosts a DetailPDFFragment in fl and, when launched with a contentId and arrangementStudentId,
 * reports viewing time through CourseModel. One record is submitted with a duration of 1 at
 * creation, then one every 20 seconds while the screen is resumed, carrying a running total. The
 * id from the first successful response is kept and sent with every later record. The resumed and
 * inFlight flags tie the timer to the responses, so only one chain of ticks runs and none runs
 * while paused.
 */
package com.zentevo.hiwill.ui.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.util.StatusBarManager;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWActivity;
import com.zentevo.hiwill.bean.item.ItemCourseLearningRecord;
import com.zentevo.hiwill.http.HWHttpObserver;
import com.zentevo.hiwill.model.child.CourseModel;
import com.zentevo.hiwill.ui.study.common.media.child.DetailPDFFragment;

public class PDFActivity extends HWActivity {

    /**
     * Leaves all three ids null, so onCreate submits no records.
     */
    public static void startActivity(Context context, String url) {
        startActivity(context, url, null, null, null);
    }

    /**
     * contentId and arrangementStudentId must both be non-null for reporting to start, while
     * studentContentId may be null.
     */
    public static void startActivity(Context context, String url, String contentId, String studentContentId, String arrangementStudentId) {
        Intent intent = new Intent(context, PDFActivity.class);
        intent.putExtra("pdf_url", url);
        intent.putExtra("contentId", contentId);
        intent.putExtra("studentContentId", studentContentId);
        intent.putExtra("arrangementStudentId", arrangementStudentId);
        context.startActivity(intent);
    }

    @BindDimen(R.dimen.video_view_height)
    int height;
    @BindView(R.id.fl)
    FrameLayout fl;

    /**
     * Seconds reported so far, where each tick adds 20 before submitting, so the ticks send 20,
     * 40, 60 and so on.
     */
    private int duration;
    /**
     * Record id, null until the first success, so the initial submit at creation goes out without
     * one.
     */
    private String id;
    private String contentId;
    private String studentContentId;
    private String arrangementStudentId;
    /**
     * True between onResume and onPause, and responses post the next tick only while it is set.
     */
    private boolean resumed;
    /**
     * True from each submit until its response arrives, and it stops onResume from starting a
     * second chain.
     */
    private boolean inFlight;

    private CourseModel courseModel;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_pdf;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarManager.setStatusBarTextColor(getWindow(), false);

        DetailPDFFragment fragment = new DetailPDFFragment(fl);
        fragment.setArguments(getIntent().getStringExtra("pdf_url"), getIntent().getStringExtra("course_id"), getIntent().getStringExtra("lesson_id"), true, true, null,
                getIntent().getBooleanExtra("is_private", false));
        fragment.setCourseName(getIntent().getStringExtra("course_name"));
        loadRootFragment(R.id.fl, fragment);

        Intent intent = getIntent();
        contentId = intent.getStringExtra("contentId");
        studentContentId = intent.getStringExtra("studentContentId");
        arrangementStudentId = intent.getStringExtra("arrangementStudentId");

        courseModel = getDefaultViewModelProviderFactory().create(CourseModel.class);
        courseModel.getRecordResp().observe(this, new HWHttpObserver<HttpResp<ItemCourseLearningRecord>>(this) {
            @Override
            public void onSuccess(HttpResp<ItemCourseLearningRecord> data) {
                if (TextUtils.isEmpty(id)) {
                    // Only the first id received is stored, and later responses never replace it.
                    id = data.getData().getId();
                }
                // The next tick is posted only after a response, either success or error, so at
                // most one report is pending at a time. None is posted while the screen is paused.
                inFlight = false;
                if (resumed)
                    fl.getHandler().postDelayed(runnable, 20 * 1000);
            }

            @Override
            public void onError(HttpResp data) {
                // An error still restarts the timer, so reporting goes on after a failed submit.
                inFlight = false;
                if (resumed)
                    fl.getHandler().postDelayed(runnable, 20 * 1000);
            }
        });

        if (contentId != null && arrangementStudentId != null) {
            inFlight = true;
            // This opening submit is flagged in flight, so the first onResume waits for its
            // response instead of posting a tick.
            courseModel.submitResourceRecord(id, contentId, studentContentId, arrangementStudentId, 1);
        }

    }
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Time spent paused is not counted because onPause removes the pending tick, and
            // resuming starts a fresh 20-second wait.
            duration += 20;
            inFlight = true;
            courseModel.submitResourceRecord(id, contentId, studentContentId, arrangementStudentId, duration);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        // If a submit is pending, its response will post the next tick, and posting here as well
        // would run two chains.
        if (contentId != null && arrangementStudentId != null && !inFlight)
            fl.postDelayed(runnable, 20 * 1000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        // This drops a pending tick. onResume posts it again.
        fl.getHandler().removeCallbacks(runnable);
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        // The back button only finishes the activity, and any pending tick is removed by onPause.
        finish();
    }
}
