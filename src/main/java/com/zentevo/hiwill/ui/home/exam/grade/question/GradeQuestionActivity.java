/*
 * Pages through a list of questions one at a time and lets the user add each question to, or
 * remove it from, a mistake collection. The intent carries the Exam with its questions, a 1-based
 * start position, and an isExam flag that picks which follow call is used. Prev and next change
 * progress and call showQuestion. That method refreshes the header, buttons and collect icon, adds
 * a new QuestionFragment to the ViewSwitcher child being shown, and removes the old fragment after
 * 200 ms. Follow replies update the fragment that was current when collect was tapped and post a
 * MistakeFollowState.
 */
package com.zentevo.hiwill.ui.home.exam.grade.question;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWActivity;
import com.zentevo.hiwill.bean.Exam;
import com.zentevo.hiwill.bean.MistakeFollowState;
import com.zentevo.hiwill.bean.item.ItemQuestion;
import com.zentevo.hiwill.http.HWHttpObserver;
import com.zentevo.hiwill.model.child.MistakeModel;
import com.zentevo.hiwill.ui.home.exam.question.QuestionFragment;
import com.zentevo.hiwill.widget.SelectMistakeGroupDialog;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class GradeQuestionActivity extends HWActivity {

    /**
     * Opens at the first question; progress is 1-based throughout.
     */
    public static void startActivity(Context context, Exam exam, boolean isExam) {
        startActivity(context, exam, 1, isExam);
    }

    public static void startActivity(Context context, Exam exam, int progress, boolean isExam) {
        Intent intent = new Intent(context, GradeQuestionActivity.class);
        intent.putExtra("exam", exam);
        intent.putExtra("progress", progress);
        intent.putExtra("isExam", isExam);
        context.startActivity(intent);
    }

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.pb_progress)
    ProgressBar pbProgress;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.tv_max)
    TextView tvMax;
    @BindView(R.id.fl_control)
    FrameLayout flControl;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_content)
    TextView tvHint;
    @BindView(R.id.btn_collect)
    ImageButton btnCollect;
    @BindView(R.id.vs)
    ViewSwitcher vs;
    @BindView(R.id.vs_child_0)
    FrameLayout vsChild0;
    @BindView(R.id.vs_child_1)
    FrameLayout vsChild1;
    @BindView(R.id.btn_prev)
    Button btnPrev;
    @BindView(R.id.btn_next)
    Button btnNext;

    private boolean isExam;
    private Exam exam;
    /**
     * 1-based position of the question on screen, kept between 1 and the exam's question count by
     * the prev/next checks.
     */
    private int progress;
    /**
     * Zero-padded counter format; it stays null when there is only one question.
     */
    private String progressFormat;

    private ArrayList<ItemQuestion> questions;

    private MistakeModel mistakeModel;
    private SelectMistakeGroupDialog selectMistakeGroupDialog;

    /**
     * The fragment shown before currFG, which is removed by the delayed step in showQuestion.
     */
    private QuestionFragment prevFG;
    private QuestionFragment currFG;

    /**
     * A snapshot taken at the collect tap, so a late reply updates that question even after the
     * user has paged away.
     */
    private QuestionFragment followFG;
    private int followIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        exam = (Exam) getIntent().getSerializableExtra("exam");
        questions = exam.getQuestionList();
        // Falls back to the first question if the extra is absent.
        progress = getIntent().getIntExtra("progress", 1);
        isExam = getIntent().getBooleanExtra("isExam", false);

        tvTitle.setText(String.format("查看错题-%s", exam.getName()));
        // With 12 questions the format becomes "%02d", so question 3 reads "03". With one
        // question, the progress bar and the prev/next control are hidden and no format is set.
        if (exam.getQuestionCount() > 1) {
            pbProgress.setMax(exam.getQuestionCount());
            tvMax.setText(String.valueOf(exam.getQuestionCount()));
            progressFormat = "%0" + String.valueOf(exam.getQuestionCount()).length() + "d";
        } else {
            pbProgress.setVisibility(View.GONE);
            flControl.setVisibility(View.GONE);
        }

        // The first question is shown before MistakeModel exists; showQuestion does not use the
        // model.
        showQuestion();

        ViewModelProvider.Factory vmp = getDefaultViewModelProviderFactory();
        mistakeModel = vmp.create(MistakeModel.class);
        mistakeModel.getFollowResp().observe(this, new HWHttpObserver<HttpResp<HashMap<String, String>>>(this){
            @Override
            public void onSuccess(HttpResp<HashMap<String, String>> resp) {
                // The id returned by the follow call is kept on the followed fragment so a later
                // unfollow can send it.
                String followId = resp.getData().get("id");
                followFG.setFollowId(followId);
                if (followFG == currFG)
                    btnCollect.setImageResource(R.mipmap.nav_btn_collect_orange);
                // followIndex is the 0-based position the mistake list uses to update its copy of
                // the question.
                EventBus.getDefault().post(new MistakeFollowState(followIndex, 1, followId));
            }
        });
        // This generic reply is handled as the unfollow result: the id is cleared, the icon turns
        // gray, and state 0 is posted.
        mistakeModel.getResp().observe(this, new HWHttpObserver<HttpResp>(this){
            @Override
            public void onSuccess(HttpResp resp) {
                followFG.setFollowId(null);
                if (followFG == currFG)
                    btnCollect.setImageResource(R.mipmap.nav_btn_collect_gray);
                EventBus.getDefault().post(new MistakeFollowState(followIndex, 0, null));
            }
        });
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_grade_question;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A group dialog that is still open on resume queries its groups again.
        if (selectMistakeGroupDialog != null && selectMistakeGroupDialog.isShowing())
            selectMistakeGroupDialog.queryGroups();
    }

    @OnClick({R.id.btn_back, R.id.btn_prev, R.id.btn_next, R.id.btn_collect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_prev:
                // The animations are set before the switch, so the previous question slides in
                // from the left.
                vs.setInAnimation(this, R.anim.trans_left_in);
                vs.setOutAnimation(this, R.anim.trans_right_out);
                // Both buttons stay disabled for 300 ms, longer than the 200 ms after which
                // showQuestion removes the old fragment.
                setBtnEnable();
                if (progress > 1) {
                    progress--;
                    showQuestion();
                }
                break;
            case R.id.btn_next:
                vs.setInAnimation(this, R.anim.trans_right_in);
                vs.setOutAnimation(this, R.anim.trans_left_out);
                setBtnEnable();
                if (progress < exam.getQuestionCount()) {
                    progress++;
                    showQuestion();
                }
                break;
            case R.id.btn_collect:
                // Collect toggles. A followed question is unfollowed by its stored id; otherwise a
                // group must be chosen first. The replies go to this question, wherever the user is by then.
                followFG = currFG;
                // followIndex is 0-based, which is the index the mistake list uses.
                followIndex = progress - 1;
                if (currFG.isFollow())
                    mistakeModel.unFollow(currFG.getFollowId());
                else
                    showSelectMistakeGroupDialog();
                break;
        }
    }

    private void showQuestion() {
        // The previous button is disabled on the first question, and the next button on the last:
        // with 5 questions and progress 5, index 4 equals 4.
        int index = progress - 1;
        if (index == 0) {
            btnPrev.setEnabled(false);
            btnPrev.setAlpha(0.5f);
        } else {
            btnPrev.setEnabled(true);
            btnPrev.setAlpha(1f);
        }
        if (index == exam.getQuestionCount() - 1) {
            btnNext.setEnabled(false);
            btnNext.setAlpha(0.5f);
        } else {
            btnNext.setEnabled(true);
            btnNext.setAlpha(1f);
        }
        pbProgress.setProgress(progress);
        if (!TextUtils.isEmpty(progressFormat)) {
            tvProgress.setText(String.format(progressFormat, progress));
        }
        // Fetched by 0-based index, so the list must hold at least as many questions as the count.
        ItemQuestion question = questions.get(progress - 1);
        // The type label gains the group count if it is nonzero, the per-question score only when
        // the equal-score flag is 1, and the type total if it is nonzero.
        String qt = String.format("%s型题", question.getQuestionType());
        if (question.getSumQuestionNum() != 0)
            qt += String.format(" 共%d题", question.getSumQuestionNum());
        if (question.getScoreEqualFlag() == 1)
            qt += String.format(" 每题%d分", question.getScore());
        if (question.getQuestionTypeSumScore() != 0)
            qt += String.format(" 共%d分", question.getQuestionTypeSumScore());
        tvType.setText(qt);

        if (!TextUtils.isEmpty(question.getDescription())) {
            tvHint.setVisibility(View.VISIBLE);
            tvHint.setText(question.getDescription());
        } else {
            tvHint.setVisibility(View.GONE);
        }

        // The icon reflects the question's stored follow flag, which the fragment created next
        // also starts from.
        btnCollect.setImageResource(question.isFollow() ? R.mipmap.nav_btn_collect_orange : R.mipmap.nav_btn_collect_gray);

        // A new fragment is built for every page, with the exam's three display flags applied.
        currFG = new QuestionFragment(9, question);
        currFG.setShowControl(exam.isShowTestPoint(), exam.isShowAnalysis(), exam.isShowErrorRate());

        // On the first call there is no prevFG and no flip, so the fragment goes into the child
        // already shown. Later calls flip first, so the new fragment lands in the child just
        // brought to the front while the old one stays in the other child.
        if (prevFG != null) {
            vs.showNext();
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (vs.getCurrentView() == vsChild0)
            ft.add(R.id.vs_child_0, currFG);
        else
            ft.add(R.id.vs_child_1, currFG);
        ft.commitAllowingStateLoss();
        // After 200 ms the old fragment is removed and currFG becomes prevFG; currFG is read when
        // the delay ends, not when it is posted.
        vs.postDelayed(() -> {
            if (prevFG != null) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.remove(prevFG);
                transaction.commitAllowingStateLoss();
            }
            prevFG = currFG;
        }, 200);
    }


    /**
     * The dialog is created once and reused. Its callback reads currFG when a group is chosen and
     * takes the group's category_id. Exam mode sends the exam id; exercise mode sends the selected
     * answer option ids.
     */
    private void showSelectMistakeGroupDialog() {
        if (selectMistakeGroupDialog == null)
            selectMistakeGroupDialog = new SelectMistakeGroupDialog(this, (view, bundle) -> {
                if (isExam)
                    mistakeModel.followInExam(bundle.getString("category_id"), exam.getId(), currFG.getQuestionID());
                else
                    mistakeModel.followInExercise(bundle.getString("category_id"), currFG.getAnswerOptionIds(), currFG.getQuestionID());
            });
        selectMistakeGroupDialog.show();
    }

    private void setBtnEnable() {
        btnNext.setEnabled(false);
        btnPrev.setEnabled(false);
        // After 300 ms each button is re-enabled only if progress still has room in its direction.
        flControl.getHandler().postDelayed(() -> {
            btnNext.setEnabled(progress < exam.getQuestionCount());
            btnPrev.setEnabled(progress > 1);
        }, 300);
    }

}
