/*
 * Plays a video through a DetailVODFragment in fl and reports viewing time through CourseModel
 * when launched with a contentId and arrangementStudentId. Reporting sends one record with 1 at
 * creation, then one every 20 seconds while resumed with the running total in seconds. The resumed
 * and inFlight flags make sure each response posts the next tick only while the screen is visible,
 * and onResume starts one only when no submit is pending. On a configuration change, fl is resized
 * to a fixed height in portrait and made fullscreen in landscape.
 */
package com.zentevo.hiwill.ui.common;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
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
import com.zentevo.hiwill.ui.study.common.media.child.DetailVODFragment;

public class VideoActivity extends HWActivity {

    /**
     * Plays a url with no course data, no reporting and isShare false.
     */
    public static void startActivity(Context context, String url) {
        startActivity(context, url, null, null, false, null);
    }

    public static void startActivity(Context context, String url, boolean isShare) {
        startActivity(context, url, null, null, false, null, isShare);
    }

    public static void startActivity(Context context, String url, String id, String lessonId, boolean isPrivate, String courseName) {
        // Forwards with isShare false, so "is_local" is stored as false.
        startActivity(context, url, id, lessonId, isPrivate, courseName, false);
    }

    public static void startActivity(Context context, String url, String id, String lessonId, boolean isPrivate, String courseName, boolean isShare) {
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra("video_url", url);
        intent.putExtra("course_id", id);
        intent.putExtra("course_name", courseName);
        intent.putExtra("lesson_id", lessonId);
        intent.putExtra("is_private", isPrivate);
        // isShare is stored under "is_local", which onCreate passes to the fragment as its fifth
        // argument.
        intent.putExtra("is_local", isShare);
        context.startActivity(intent);
    }

    /**
     * Sets only the url and reporting ids, so the fragment gets null course and lesson ids and
     * false flags.
     */
    public static void startActivity(Context context, String url, String contentId, String studentContentId, String arrangementStudentId) {
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra("video_url", url);
        intent.putExtra("contentId", contentId);
        intent.putExtra("studentContentId", studentContentId);
        intent.putExtra("arrangementStudentId", arrangementStudentId);
        context.startActivity(intent);
    }

    /**
     * Pixel height that updatePreviewSize gives fl in portrait.
     */
    @BindDimen(R.dimen.video_view_height)
    int height;
    @BindView(R.id.fl)
    FrameLayout fl;

    /**
     * Seconds reported so far, where each tick adds 20 first, so the ticks send 20, 40, 60 and so
     * on.
     */
    private int duration;
    /**
     * Null until the first successful response, so the opening submit goes out without an id.
     */
    private String id;
    private String contentId;
    private String studentContentId;
    private String arrangementStudentId;
    /**
     * Set only between onResume and onPause, and it gates posting from the response callbacks.
     */
    private boolean resumed;
    /**
     * True from each submit until its response, and it keeps onResume from starting a second
     * chain.
     */
    private boolean inFlight;

    private CourseModel courseModel;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_video;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarManager.setStatusBarTextColor(getWindow(), false);

        Intent intent = getIntent();
        contentId = intent.getStringExtra("contentId");
        studentContentId = intent.getStringExtra("studentContentId");
        arrangementStudentId = intent.getStringExtra("arrangementStudentId");

        DetailVODFragment fragment = new DetailVODFragment();
        fragment.setArguments(getIntent().getStringExtra("video_url"), getIntent().getStringExtra("course_id"), getIntent().getStringExtra("lesson_id"), true,
                getIntent().getBooleanExtra("is_local", false), null, getIntent().getBooleanExtra("is_private", false));
        fragment.setCourseName(getIntent().getStringExtra("course_name"));
        loadRootFragment(R.id.fl, fragment);

        courseModel = getDefaultViewModelProviderFactory().create(CourseModel.class);
        courseModel.getRecordResp().observe(this, new HWHttpObserver<HttpResp<ItemCourseLearningRecord>>(this) {
            @Override
            public void onSuccess(HttpResp<ItemCourseLearningRecord> data) {
                if (TextUtils.isEmpty(id)) {
                    // Keeps the first id received, and later responses leave it unchanged.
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
                // A failed submit still restarts the timer, so reporting continues after errors.
                inFlight = false;
                if (resumed)
                    fl.getHandler().postDelayed(runnable, 20 * 1000);
            }
        });

        // Reporting starts only when both ids were passed, and studentContentId may be null.
        if (contentId != null && arrangementStudentId != null) {
            inFlight = true;
            courseModel.submitResourceRecord(id, contentId, studentContentId, arrangementStudentId, 1);
        }

    }

    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Paused time is not counted because onPause removes the pending tick.
            duration += 20;
            inFlight = true;
            courseModel.submitResourceRecord(id, contentId, studentContentId, arrangementStudentId, duration);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        // While a submit is pending, its response posts the next tick, so posting here would
        // double the chain.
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

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Runs when the platform hands a configuration change to this activity instead of
        // recreating it.
        super.onConfigurationChanged(newConfig);
        updatePreviewSize();
    }

    private void updatePreviewSize() {
        // Reads the orientation from the current resources, and any value other than portrait or
        // landscape leaves fl unchanged.
        int orientation = this.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Leaving landscape clears fullscreen and shows the system bars again before fl
            // returns to the bound height.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            fl.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            // The layout params object is changed in place rather than replaced.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) fl.getLayoutParams();
            layoutParams.height = height;
            layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape hides the status and navigation bars with immersive sticky mode and
            // stretches fl over the whole window.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            fl.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | // hide nav bar
                    View.SYSTEM_UI_FLAG_FULLSCREEN | // hide status bar
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) fl.getLayoutParams();
            layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
            layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
        }
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        // The back button finishes the activity, and pending ticks are dropped by onPause.
        finish();
    }
}
