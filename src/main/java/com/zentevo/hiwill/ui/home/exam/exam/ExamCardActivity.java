/*
 * Shows the answer sheet for an exam in progress and handles submission. It reads the exam, the
 * count of finished questions and a JSON map of question groups from the launching intent, and
 * builds one QuestionCardView per group. Tapping a question hands that question's bundle back to
 * the caller. Submission gathers the answered entries from the shared Constant.QUESTION_ANSWER map
 * and sends them through ExamModel. The observed paper response opens ExamEndActivity, showing an
 * overtime dialog first when the exam timer triggered the submit. For timed exams a listener is
 * registered with the HWExamTimer singleton in onCreate and removed in onDestroy.
 */
package com.zentevo.hiwill.ui.home.exam.exam;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zentevo.base.bean.HttpResp;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWActivity;
import com.zentevo.hiwill.bean.Exam;
import com.zentevo.hiwill.bean.ExamPaper;
import com.zentevo.hiwill.bean.item.ItemQuestion;
import com.zentevo.hiwill.http.HWHttpObserver;
import com.zentevo.hiwill.model.child.ExamModel;
import com.zentevo.hiwill.util.Constant;
import com.zentevo.hiwill.util.HWDataStorage;
import com.zentevo.hiwill.util.HWExamTimer;
import com.zentevo.hiwill.view.question.QuestionCardView;
import com.zentevo.hiwill.widget.ExamOvertimeHintDialog;
import com.zentevo.hiwill.widget.ExamSubmitHintDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ExamCardActivity extends HWActivity {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    private Exam exam;
    /**
     * Warning red; onTick compares the current text color against it so the color switch is
     * applied only once.
     */
    private final int textColor = Color.parseColor("#FF0000");
    private ExamModel examModel;
    private ExamOvertimeHintDialog overtimeHintDialog;
    private ExamSubmitHintDialog submitHintDialog;
    /**
     * Set true only by the timer's onFinish and set false before a manual submit; the
     * paper-response observer reads it to choose between the overtime dialog and the end screen.
     */
    private boolean isOverTime;

    /**
     * Started for result with request code 3; a tapped card item comes back as result code 4
     * carrying that item's extras.
     */
    public static void startActivity(AppCompatActivity activity, Exam exam, int finishQuestionCount, String questionGroupJson) {
        Intent intent = new Intent(activity, ExamCardActivity.class);
        intent.putExtra("exam", exam);
        intent.putExtra("progress", finishQuestionCount);
        intent.putExtra("question_group", questionGroupJson);
        activity.startActivityForResult(intent, 3);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_exam_card;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        exam = (Exam) getIntent().getSerializableExtra("exam");
        int progress = getIntent().getIntExtra("progress", 0);
        String gson = getIntent().getStringExtra("question_group");

        tvName.setText(exam.getName());
        // Shows progress as finished over total, e.g. 7 answered of 20 gives "7/20".
        tvProgress.setText(String.format("%d/%d", progress, exam.getQuestionCount()));
        // Only timeType 1 makes the countdown visible and subscribes to the shared timer.
        if (exam.getTimeType() == 1) {
            tvTime.setVisibility(View.VISIBLE);
            HWExamTimer.getInstance().addExamTimerListener(onExamTimerListener, false);
        }

        // The TypeToken keeps the generic type so Gson builds a LinkedHashMap, which keeps the
        // JSON's group order, so the cards are added in that order.
        Type type = new TypeToken<LinkedHashMap<String, ArrayList<ItemQuestion>>>() {
        }.getType();
        LinkedHashMap<String, ArrayList<ItemQuestion>> questionGroupMap = new Gson().fromJson(gson, type);
        for (String title : questionGroupMap.keySet()) {
            ArrayList<ItemQuestion> list = questionGroupMap.get(title);
            QuestionCardView cardView = new QuestionCardView(this, progress, title, exam.isQuestionReview(), exam.isQuestionTypeReview(),
                    list, (view, data) -> {
                Intent intent = new Intent();
                intent.putExtras(data);
                // Result code 4 plus the card's bundle tells the caller which question to jump to;
                // the sheet then closes.
                setResult(4, intent);
                finish();
            });
            llContent.addView(cardView);
        }

        examModel = getDefaultViewModelProviderFactory().create(ExamModel.class);
        // One observer serves both manual and timer-driven submits; the value of isOverTime when
        // the response arrives picks the path.
        examModel.getPaperResp().observe(this, new HWHttpObserver<HttpResp<ExamPaper>>(this) {
            @Override
            public void onSuccess(HttpResp<ExamPaper> data) {
                if (isOverTime) {
                    showExamOvertimeHintDialog(data.getData());
                } else {
                    ExamEndActivity.startActivity(activity, data.getData());
                }
            }

            @Override
            public void onError(HttpResp data) {
                super.onError(data);
                // An error with code -1 stops here; any other error code still moves on to the end
                // screen, or to the overtime dialog, without a paper.
                if (data.getCode() != -1) {
                    if (isOverTime) {
                        showExamOvertimeHintDialog(null);
                    } else {
                        ExamEndActivity.startActivity(activity, null);
                    }
                }
            }
        });
    }

    private void showExamOvertimeHintDialog(ExamPaper examPaper) {
        // The dialog is built once and reused; its listener opens the end screen with the paper
        // the dialog currently holds via getExamPaper.
        if (overtimeHintDialog == null) {
            overtimeHintDialog = new ExamOvertimeHintDialog(this, (v, bundle) -> {
                ExamEndActivity.startActivity(activity, overtimeHintDialog.getExamPaper());
            });
        }
        overtimeHintDialog.show(examPaper);
    }

    @OnClick({R.id.btn_back, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_submit:
                // Every question must have at least one answer to submit without a hint
                boolean isAllQuestionFinish = false;
                // The size check is a shortcut before the per-entry check, e.g. a 20-question exam
                // with only 19 map entries fails at once and gets the hint dialog.
                if (Constant.QUESTION_ANSWER.size() != 0 && exam.getQuestionCount() <= Constant.QUESTION_ANSWER.size()) {
                    isAllQuestionFinish = true;
                    for (String key : Constant.QUESTION_ANSWER.keySet()) {
                        List<String> list = Constant.QUESTION_ANSWER.get(key);
                        if (list == null || list.size() == 0) {
                            isAllQuestionFinish = false;
                            break;
                        }
                    }
                }
                if (isAllQuestionFinish) {
                    // A manual submit clears the overtime flag so the response goes straight to
                    // the end screen.
                    isOverTime = false;
                    submitPaper();
                } else {
                    showExamSubmitHintDialog();
                }
                break;
            default:
                break;
        }
    }

    private void submitPaper() {
        // Each answered question becomes a {questionId, answerIdList} entry and unanswered keys
        // are skipped; if none are answered, no request is sent and the end screen opens with a
        // null paper.
        List<Map<String, Object>> list = new ArrayList<>();
        for (String key : Constant.QUESTION_ANSWER.keySet()) {
            List<String> options = Constant.QUESTION_ANSWER.get(key);
            if (options != null && options.size() > 0) {
                Map<String, Object> map = new HashMap<>();
                map.put("questionId", key);
                map.put("answerIdList", options);
                list.add(map);
            }
        }
        if (list.size() > 0) {
            examModel.submitPaper(exam.getId(), list);
        } else {
            ExamEndActivity.startActivity(activity, null);
        }
    }

    private void showExamSubmitHintDialog() {
        if (submitHintDialog == null) {
            submitHintDialog = new ExamSubmitHintDialog(this, (v, bundle) -> {
                // Only the "confirm" action submits; any other action does nothing here.
                if (bundle.getString("action").equals("confirm")) {
                    isOverTime = false;
                    submitPaper();
                }
            });
        }
        submitHintDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // ExamEndActivity sets this flag when it is created, so coming back here after the exam
        // has ended closes this sheet too.
        if (HWDataStorage.getInstance().isQuestionEnd()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs even for untimed exams, where no listener was added.
        HWExamTimer.getInstance().removeExamTimerListener(false);
    }

    private final HWExamTimer.OnExamTimerListener onExamTimerListener = new HWExamTimer.OnExamTimerListener() {
        @Override
        public void onTick(long minutes, long seconds) {
            // Turns red once the time shown drops to 120 seconds or less, e.g. 1:59 gives 119 and
            // switches the color.
            if (tvTime.getCurrentTextColor() != textColor) {
                long totalSec = minutes * 60 + seconds;
                if (totalSec <= 120) {
                    tvTime.setTextColor(Color.parseColor("#FF0000"));
                }
            }
            tvTime.setText(String.format("%02d:%02d", minutes, seconds));
        }

        @Override
        public void onFinish() {
            // When the timer expires the paper is submitted automatically, and the flag makes the
            // response show the overtime dialog first.
            isOverTime = true;
            submitPaper();
        }
    };
}
