/*
 * Runs one exercise session: it fetches a batch of questions on create, shows them one at a time
 * in the two alternating ViewSwitcher frames, and keeps the running tallies in a BankLocalRecord
 * that is passed to the statistics screen on close, back or finish. Each answer goes through
 * statistics, which updates the record and submits it through ExamModel; that reply refreshes the
 * counters and reveals the next button. Follow and unfollow requests go through MistakeModel, and
 * their replies act on followFG, the fragment captured at click time. totalProgress counts
 * positions in the whole bank, while currentProgress indexes the fetched list.
 */
package com.zentevo.hiwill.ui.home.exam.exercise.question;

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

import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWActivity;
import com.zentevo.hiwill.bean.BankLocalRecord;
import com.zentevo.hiwill.bean.StartExercise;
import com.zentevo.hiwill.bean.item.ItemExercise;
import com.zentevo.hiwill.bean.item.ItemOption;
import com.zentevo.hiwill.bean.item.ItemQuestion;
import com.zentevo.hiwill.http.HWHttpObserver;
import com.zentevo.hiwill.model.child.ExamModel;
import com.zentevo.hiwill.model.child.MistakeModel;
import com.zentevo.hiwill.ui.home.exam.exercise.ExerciseStatisticsActivity;
import com.zentevo.hiwill.ui.home.exam.question.QuestionFragment;
import com.zentevo.hiwill.util.Constant;
import com.zentevo.hiwill.widget.SelectMistakeGroupDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExerciseQuestionActivity extends HWActivity {
    private ItemExercise itemExercise;
    private BankLocalRecord localRecord;
    private ExamModel examModel;
    /**
     * Filled once by the startExercise reply and read at index currentProgress - 1.
     */
    private final List<ItemQuestion> questionList = new ArrayList<>();
    /**
     * prevFG is the fragment still attached in the outgoing frame until the delayed removal in
     * showQuestion drops it.
     */
    private QuestionFragment currFG, prevFG; // 当前Fragment
    private QuestionFragment followFG;
    /**
     * Position within the whole bank, starting at 1; with status 0 and an exercise count of 4 it
     * starts at 5, so the first fetched question shows as 5/sum.
     */
    private int totalProgress = 1;
    /**
     * 1-based index into questionList, advanced together with totalProgress on each next click.
     */
    private int currentProgress = 1;
    private SelectMistakeGroupDialog selectMistakeGroupDialog;
    private MistakeModel mistakeModel;

    /**
     * onCreate reads the exercise back as the Serializable extra "item" and the mode as "status",
     * so both keys must match.
     */
    public static void start(Context context, ItemExercise view, int type) {
        Intent intent = new Intent(context, ExerciseQuestionActivity.class);
        intent.putExtra("item", view);
        intent.putExtra("status", type);
        context.startActivity(intent);
    }

    @BindView(R.id.vs)
    ViewSwitcher vs;
    @BindView(R.id.vs_child_0)
    FrameLayout vsChild0;
    @BindView(R.id.vs_child_1)
    FrameLayout vsChild1;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.pb_progress)
    ProgressBar pbProgress;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.tv_correct)
    TextView tvCorrect;
    @BindView(R.id.tv_mistake)
    TextView tvMistake;

    @BindView(R.id.btn_collect)
    ImageButton btnCollect;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.btn_next)
    Button btnNext;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_exercise_question;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Needed for onMainThreadEvent to receive the finish event; onDestroy unregisters it.
        EventBus.getDefault().register(this);

        // Clears the shared static answer collection so entries from an earlier session are not
        // carried into this one.
        if (Constant.QUESTION_ANSWER.size() > 0)
            Constant.QUESTION_ANSWER.clear();

        itemExercise = (ItemExercise) getIntent().getExtras().getSerializable("item");
        final int status = getIntent().getExtras().getInt("status");
        localRecord = new BankLocalRecord(
                itemExercise.getId(),
                itemExercise.getName(),
                System.currentTimeMillis(),
                itemExercise.getSumQuestionNum(),
                itemExercise.getExerciseNum()
        );

        // Only status 0 offsets the progress by the exercises already done; any other status
        // counts from 1.
        if (status == 0)
            totalProgress += itemExercise.getExerciseNum();

        tvTitle.setText(itemExercise.getName());
        // The bar spans the whole bank, not the fetched batch, matching totalProgress.
        pbProgress.setMax(itemExercise.getSumQuestionNum());
        tvCorrect.setText("0");
        tvMistake.setText("0");

        vs.setInAnimation(this, R.anim.trans_right_in);
        vs.setOutAnimation(this, R.anim.trans_left_out);

        examModel = getDefaultViewModelProviderFactory().create(ExamModel.class);
        examModel.getStartExerciseResp().observe(this, new HWHttpObserver<HttpResp<StartExercise>>(this) {
            @Override
            public void onChanged(HttpResp<StartExercise> resp) {
                // dismissProgress sits in onChanged rather than onSuccess so the dialog opened
                // before startExercise closes on every reply.
                super.onChanged(resp);
                dismissProgress();
            }

            @Override
            public void onSuccess(HttpResp<StartExercise> resp) {
                questionList.addAll(resp.getData().getQuestionList());

                // Shows the first question only when the batch is non-empty and both counters are
                // in range; e.g. sum 10 with totalProgress 11 shows nothing.
                if (questionList.size() > 0
                        && currentProgress <= questionList.size()
                        && totalProgress <= itemExercise.getSumQuestionNum()) {
                    showQuestion();
                }
            }
        });

        examModel.getResp().observe(this, new HWHttpObserver<HttpResp>(this) {
            @Override
            public void onChanged(HttpResp resp) {
                super.onChanged(resp);
                // statistics disabled submit before sending, so every reply re-enables it.
                btnSubmit.setEnabled(true);
            }

            @Override
            public void onSuccess(HttpResp resp) {
                // The counts were already raised in statistics; the labels only pick them up once
                // the server accepts the answer.
                tvCorrect.setText(String.valueOf(localRecord.getCurrentCorrectCount()));
                tvMistake.setText(String.valueOf(localRecord.getCurrentMistakeCount()));

                currFG.showCorrectOption();
                btnSubmit.setVisibility(View.GONE);
                btnNext.setVisibility(View.VISIBLE);
                btnNext.setEnabled(true);
            }
        });

        mistakeModel = getDefaultViewModelProviderFactory().create(MistakeModel.class);
        mistakeModel.getFollowResp().observe(this, new HWHttpObserver<HttpResp<HashMap<String, String>>>(this) {
            @Override
            public void onSuccess(HttpResp<HashMap<String, String>> resp) {
                // Uses followFG rather than currFG because the user may have moved on; the icon
                // changes only if that question is still shown.
                followFG.setFollowId(resp.getData().get("id"));
                if (followFG == currFG)
                    btnCollect.setImageResource(R.mipmap.nav_btn_collect_orange);
            }
        });

        mistakeModel.getResp().observe(this, new HWHttpObserver<HttpResp>(this) {
            @Override
            public void onSuccess(HttpResp resp) {
                followFG.setFollowId(null);
                if (followFG == currFG)
                    btnCollect.setImageResource(R.mipmap.nav_btn_collect_gray);
            }
        });

        // The progress dialog stays up until the startExercise observer's onChanged dismisses it.
        showProgress();
        examModel.startExercise(itemExercise.getId(), status);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Re-queries the groups whenever the activity resumes with the dialog still open.
        if (selectMistakeGroupDialog != null && selectMistakeGroupDialog.isShowing())
            selectMistakeGroupDialog.queryGroups();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThreadEvent(String content) {
        if (!TextUtils.isEmpty(content)) {
            if (content.equals("finish_bank_question_activity")) {
                finish();
            }
        }
    }

    @Override
    public void onBackPressedSupport() {
        // Does not call super, so back does not finish this activity; it marks the record
        // incomplete and opens the statistics screen.
        localRecord.setEndTime(System.currentTimeMillis()).setCompleted(false);
        ExerciseStatisticsActivity.start(this, localRecord);
    }

    @OnClick({R.id.btn_close, R.id.btn_collect, R.id.btn_submit, R.id.btn_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_close:
                localRecord.setEndTime(System.currentTimeMillis()).setCompleted(false);
                ExerciseStatisticsActivity.start(this, localRecord);
                break;
            case R.id.btn_collect:
                // The replies go to this question, wherever the user is by then.
                followFG = currFG;
                if (currFG.isFollow())
                    mistakeModel.unFollow(currFG.getFollowId());
                else
                    showSelectMistakeGroupDialog();
                break;
            case R.id.btn_submit:
                judgeXQuestion();
                break;
            case R.id.btn_next:
                // The label chooses the action: showQuestion switches it to "完成" on the last
                // question, and only that path finishes this activity.
                if (btnNext.getText().equals("完成")) {
                    localRecord.setEndTime(System.currentTimeMillis()).setCompleted(true);
                    ExerciseStatisticsActivity.start(this, localRecord);
                    finish();
                } else if (btnNext.getText().equals("下一题")) {
                    totalProgress++;
                    currentProgress++;
                    showQuestion();
                }
                break;
        }
    }

    /**
     * Judges questions that use the submit button: correct only when the selection has as many ids
     * as there are right options and contains each of them. E.g. right {a,c} with picked {c,a} is
     * correct, picked {a,b} is not, picked {a} fails on size.
     */
    private void judgeXQuestion() {
        ArrayList<String> answerList = currFG.getAnswerOptionIds();

        // With nothing selected it returns without recording or submitting anything.
        if (answerList == null || answerList.size() == 0)
            return;

        List<ItemOption> optionList = currFG.getQuestion().getOptionList();
        List<String> answerIdList = new ArrayList<>();

        for (ItemOption option : optionList) {
            if (option.isRight())
                answerIdList.add(option.getId());
        }

        boolean isCorrect = false;

        if (answerList.size() == answerIdList.size()) {
            Map<String, String> mapAnswers = new HashMap<>();
            for (String s : answerList) {
                mapAnswers.put(s, s);
            }

            for (String s : answerIdList) {
                if (TextUtils.isEmpty(mapAnswers.get(s))) {
                    isCorrect = false;
                    break;
                } else {
                    isCorrect = true;
                }
            }
        }

        statistics(isCorrect, answerList);
    }

    /**
     * Next stays disabled until the submit reply or the fragment's own callback leads to a
     * successful answer reply.
     */
    private void showQuestion() {
        btnNext.setEnabled(false);

        // E.g. sum 10 and totalProgress 10 turns the button into the finish action.
        if (totalProgress >= itemExercise.getSumQuestionNum())
            btnNext.setText("完成");

        pbProgress.setProgress(totalProgress);
        tvProgress.setText(String.format("%d/%d", totalProgress, itemExercise.getSumQuestionNum()));

        ItemQuestion questionItem = questionList.get(currentProgress - 1);

        // Mutates the shared question item itself by prefixing its type in brackets.
        questionItem.setName("[" + questionItem.getQuestionType() + "题型]" + questionItem.getName());
        // For questions without the submit button the fragment reports its own result, which goes
        // through statistics with its current selections.
        currFG = new QuestionFragment(17, questionItem, (questionItem1, isCorrect) -> statistics(isCorrect, currFG.getAnswerOptionIds()));

        if (currFG.isFollow())
            btnCollect.setImageResource(R.mipmap.nav_btn_collect_orange);
        else
            btnCollect.setImageResource(R.mipmap.nav_btn_collect_gray);

        // Questions where isX is true need an explicit submit; the others show next directly.
        if (currFG.isX()) {
            btnSubmit.setVisibility(View.VISIBLE);
            btnNext.setVisibility(View.GONE);
        } else {
            btnSubmit.setVisibility(View.GONE);
            btnNext.setVisibility(View.VISIBLE);
        }

        // The first question stays in frame 0; each later one flips the switcher so the new
        // fragment lands in the other frame.
        if (prevFG != null)
            vs.showNext();

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        // The fragment is added to whichever frame is visible after the flip, leaving the old one
        // in the frame sliding out.
        if (vs.getCurrentView() == vsChild0) {
            fragmentTransaction.add(R.id.vs_child_0, currFG);
        } else {
            fragmentTransaction.add(R.id.vs_child_1, currFG);
        }

        fragmentTransaction.commitAllowingStateLoss();

        // Removal waits 200 ms so the outgoing frame keeps its content during the slide; prevFG
        // only becomes the new fragment after that.
        vs.postDelayed(() -> {
            if (prevFG != null) {
                FragmentTransaction fragmentTransaction1 = getSupportFragmentManager().beginTransaction();
                fragmentTransaction1.remove(prevFG);
                fragmentTransaction1.commitAllowingStateLoss();
            }

            prevFG = currFG;
        }, 200);
    }

    /**
     * Shared by both answer paths: it stores the answers on the question, raises the answered
     * count, and then either raises the correct count or records the question as a mistake before
     * submitting.
     */
    private void statistics(boolean isCorrect, ArrayList<String> answerIds) {
        // 统计选择
        currFG.getQuestion().setSumQuestionNum(0);
        currFG.getQuestion().setAnswerList(answerIds);

        localRecord.addCurrentAnswerCount();

        if (isCorrect)
            localRecord.addCurrentCorrectCount();
        else
            localRecord.addCurrentMistakeQuestion(currFG.getQuestion());

        // Blocks a second submission until the reply observer re-enables the button.
        btnSubmit.setEnabled(false);
        examModel.submitExercise(itemExercise.getId(), currFG.getQuestionID(), answerIds);
    }

    private void showSelectMistakeGroupDialog() {
        // Built once and reused; its callback reads currFG when a group is picked, while the reply
        // is applied to followFG.
        if (selectMistakeGroupDialog == null) {
            selectMistakeGroupDialog = new SelectMistakeGroupDialog(this, (view, bundle) -> {
                String cagoryId = bundle.getString("category_id");

                mistakeModel.followInExercise(cagoryId, currFG.getAnswerOptionIds(), currFG.getQuestionID());
            });
        }

        selectMistakeGroupDialog.show();
    }
}
