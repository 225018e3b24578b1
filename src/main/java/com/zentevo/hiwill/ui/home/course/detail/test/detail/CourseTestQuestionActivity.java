/*
 * Runs a timed course test: onCreate asks CourseModel to start the test, and the exam that comes
 * back fills the title, progress bar and countdown and shows the first question. Questions are
 * shown one at a time by a 1-based progress index, each in a new QuestionFragment placed in
 * whichever of the ViewSwitcher's two child containers is showing, with the outgoing fragment
 * removed after the slide animation. The paper is submitted from the last question's button, the
 * submit button or the timer's end, and a successful submit response opens the hand-in dialog. The
 * shared Constant.QUESTION_ANSWER collection is cleared on entry and when that dialog closes the
 * screen.
 */
package com.zentevo.hiwill.ui.home.course.detail.test.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWActivity;
import com.zentevo.hiwill.bean.Exam;
import com.zentevo.hiwill.bean.item.ItemQuestion;
import com.zentevo.hiwill.http.HWHttpObserver;
import com.zentevo.hiwill.model.child.CourseModel;
import com.zentevo.hiwill.ui.home.exam.question.QuestionFragment;
import com.zentevo.hiwill.util.Constant;
import com.zentevo.hiwill.util.HWExamTimer;
import com.zentevo.hiwill.widget.HandPaperDialog;

import java.util.ArrayList;

/**
 * 课程测试答题界面
 */
public class CourseTestQuestionActivity extends HWActivity {
    @BindView(R.id.pb)
    ProgressBar pb;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_clock)
    TextView tvClock;
    @BindView(R.id.vs)
    ViewSwitcher vs;
    @BindView(R.id.ll_control)
    LinearLayout llControl;
    @BindView(R.id.btn_prev)
    Button btnPrev;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.tv_schedule)
    TextView tvSchedule;

    /**
     * 剩余时间2分钟内，字体颜色为红色
     */
    private final int textColor = Color.parseColor("#FF0000");
    private final long delayMillis = 200;

    private ArrayList<ItemQuestion> questionList;

    /**
     * Drives the clock text from HWExamTimer ticks; the switch to red happens once, because the
     * colour check skips it after the first time. Example: 1 minute 59 seconds gives 119, at or
     * under 120, so the clock turns red with the red icon.
     */
    private final HWExamTimer.OnExamTimerListener onExamTimerListener = new HWExamTimer.OnExamTimerListener() {
        @Override
        public void onTick(long minutes, long seconds) {
            if (tvClock.getCurrentTextColor() != textColor && minutes * 60 + seconds <= 120) {
                tvClock.setTextColor(textColor);
                Drawable drawable = getDrawable(R.mipmap.icon_time_red);
                // setCompoundDrawables draws with the bounds already set on the drawable, so they
                // are set here from its own size.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
                tvClock.setCompoundDrawables(drawable, null, null, null);
            }
            tvClock.setText(String.format("倒计时 %02d:%02d", minutes, seconds));
        }

        @Override
        public void onFinish() {
            // When time runs out both navigation buttons are disabled so the question can no
            // longer change, then getAnswerOptionIds runs on the current fragment before
            // submitting, as in the manual paths.
            btnNext.setEnabled(false);
            btnPrev.setEnabled(false);
            currFG.getAnswerOptionIds();
            courseModel.submitPaper(exam.getId());
        }
    };

    /**
     * Index of the shown question, from 1 to exam.getQuestionCount(); showQuestion reads
     * questionList at progress - 1.
     */
    private int progress = 1;
    /**
     * Forward (right-in, left-out) animations by default; the prev button swaps them to the
     * reverse pair and next restores them.
     */
    private int inAnimationId = R.anim.trans_right_in;
    private int outAnimationId = R.anim.trans_left_out;

    /**
     * prevFG is the fragment left from the previous switch, null only before the first question is
     * shown; currFG is the one on screen.
     */
    private QuestionFragment prevFG;
    private QuestionFragment currFG;

    private HandPaperDialog handPaperDialog;

    private String arrangementStudentId;
    private String contentTestId;
    private String studentContentTestId;
    private Exam exam;
    private CourseModel courseModel;

    /**
     * Extras are read back under these same keys in onCreate and passed to startTest.
     */
    public static void startActivity(Context context, String arrangementStudentId, String contentTestId, String studentContentTestId) {
        Intent intent = new Intent(context, CourseTestQuestionActivity.class);
        intent.putExtra("arrangementStudentId", arrangementStudentId);
        intent.putExtra("contentTestId", contentTestId);
        intent.putExtra("studentContentTestId", studentContentTestId);
        context.startActivity(intent);
    }

    /**
     * Each branch calls currFG.getAnswerOptionIds before currFG is replaced or the paper is
     * submitted.
     */
    @OnClick({R.id.btn_next, R.id.btn_prev, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_prev:
                // Buttons are locked for 200 ms even on the first question, where nothing moves.
                setBtnEnable();
                if (progress > 1) {
                    progress--;
                    inAnimationId = R.anim.trans_left_in;
                    outAnimationId = R.anim.trans_right_out;
                    currFG.getAnswerOptionIds();
                    showQuestion();
                }
                break;
            case R.id.btn_next:
                // The label chooses the action: showQuestion writes "下一题" on every question but
                // the last and "试题完成" on the last, so on the last question this button submits.
                String text = btnNext.getText().toString();
                if (text.equals("下一题")) {
                    setBtnEnable();
                    if (progress < exam.getQuestionCount()) {
                        progress++;
                    } else {
                        return;
                    }
                    inAnimationId = R.anim.trans_right_in;
                    outAnimationId = R.anim.trans_left_out;
                    currFG.getAnswerOptionIds();
                    showQuestion();
                } else {
                    currFG.getAnswerOptionIds();
                    courseModel.submitPaper(exam.getId());
                }
                break;
            case R.id.btn_submit:
                currFG.getAnswerOptionIds();
                courseModel.submitPaper(exam.getId());
                break;
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_course_test_question;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cleared before the test starts so answers from an earlier run don't count in the
        // dialog's answered total.
        Constant.QUESTION_ANSWER.clear();
        arrangementStudentId = getIntent().getStringExtra("arrangementStudentId");
        contentTestId = getIntent().getStringExtra("contentTestId");
        studentContentTestId = getIntent().getStringExtra("studentContentTestId");
        courseModel = getDefaultViewModelProviderFactory().create(CourseModel.class);
        // The start response carries the Exam; the startTest call at the end of onCreate triggers
        // it.
        courseModel.getStartResp().observe(this, new HWHttpObserver<HttpResp<Exam>>(this) {
            @Override
            public void onSuccess(HttpResp<Exam> resp) {
                setDate2View(resp.getData());
            }
        });
        // A successful submit response, from any of the submit paths, opens the hand-in dialog.
        courseModel.getResp().observe(this, new HWHttpObserver<HttpResp>(this) {
            @Override
            public void onSuccess(HttpResp resp) {
                showHandPaperDialog();
            }
        });
        courseModel.startTest(arrangementStudentId, contentTestId, studentContentTestId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is obtained through getInstance, so its listener is removed and it is ended
        // here so ticks stop once this screen is gone.
        HWExamTimer.getInstance().removeExamTimerListener(true).endTimer();
    }

    private void setDate2View(Exam exam) {
        // A null exam leaves the screen empty and the timer unstarted.
        if (exam == null) {
            return;
        }
        this.exam = exam;
        questionList = exam.getQuestionList();

        tvTitle.setText(exam.getName());
        pb.setMax(exam.getQuestionCount());

        // The countdown starts only once the exam and its duration have arrived.
        HWExamTimer.getInstance().setDuration(exam.getDuration()).addExamTimerListener(onExamTimerListener, true).startTimer();

        showQuestion();
    }

    /**
     * 展示题目
     */
    private void showQuestion() {
        // On the last question the next button becomes the finish button, whose label
        // onViewClicked reads back.
        if (progress != exam.getQuestionCount()) {
            btnNext.setText("下一题");
        } else {
            btnNext.setText("试题完成");
        }
        ItemQuestion question = questionList.get(progress - 1);

        pb.setProgress(progress);
        tvSchedule.setText(String.format("%d/%d", progress, pb.getMax()));

        vs.setInAnimation(this, inAnimationId);
        vs.setOutAnimation(this, outAnimationId);
        //没有上一个界面时，即代表是第一个界面。
        //2个以上界面时需要切换界面。
        if (prevFG != null) {
            // The first question goes into the child already showing; each later one flips to the
            // other child so the old page slides out while the new fragment is added.
            vs.showNext();
        }
        currFG = new QuestionFragment(8, question);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The two children alternate, so the new fragment lands in the container not holding
        // prevFG.
        int currentViewId = vs.getCurrentView().getId();
        if (currentViewId == R.id.vs_child_0) {
            ft.add(R.id.vs_child_0, currFG);
        } else {
            ft.add(R.id.vs_child_1, currFG);
        }
        ft.commitAllowingStateLoss();

        // 延迟移除上一个界面，等切换动画结束后再执行
        vs.postDelayed(() -> {
            if (prevFG != null) {
                FragmentTransaction ft1 = getSupportFragmentManager().beginTransaction();
                ft1.remove(prevFG);
                ft1.commitAllowingStateLoss();
            }
            // prevFG takes over currFG only once the old one is removed, so it is non-null for
            // every switch after the first.
            prevFG = currFG;
        }, 200);
    }

    /**
     * Locks both buttons for the same 200 ms as the delayed fragment removal, so a quick second
     * tap can't start another switch while prevFG is still pending.
     */
    private void setBtnEnable() {
        btnNext.setEnabled(false);
        btnPrev.setEnabled(false);

        llControl.getHandler().postDelayed(() -> {
            btnNext.setEnabled(true);
            btnPrev.setEnabled(true);
        }, 200);
    }

    private void showHandPaperDialog() {
        // Built once and reused; show gets the answered count from Constant.QUESTION_ANSWER
        // against the total questions, and its callback clears the answers and closes the screen.
        if (handPaperDialog == null) {
            handPaperDialog = new HandPaperDialog(this, (v, o) -> {
                Constant.QUESTION_ANSWER.clear();
                finish();
            });
        }
        handPaperDialog.show(Constant.QUESTION_ANSWER.size(), questionList.size());
    }

    /**
     * The back icon closes the test directly without submitting; onDestroy still ends the timer.
     */
    @OnClick(R.id.iv_back)
    @Override
    public void finish() {
        super.finish();
    }
}
