/*
 * Base class for media fragments. It holds lesson arguments for subclasses, counts playback
 * seconds and reports them to the server. All setters write into one bundle field, so
 * setCourseName adds to what setArguments stored; onLazyInitView copies the values into protected
 * fields. Subclasses call startTiming and statistics, and each report goes through the private or
 * the hiwill view model, chosen by isPrivate. The models are created in onActivityCreated, so
 * statistics must not run before that.
 */
package com.zentevo.hiwill.ui.study.common.media;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.TextView;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.hiwill.base.HWFragment;
import com.zentevo.hiwill.http.HWHttpObserver;
import com.zentevo.hiwill.model.child.HiwillStudyVideoModel;
import com.zentevo.hiwill.model.child.PrivateStudyVideoModel;

import java.util.Map;

public abstract class DetailMediaFragment extends HWFragment {

    protected String resourceUrl;
    protected String courseId;
    protected String courseName;
    protected String lessonId;
    protected boolean isAutoPlay;
    protected boolean isLocal;
    protected String posterUrl;
    protected boolean isPrivate;

    /**
     * Reused by every setter; later calls overwrite the same keys instead of starting a fresh
     * bundle.
     */
    private final Bundle bundle = new Bundle();
    private HiwillStudyVideoModel hiwillStudyVideoModel;
    private PrivateStudyVideoModel privateStudyVideoModel;

    protected String statisticsId;
    /**
     * Only a report sent with this flag set stores the id the server returns. The flag is cleared
     * once an id is stored.
     */
    private boolean isSaveStatisticsId;

    private CountDownTimer countDownTimer;
    protected int currentDuration;
    protected int totalDuration;

    /**
     * The shorter overloads fill in a null posterUrl and then isPrivate false.
     */
    public void setArguments(String resourceUrl, String courseId, String lessonId, boolean isAutoPlay, boolean isLocal) {
        setArguments(resourceUrl, courseId, lessonId, isAutoPlay, isLocal, null);
    }

    public void setArguments(String resourceUrl, String courseId, String lessonId, boolean isAutoPlay, boolean isLocal, String posterUrl) {
        setArguments(resourceUrl, courseId, lessonId, isAutoPlay, isLocal, posterUrl, false);
    }

    public void setArguments(String resourceUrl, String courseId, String lessonId, boolean isAutoPlay, boolean isLocal, String posterUrl, boolean isPrivate) {
        bundle.putString("resource_url", resourceUrl);
        bundle.putString("course_id", courseId);
        bundle.putString("lesson_id", lessonId);
        bundle.putBoolean("is_auto_play", isAutoPlay);
        bundle.putBoolean("is_local", isLocal);
        bundle.putString("poster_url", posterUrl);
        bundle.putBoolean("is_private", isPrivate);
        setArguments(bundle);
    }

    /**
     * Because it writes into the shared bundle, calling this after setArguments keeps the keys
     * already stored.
     */
    public void setCourseName(String courseName) {
        bundle.putString("course_name", courseName);
        setArguments(bundle);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both models are always created; each statistics call picks one by isPrivate.
        hiwillStudyVideoModel = getDefaultViewModelProviderFactory().create(HiwillStudyVideoModel.class);
        hiwillStudyVideoModel.getStatisticsResp().observe(getViewLifecycleOwner(), new HWHttpObserver<HttpResp<Map<String, Object>>>(getContext()) {
            @Override
            public void onSuccess(HttpResp<Map<String, Object>> resp) {
                if (isSaveStatisticsId) {
                    // The returned id is sent with later reports; clearing the flag keeps later
                    // responses from overwriting it.
                    statisticsId = resp.getData().get("id").toString();
                    isSaveStatisticsId = false;
                }
            }
        });
        privateStudyVideoModel = getDefaultViewModelProviderFactory().create(PrivateStudyVideoModel.class);
        privateStudyVideoModel.getStatisticsResp().observe(getViewLifecycleOwner(), new HWHttpObserver<HttpResp<Map<String, Object>>>(getContext()) {
            @Override
            public void onSuccess(HttpResp<Map<String, Object>> resp) {
                if (isSaveStatisticsId) {
                    statisticsId = resp.getData().get("id").toString();
                    isSaveStatisticsId = false;
                }
            }
        });
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            resourceUrl = arguments.getString("resource_url", null);
            courseId = arguments.getString("course_id", null);
            lessonId = arguments.getString("lesson_id", null);
            isAutoPlay = arguments.getBoolean("is_auto_play", false);
            isLocal = arguments.getBoolean("is_local", false);
            posterUrl = arguments.getString("poster_url", null);
            isPrivate = arguments.getBoolean("is_private", false);
            // No default is given here, so a missing course name reads as null.
            courseName = arguments.getString("course_name");
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Counting stops whenever the fragment is no longer visible, so hidden time is not
        // counted.
        stopTiming();
    }

    protected void startTiming() {
        // The null check keeps a second timer from starting while one is still running.
        if (countDownTimer == null) {
            // A 10 s run with 1 s ticks, so each cycle adds about ten seconds before onFinish
            // reports.
            countDownTimer = new CountDownTimer(10000, 1000) {
                public void onTick(long millisUntilFinished) {
                    // Counts one second per tick. When the count reaches totalDuration, it and
                    // statisticsId reset, so the next report starts a new record; with a
                    // totalDuration of 300, the 300th tick resets to 0.
                    currentDuration++;
                    if (currentDuration >= totalDuration) {
                        currentDuration = 0;
                        statisticsId = null;
                    }
                }

                public void onFinish() {
                    // 播放时长保存到服务器
                    statistics(true);
                    // statistics has already cancelled and nulled the timer, so this builds a new
                    // one. If lessonId is empty, the old timer is not nulled and this call does
                    // nothing.
                    startTiming();
                }
            };
            countDownTimer.start();
        }
    }

    protected void stopTiming() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    protected void statistics(boolean isSaveStatisticsId) {
        this.isSaveStatisticsId = isSaveStatisticsId;
        // An empty lessonId skips both the report and the timer stop.
        if (!TextUtils.isEmpty(lessonId)) {
            stopTiming();
            if (isPrivate) {
                // The private model also takes courseId; the hiwill model takes only lessonId.
                privateStudyVideoModel.statistics(courseId, lessonId, currentDuration, statisticsId);
            } else {
                hiwillStudyVideoModel.statistics(lessonId, currentDuration, statisticsId);
            }
        }
    }

    /**
     * Formats a count of seconds; 3725 gives 62 minutes, which is at least 60, so it shows
     * "01:02:05", while 125 shows "02:05".
     */
    protected void setPlayTime(int currentPosition, TextView textView) {
        int seconds = currentPosition % 60;
        int hour;
        if ((hour = currentPosition / 60) >= 60) {
            textView.setText(String.format("%02d:%02d:%02d", hour / 60, hour % 60, seconds));
        } else {
            textView.setText(String.format("%02d:%02d", hour, seconds));
        }
    }
}
