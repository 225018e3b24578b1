/*
 * Runs an exam paper one question at a time: onCreate numbers the questions, groups them by type
 * into a JSON string for the answer card, optionally starts the shared countdown and shows the
 * first question. The navigation buttons and the answer-card result change the 1-based progress
 * and check the paper's review rules in isQuestionTypeLegal. next() then saves the current
 * fragment's answer through ExamModel and redraws through showQuestion once the save succeeds, or
 * redraws at once if nothing was chosen. Answers live in the static Constant.QUESTION_ANSWER map
 * keyed by question id, which submitPaper turns into the request body. A submit from the dialog,
 * the back press or timer expiry leads to the end screen, going through the overtime dialog first
 * after a timeout.
 */
package com.zentevo.hiwill.ui.home.exam.exam.question;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.util.OnButtonClickListener;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWActivity;
import com.zentevo.hiwill.bean.Exam;
import com.zentevo.hiwill.bean.ExamPaper;
import com.zentevo.hiwill.bean.item.ItemQuestion;
import com.zentevo.hiwill.http.HWHttpObserver;
import com.zentevo.hiwill.model.child.ExamModel;
import com.zentevo.hiwill.ui.home.exam.exam.ExamCardActivity;
import com.zentevo.hiwill.ui.home.exam.exam.ExamEndActivity;
import com.zentevo.hiwill.ui.home.exam.question.QuestionFragment;
import com.zentevo.hiwill.util.Constant;
import com.zentevo.hiwill.util.HWDataStorage;
import com.zentevo.hiwill.util.HWExamTimer;
import com.zentevo.hiwill.widget.ExamOvertimeHintDialog;
import com.zentevo.hiwill.widget.ExamSubmitHintDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

public class ExamQuestionActivity extends HWActivity {

    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.pb_progress)
    ProgressBar pbProgress;
    @BindView(R.id.vs)
    ViewSwitcher vs;
    @BindView(R.id.vs_child_0)
    View vsChild0;
    @BindView(R.id.fl_control)
    FrameLayout flControl;
    @BindView(R.id.btn_prev)
    Button btnPrev;
    @BindView(R.id.tv_max)
    TextView tvMax;
    @BindView(R.id.tv_time)
    TextView tvTime;

    /**
     * Starts this screen with the exam passed as a Serializable extra under "exam", which onCreate
     * reads back.
     */
    public static void startActivity(Context context, Exam exam) {
        Intent intent = new Intent(context, ExamQuestionActivity.class);
        intent.putExtra("exam", exam);
        context.startActivity(intent);
    }

    /**
     * Red used for the countdown once two minutes or less remain; it is compared against the
     * label's current color so the switch happens only once.
     */
    private final int textColor = Color.parseColor("#FF0000");
    private Exam exam;
    private ArrayList<ItemQuestion> questions;
    private ExamModel examModel;
    // 题目进度格式化
    private String progressFormat;
    // 试卷开启计时功能时、试卷超时标志
    private boolean isOverTime;
    // 请求结果处理标志：true=>刷新题目信息、false=>刷新答题卡信息
    private boolean isShowQuestion;
    private QuestionFragment prevFG;
    private QuestionFragment currFG;

    /**
     * Listener registered with the shared HWExamTimer; ticks update the countdown label and the
     * finish event submits the paper as overtime.
     */
    private final HWExamTimer.OnExamTimerListener onExamTimerListener = new HWExamTimer.OnExamTimerListener() {
        @Override
        public void onTick(long minutes, long seconds) {
            // Ticks are dropped while the activity is not resumed. A finish event in that time is
            // kept and the automatic submit runs on resume.
            if (isUpdateTimer) {
                // 设置剩余时间提示颜色为红色
                if (tvTime.getCurrentTextColor() != textColor && minutes * 60 + seconds <= 2 * 60) {
                    tvTime.setTextColor(textColor);
                    Drawable drawable = getDrawable(R.mipmap.icon_time_red);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
                    tvTime.setCompoundDrawables(drawable, null, null, null);
                }
                tvTime.setText(String.format("倒计时 %02d:%02d", minutes, seconds));
            }
        }

        @Override
        public void onFinish() {
            // A finish while paused sets isFinishPending so onResume can submit; submitting here
            // sets isOverTime first so the paper response shows the overtime dialog.
            if (isUpdateTimer) {
                isOverTime = true;
                submitPaper();
            } else {
                isFinishPending = true;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Static state is reset so an earlier exam's type and answers don't leak into the review
        // checks and the submit.
        Constant.QUESTION_TYPE = "";
        Constant.QUESTION_ANSWER.clear();
        this.exam = (Exam) getIntent().getSerializableExtra("exam");
        if (exam == null) return;

        questions = exam.getQuestionList();

        ArrayList<ItemQuestion> A1 = new ArrayList<>();
        ArrayList<ItemQuestion> A2 = new ArrayList<>();
        ArrayList<ItemQuestion> A3 = new ArrayList<>();
        ArrayList<ItemQuestion> A4 = new ArrayList<>();
        ArrayList<ItemQuestion> B1 = new ArrayList<>();
        ArrayList<ItemQuestion> A4X = new ArrayList<>();
        ArrayList<ItemQuestion> X = new ArrayList<>();
        // i is incremented before setNumber, so numbers are 1-based and the first question gets 1.
        // Types outside the seven listed cases are numbered but join no group.
        for (int i = 0; i < questions.size(); ) {
            ItemQuestion idx = questions.get(i++);
            idx.setNumber(i);
            switch (idx.getQuestionType()) {
                case "A1":
                    A1.add(idx);
                    break;
                case "A2":
                    A2.add(idx);
                    break;
                case "A3":
                    A3.add(idx);
                    break;
                case "A4":
                    A4.add(idx);
                    break;
                case "B1":
                    B1.add(idx);
                    break;
                case "A4X":
                    A4X.add(idx);
                    break;
                case "X":
                    X.add(idx);
                    break;
            }
        }
        // LinkedHashMap keeps the fixed A1, A2, A3, A4, B1, A4X, X order in the JSON; empty groups
        // are still written as empty arrays. The string is handed to ExamCardActivity.
        Map<String, List<ItemQuestion>> type = new LinkedHashMap<>();
        type.put("A1", A1);
        type.put("A2", A2);
        type.put("A3", A3);
        type.put("A4", A4);
        type.put("B1", B1);
        type.put("A4X", A4X);
        type.put("X", X);
        questionGroup = new Gson().toJson(type);

        pbProgress.setMax(exam.getQuestionCount());
        tvMax.setText(String.valueOf(exam.getQuestionCount()));
        // Pads the progress counter to the width of the total: with 120 questions the format is
        // "%03d", so question 7 shows as "007".
        progressFormat = "%0" + String.valueOf(exam.getQuestionCount()).length() + "d";

        // Only timeType 1 shows and starts the countdown; otherwise the timer listener is not
        // registered here and isOverTime stays false.
        if (exam.getTimeType() == 1) {
            tvTime.setVisibility(View.VISIBLE);
            HWExamTimer.getInstance()
                    .setDuration(exam.getDuration())
                    .addExamTimerListener(onExamTimerListener, true)
                    .startTimer();
        }
        showQuestion();

        examModel = getDefaultViewModelProviderFactory().create(ExamModel.class);
        // Answer-save responses: isShowQuestion tells whether the save came from navigation, which
        // redraws at the new progress, or from the last question's button, which opens the answer
        // card.
        examModel.getResp().observe(this, new HWHttpObserver<HttpResp>(this) {

            @Override
            public void onSuccess(HttpResp resp) {
                if (isShowQuestion)
                    showQuestion();
                else
                    ExamCardActivity.startActivity(activity, exam, progress, questionGroup);
            }
        });
        // Paper-submit responses: isOverTime picks between the overtime dialog and going straight
        // to the end screen.
        examModel.getPaperResp().observe(this, new HWHttpObserver<HttpResp<ExamPaper>>(this) {
            @Override
            public void onSuccess(HttpResp<ExamPaper> resp) {
                if (isOverTime)
                    showExamOvertimeHintDialog(resp.getData());
                else
                    ExamEndActivity.startActivity(activity, resp.getData());
            }

            @Override
            public void onError(HttpResp resp) {
                super.onError(resp);
                // A code of -1 leads to no navigation; other errors still move on, passing a null
                // paper.
                if (resp.getCode() != -1) {
                    if (isOverTime)
                        showExamOvertimeHintDialog(null);
                    else
                        ExamEndActivity.startActivity(activity, null);
                }
            }
        });
    }

    // 动画资源
    private int inAnimationId = R.anim.trans_right_in;
    /**
     * Set by each navigation path before next(): right-in/left-out for forward moves,
     * left-in/right-out for backward ones; showQuestion applies them.
     */
    private int outAnimationId = R.anim.trans_left_out;

    // 进度显示
    private void showQuestion() {
        // progress is 1-based, hence the -1; it must stay within 1 to the question count.
        ItemQuestion question = questions.get(progress - 1);

        pbProgress.setProgress(progress);
        if (!TextUtils.isEmpty(progressFormat))
            tvProgress.setText(String.format(progressFormat, progress));
        // 题型
        Constant.QUESTION_TYPE = question.getQuestionType();
        String questionType = String.format("%s型题", question.getQuestionType());
        // Header parts are appended only when set: type A1 with 20 questions, an equal score of 2
        // and a total of 40 reads "A1型题 共20题 每题2分 共40分".
        if (question.getSumQuestionNum() != 0)
            questionType += String.format(" 共%d题", question.getSumQuestionNum());
        if (question.getScoreEqualFlag() == 1)
            questionType += String.format(" 每题%d分", question.getScore());
        if (question.getQuestionTypeSumScore() != 0)
            questionType += String.format(" 共%d分", question.getQuestionTypeSumScore());
        tvType.setText(questionType);

        if (TextUtils.isEmpty(question.getDescription()))
            tvHint.setVisibility(View.GONE);
        else {
            tvHint.setVisibility(View.VISIBLE);
            tvHint.setText(question.getDescription());
        }

        // On the last question the button reads differently, and onViewClicked opens the answer
        // card instead of advancing.
        if (progress < exam.getQuestionCount())
            btnNext.setText("下一题");
        else
            btnNext.setText("试题完成");

        vs.setInAnimation(this, inAnimationId);
        vs.setOutAnimation(this, outAnimationId);
        // The first call has no previous fragment, so the switcher doesn't flip; later calls flip
        // to the other child and add the new fragment to whichever child is now shown, while the
        // old one animates out.
        if (prevFG != null) vs.showNext();

        currFG = new QuestionFragment(View.GONE, question);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (vs.getCurrentView() == vsChild0)
            ft.add(R.id.vs_child_0, currFG);
        else
            ft.add(R.id.vs_child_1, currFG);
        ft.commitAllowingStateLoss();

        // The old fragment is removed only after 200 ms so the out animation can play; prevFG then
        // moves forward so the next call removes this one.
        vs.postDelayed(() -> {
            if (prevFG != null) {
                FragmentTransaction ft1 = getSupportFragmentManager().beginTransaction();
                ft1.remove(prevFG);
                ft1.commitAllowingStateLoss();
            }
            prevFG = currFG;
        }, 200);
    }

    private ExamOvertimeHintDialog overtimeHintDialog;
    // 试卷超时处理对话框
    private void showExamOvertimeHintDialog(ExamPaper examPaper) {
        // The dialog is built once and reused; the click handler reads the paper from the dialog
        // at click time rather than from this method's argument.
        if (overtimeHintDialog == null) {
            overtimeHintDialog = new ExamOvertimeHintDialog(this, new OnButtonClickListener() {
                @Override
                public void onButtonClick(View view, Bundle bundle) {
                    ExamEndActivity.startActivity(activity, overtimeHintDialog.getExamPaper());
                }
            });
        }
        overtimeHintDialog.show(examPaper);
    }

    /**
     * 1-based index of the shown question; questions.get(progress - 1) is the current one.
     */
    private int progress = 1;
    private String questionGroup;

    @OnClick({R.id.btn_prev, R.id.btn_next, R.id.btn_back, R.id.btn_answer_sheet})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_prev:
                // Buttons are disabled for 300 ms even when the move is refused or progress is
                // already at an end.
                setBtnEnable();
                if (progress > 1) {
                    // The indices passed are 0-based: the current question is progress-1 and the
                    // target is progress-2.
                    if (!isQuestionTypeLegal(progress - 1, progress - 2))
                        return;
                    --progress;

                    inAnimationId = R.anim.trans_left_in;
                    outAnimationId = R.anim.trans_right_out;
                    next();
                }
                break;

            case R.id.btn_next:
                setBtnEnable();
                // On the last question the answer is saved with isShowQuestion false, so the
                // success handler opens the answer card rather than redrawing.
                if (progress < exam.getQuestionCount()) {
                    // 判断当前题目的后一题是否为当前题目类型、如果不是则判断是否允许同题型和全部题型查看
                    if (!isQuestionTypeLegal(progress - 1, progress))
                        return;
                    ++progress;

                    inAnimationId = R.anim.trans_right_in;
                    outAnimationId = R.anim.trans_left_out;
                    next();
                } else {
                    isShowQuestion = false;
                    examModel.answer(exam.getId(), currFG.getQuestionID(), currFG.getAnswerOptionIds());
                }
                break;


            case R.id.btn_back:
                showExamSubmitHintDialog();
                break;

            case R.id.btn_answer_sheet:
                // progress is passed along with the groups; a pick made on the card comes back
                // through onActivityResult.
                ExamCardActivity.startActivity(this, exam, progress, questionGroup);
                break;
        }
    }

    // 判断指定位置所在题型情况
    // 返回true则允许切换题型查看、反之不允许
    private boolean isQuestionTypeLegal(int currIdx, int nextIdx) {
        // Returns false and shows a toast when a move breaks the paper's review rules; callers
        // then keep progress unchanged.
        ItemQuestion currQuestion = questions.get(currIdx);
        ItemQuestion nextQuestion = questions.get(nextIdx);

        // Backward: with type review on, leaving the current type is refused; a special question
        // with question review on can't step back within its own type.
        if (currIdx > nextIdx) {//从后向前切换
            if (exam.isQuestionTypeReview() && !currQuestion.getQuestionType().equals(nextQuestion.getQuestionType())) {
                showToast("不可跨题型查看！");
                return false;
            }
            if (currQuestion.isSpecialQuestion() && exam.isQuestionReview() && currQuestion.getQuestionType().equals(nextQuestion.getQuestionType())) {
                showToast("不可回看小题！");
                return false;
            }
        } else {//从前向后切换
            currFG.getAnswerOptionIds();
            // All questions of the current type in paper order; an entry counts as answered when
            // QUESTION_ANSWER holds a non-empty list for its id.
            List<ItemQuestion> list = questions.stream().filter(idx -> idx.getQuestionType().equals(currQuestion.getQuestionType())).collect(Collectors.toList());

            boolean b = true;
            for (ItemQuestion idx : list) {
                List<String> list2 = Constant.QUESTION_ANSWER.get(idx.getId());
                if (list2 == null || list2.size() == 0) {
                    b = false;
                    break;
                }
            }
            // Crossing into another type is refused while any question of the current type is
            // unanswered and type review is on.
            if (!b && exam.isQuestionTypeReview() && !currQuestion.getQuestionType().equals(nextQuestion.getQuestionType())) {
                showToast("当前题型未全部作答！");
                return false;
            }

            b = true;
            // Checks only the type's questions up to and including the current one; answers for
            // the 1st and 2nd but not the 3rd block moving on from the 3rd when it is a special
            // question under question review and the next stays in the same type.
            for (int i = 0; i <= list.lastIndexOf(currQuestion); i++) {
                List<String> list2 = Constant.QUESTION_ANSWER.get(list.get(i).getId());
                if (list2 == null || list2.size() == 0) {
                    b = false;
                    break;
                }
            }
            if (!b && currQuestion.isSpecialQuestion() && exam.isQuestionReview() && currQuestion.getQuestionType().equals(nextQuestion.getQuestionType())) {
                showToast("不可查看小题！");
                return false;
            }
        }
        return true;
    }

    private ExamSubmitHintDialog submitHintDialog;

    // 交卷提示
    private void showExamSubmitHintDialog() {
        if (submitHintDialog == null) {
            // Only the "confirm" action submits; isOverTime is cleared so the response goes to the
            // end screen, not the overtime dialog.
            submitHintDialog = new ExamSubmitHintDialog(this, (view, bundle) -> {
                if (bundle.containsKey("action")
                        && Objects.equals(bundle.getString("action"), "confirm")) {
                    isOverTime = false;
                    submitPaper();
                }
            });
        }
        submitHintDialog.show();
    }

    // 防止快速切换
    private void setBtnEnable() {
        btnNext.setEnabled(false);
        btnPrev.setEnabled(false);
        // Posted on flControl's handler; both buttons come back 300 ms later.
        flControl.getHandler().postDelayed(() -> {
            btnNext.setEnabled(true);
            btnPrev.setEnabled(true);
        }, 300);
    }

    private void next() {
        // An empty selection skips the save and redraws at once; otherwise the redraw waits for
        // the save response, with isShowQuestion true.
        List<String> idList = currFG.getAnswerOptionIds();
        if (idList == null || idList.size() == 0) showQuestion();
        else {
            isShowQuestion = true;
            examModel.answer(exam.getId(), currFG.getQuestionID(), idList);
        }
    }

    private void submitPaper() {
        // Builds one entry holding "questionId" and "answerIdList" for each question with a
        // non-empty answer; if none remain, the end screen opens with a null paper and no request
        // is sent.
        List<Map<String, Object>> data = new ArrayList<>();
        for (String key : Constant.QUESTION_ANSWER.keySet()) {
            List<String> ids = Constant.QUESTION_ANSWER.get(key);
            if (ids == null || ids.size() <= 0) continue;
            Map<String, Object> map = new HashMap<>();
            map.put("questionId", key);
            map.put("answerIdList", ids);
            data.add(map);
        }
        if (data.size() > 0)
            examModel.submitPaper(exam.getId(), data);
        else ExamEndActivity.startActivity(this.activity, null);
    }

    /**
     * isUpdateTimer is true only between onResume and onPause; isFinishPending records a timer
     * finish that arrived while it was false.
     */
    private boolean isUpdateTimer;
    private boolean isFinishPending;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with request code 3, result code 4 and data are handled; "progress"
        // defaults to 0 when missing.
        if (requestCode == 3
                && resultCode == 4 && data != null) {
            int progressNew = data.getIntExtra("progress", 0);
            if (progressNew != progress) {

                inAnimationId = R.anim.trans_left_in;
                outAnimationId = R.anim.trans_right_out;
                // The animation direction follows the jump: forward when the new number is higher,
                // backward otherwise; the current answer is saved before moving.
                if (progressNew > progress) {
                    inAnimationId = R.anim.trans_right_in;
                    outAnimationId = R.anim.trans_left_out;
                }
                progress = progressNew;
                next();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When stored state marks the exam as ended, the screen closes instead of resuming timer
        // updates.
        if (HWDataStorage.getInstance().isQuestionEnd())
            finish();
        else {
            isUpdateTimer = true;
            // A timer finish missed while paused is submitted now as overtime.
            if (isFinishPending) {
                isFinishPending = false;
                isOverTime = true;
                submitPaper();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isUpdateTimer = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is a shared instance, so the listener is removed and the countdown ended when
        // this screen is destroyed.
        HWExamTimer.getInstance()
                .removeExamTimerListener(true)
                .endTimer();
    }

    @Override
    public void onBackPressedSupport() {
        // Back submits directly only when the answer map has at least as many entries as questions
        // and each entry is non-empty; 50 questions with 50 non-empty entries submit at once,
        // anything less shows the confirm dialog.
        boolean b1 = false;
        //判断是否所有题目都做过
        if (Constant.QUESTION_ANSWER.size() != 0 && exam.getQuestionCount() <= Constant.QUESTION_ANSWER.size()) {
            //逐个判断
            b1 = true;
            for (String key : Constant.QUESTION_ANSWER.keySet()) {
                List<String> value = Constant.QUESTION_ANSWER.get(key);
                if (value == null || value.size() == 0) {
                    b1 = false;
                    break;
                }
            }
        }
        if (b1) {
            // isOverTime is cleared so the paper response opens the end screen.
            isOverTime = false;
            submitPaper();
        } else showExamSubmitHintDialog();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_exam_question;
    }
}
