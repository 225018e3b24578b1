/*
 * Shows the results of a practice session from the BankLocalRecord passed in the intent: correct
 * rate, time taken, mistakes and answers for this session, plus overall progress through the bank.
 * The screen is registered on the default EventBus for its whole lifetime, so MistakeFollowState
 * events can copy follow changes back into the record's mistake list. The mistake button opens
 * those mistakes as an Exam in GradeQuestionActivity, and the finish button posts a string event
 * before closing.
 */
package com.zentevo.hiwill.ui.home.exam.exercise;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.base.view.RoundProgressBar;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWActivity;
import com.zentevo.hiwill.bean.BankLocalRecord;
import com.zentevo.hiwill.bean.Exam;
import com.zentevo.hiwill.bean.MistakeFollowState;
import com.zentevo.hiwill.ui.home.exam.grade.question.GradeQuestionActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExerciseStatisticsActivity extends HWActivity {
    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.pb_correct_rate)
    RoundProgressBar pbCorrectRate;
    @BindView(R.id.tv_correct_rate)
    TextView tvCorrectRate;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.tv_mistake_count)
    TextView tvMistakeCount;
    @BindView(R.id.tv_total_count)
    TextView tvTotalCount;
    @BindView(R.id.pb_total_rate)
    ProgressBar pbTotalRate;
    @BindView(R.id.tv_answer_count)
    TextView tvAnswerCount;
    @BindView(R.id.tv_surplus_count)
    TextView tvSurplusCount;
    private BankLocalRecord localRecord;

    public static void start(Context context, BankLocalRecord localRecord) {
        Intent intent = new Intent(context, ExerciseStatisticsActivity.class);
        intent.putExtra("localRecord", localRecord);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_exercise_statistics;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // start always supplies this extra; every field below is read from it.
        localRecord = (BankLocalRecord) getIntent().getSerializableExtra("localRecord");
        pbCorrectRate.setMax(localRecord.getCurrentAnswerCount());
        pbCorrectRate.setProgress(localRecord.getCurrentCorrectCount());
        // With zero answers the division is skipped and 0% is shown.
        if (localRecord.getCurrentAnswerCount() == 0) {
            tvCorrectRate.setText("0%");
        } else {
            // Example: 7 correct out of 9 gives 77.78, shown as "78%".
            tvCorrectRate.setText(String.format("%.0f%%", localRecord.getCurrentCorrectCount() * 100f / localRecord.getCurrentAnswerCount()));
        }
        // The cast drops any fraction, and the value is split into minutes and seconds: 125 gives
        // "02:05", and minutes are not capped, so 3700 gives "61:40".
        int duration = (int) localRecord.getDuration();
        int second = duration % 60;
        int minute = duration / 60;
        tvDuration.setText(String.format("%02d:%02d", minute, second));
        tvMistakeCount.setText(String.valueOf(localRecord.getCurrentMistakeCount()));
        tvTotalCount.setText(String.valueOf(localRecord.getCurrentAnswerCount()));

        // The second bar shows answers out of the bank's total count, not just this session.
        pbTotalRate.setMax(localRecord.getTotalCount());
        pbTotalRate.setProgress(localRecord.getAnswerCount());
        tvAnswerCount.setText(String.valueOf(localRecord.getAnswerCount()));
        tvSurplusCount.setText(String.valueOf(localRecord.getSurplusCount()));

        // A completed record hides the back button, leaving finish as the way out.
        btnBack.setVisibility(localRecord.isCompleted() ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.btn_finish, R.id.btn_back, R.id.btn_mistake_question})
    public void onClick(View view) {
        if (view.getId() == R.id.btn_back) {
            finish();
        } else if (view.getId() == R.id.btn_finish) {
            // Posts the string event on the default bus, then closes this screen.
            EventBus.getDefault().post("finish_bank_question_activity");
            finish();
        } else if (view.getId() == R.id.btn_mistake_question) {
            // With no mistakes recorded there is nothing to review, so the tap does nothing.
            if (localRecord.getCurrentMistakeCount() == 0 || localRecord.getCurrentMistakeList().size() == 0) {
                return;
            }
            // Builds an Exam with a null id from the record's name, limited to this session's
            // mistakes.
            Exam exam = new Exam(null, localRecord.getName(), true, true, false);
            exam.setQuestionCount(localRecord.getCurrentMistakeCount()).setQuestionList(localRecord.getCurrentMistakeList());
            GradeQuestionActivity.startActivity(this, exam, false);
        }
    }

    /**
     * Runs on the main thread; the event's index selects an entry in the current mistake list, and
     * its follow flag and id are copied there so a later review shows them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowEvent(MistakeFollowState followState) {
        localRecord.getCurrentMistakeList().get(followState.getIndex()).setFollow(followState.getFollow()).setFollowId(followState.getFollowId());
    }
}
