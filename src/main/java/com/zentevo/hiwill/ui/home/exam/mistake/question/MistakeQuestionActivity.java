/*
 * Pages through the questions of one mistake group, one at a time. Each page comes from
 * MistakeModel.queryQuestions with the group id, the next page number and the create time of the
 * last record loaded. Each record is copied into an ItemQuestion and appended to questions.
 * progress is the 1-based position of the shown question: showQuestion builds a fresh
 * QuestionFragment for it in the current ViewSwitcher child and removes the old one after the
 * animation. Next past the loaded list asks for another page. An unfollow drops the question, and
 * the screen closes when none remain.
 */
package com.zentevo.hiwill.ui.home.exam.mistake.question;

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
import com.zentevo.base.bean.PageResp;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWActivity;
import com.zentevo.hiwill.bean.item.ItemMistakeQuestion;
import com.zentevo.hiwill.bean.item.ItemQuestion;
import com.zentevo.hiwill.http.HWHttpObserver;
import com.zentevo.hiwill.model.child.MistakeModel;
import com.zentevo.hiwill.ui.home.exam.question.QuestionFragment;

import java.util.ArrayList;

public class MistakeQuestionActivity extends HWActivity {

    @BindView(R.id.btn_prev)
    Button btnPrev;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.btn_collect)
    ImageButton btnCollect;
    @BindView(R.id.fl_control)
    FrameLayout flControl;
    @BindView(R.id.vs_child_1)
    FrameLayout vsChild1;
    @BindView(R.id.vs_child_0)
    FrameLayout vsChild0;
    @BindView(R.id.vs)
    ViewSwitcher vs;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.tv_max)
    TextView tvMax;
    @BindView(R.id.pb_progress)
    ProgressBar pbProgress;
    @BindView(R.id.tv_type)
    TextView tvType;

    public static void startActivity(Context c, String id) {
        Intent intent = new Intent(c, MistakeQuestionActivity.class);
        intent.putExtra("id", id);
        c.startActivity(intent);
    }

    /**
     * Group id from the intent; "default" when opened from the header row.
     */
    private String id;
    private MistakeModel mistakeModel;
    /**
     * The last page loaded. Each request asks for the one after it, so the first asks for page 1.
     */
    private int page;
    /**
     * Create time of the last record of the last non-empty page, sent with each request. It is
     * null until a page has records.
     */
    private String createTime;
    private ArrayList<ItemQuestion> questions = new ArrayList<>();

    /**
     * Total reported by the latest page and lowered by one per unfollow. It sets the progress
     * bar's maximum and the limit for the next button.
     */
    private int total;
    /**
     * 1-based, so the first loaded question is shown after the first response.
     */
    private int progress = 1;
    /**
     * True while a page requested by the next button is pending. Only then does a response move
     * progress forward; every response clears it.
     */
    private boolean loadingNext;
    /**
     * Question captured when the collect button is tapped, so the unfollow response can find its
     * index.
     */
    private ItemQuestion unfollowQuestion;
    /**
     * Zero padding sized to the digits of total: total 120 gives "%03d", so progress 7 shows as
     * "007".
     */
    private String progressFormat;
    /**
     * Fragment already on screen; it is removed shortly after the next one is added.
     */
    private QuestionFragment prevFG;
    private QuestionFragment currFG;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_mistake_question;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id = getIntent().getStringExtra("id");

        mistakeModel = getDefaultViewModelProviderFactory().create(MistakeModel.class);
        mistakeModel.getQuestionsResp().observe(this, new HWHttpObserver<HttpResp<PageResp<ItemMistakeQuestion>>>(this) {
            @Override
            public void onSuccess(HttpResp<PageResp<ItemMistakeQuestion>> resp) {
                PageResp<ItemMistakeQuestion> pageResp = resp.getData();
                // Each page replaces total with the server's latest count.
                total = pageResp.getTotal();
                ArrayList<ItemMistakeQuestion> items = pageResp.getRecords();
                if (items != null && items.size() > 0) {
                    // Records are assumed to arrive in order; the last record's time is kept for
                    // the next request.
                    createTime = items.get(items.size() - 1).getCreateTimeStr();
                    for (ItemMistakeQuestion item : items) {
                        ItemQuestion question = new ItemQuestion();
                        question.setAnswerList(item.getAnswerList())
                                .setDifficultyLevel(item.getDifficultyLevel())
                                .setFollow(item.getFollow())
                                .setFollowId(item.getId())
                                .setIsRight(item.getIsRight())
                                .setName(item.getName())
                                .setOptionList(item.getOptionsListModel())
                                .setId(item.getQuestionId())
                                .setQuestionResourceList(item.getQuestionResourceList())
                                .setQuestionType(item.getQuestionType())
                                .setStemName(item.getStemName())
                                .setStemResourceList(item.getStemResourceList())
                                .setSumQuestionNum(item.getSumQuestionNum())
                                .setTestAnalysis(item.getTestAnalysis())
                                .setAnalysisResourceList(item.getAnalysisResourceList())
                                .setTestPoint(item.getTestPoint())
                                .setPointResourceList(item.getPointResourceList())
                                .setHistoryErrorRate(item.getHistoryErrorRate());

                        questions.add(question);
                    }
                    // Only a page requested by the next button advances progress, so the first
                    // load stays on question 1. With 10 loaded and progress at 10, a page of 10
                    // more makes progress 11 and shows the 11th question.
                    if (loadingNext) {
                        progress++;
                    }
                }
                // page advances even on an empty page, so the next request asks for the page after
                // it.
                page++;
                setDate2View();
            }

            @Override
            public void onChanged(HttpResp<PageResp<ItemMistakeQuestion>> resp) {
                super.onChanged(resp);
                // Cleared after every emitted response, success or not, so the next button can
                // request again.
                loadingNext = false;
            }
        });

        mistakeModel.getResp().observe(this, new HWHttpObserver<HttpResp>(this) {
            @Override
            public void onSuccess(HttpResp resp) {
                // The unfollowed question is dropped. If it is the shown and last loaded
                // one, progress steps back and the view slides in from the left. Otherwise
                // progress stays, so the next question moves into the same position. Example: 5
                // loaded, progress 3: index 2 is removed and the old 4th question shows as 3.
                // One dropped before the shown question moves it up by one.
                int position = questions.indexOf(unfollowQuestion);
                // Checked before the removal, while position still indexes the old list.
                if (position == progress - 1 && position == questions.size() - 1) {
                    vs.setInAnimation(activity, R.anim.trans_left_in);
                    vs.setOutAnimation(activity, R.anim.trans_right_out);
                    progress--;
                } else {
                    vs.setInAnimation(activity, R.anim.trans_right_in);
                    vs.setOutAnimation(activity, R.anim.trans_left_out);
                    if (position < progress - 1)
                        progress--;
                }
                // total shrinks with the list, so the bar maximum, the counter and the next-button
                // limit match the remaining questions.
                total--;
                questions.remove(position);
                if (questions.size() > 0) {
                    setDate2View();
                } else {
                    finish();
                }
            }
        });

        queryQuestions();
    }

    @OnClick({R.id.btn_back, R.id.btn_prev, R.id.btn_next, R.id.btn_collect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_prev:
                vs.setInAnimation(this, R.anim.trans_left_in);
                vs.setOutAnimation(this, R.anim.trans_right_out);
                // Both buttons are disabled for 300 ms to block repeat taps during the switch
                // animation.
                setBtnEnable();
                // On the first question nothing changes apart from the short disable.
                if (progress > 1) {
                    progress--;
                    showQuestion();
                }
                break;
            case R.id.btn_next:
                vs.setInAnimation(this, R.anim.trans_right_in);
                vs.setOutAnimation(this, R.anim.trans_left_out);
                setBtnEnable();
                // Inside the loaded range the next button just steps forward; at the end it may
                // load a page instead.
                if (progress < questions.size()) {
                    progress++;
                    showQuestion();
                } else {
                    // Past the loaded questions with more on the server, progress moves ahead
                    // once the response brings new questions, shown through setDate2View.
                    if (total > questions.size() && !loadingNext) {
                        loadingNext = true;
                        queryQuestions();
                    }
                }
                break;
            case R.id.btn_collect:
                // currFG is null until the first question is shown, so an early tap does nothing.
                if (currFG != null) {
                    unfollowQuestion = questions.get(progress - 1);
                    // The unfollow is sent with the fragment's follow id, not the question id. The
                    // copied questions set their follow id from the record id and their own id
                    // from getQuestionId.
                    mistakeModel.unFollow(currFG.getFollowId());
                }
                break;
        }
    }

    private void queryQuestions() {
        // page is the last page loaded, so the request asks for the one after it. createTime is
        // null on the first call.
        mistakeModel.queryQuestions(id, page + 1, createTime);
    }

    private void setDate2View() {
        // With more than one question loaded, the bar and counter are sized to total. With one or
        // none, the progress bar and the control bar are hidden and progressFormat stays unset.
        if (questions.size() > 1) {
            pbProgress.setMax(total);
            tvMax.setText(String.valueOf(total));
            progressFormat = "%0" + String.valueOf(total).length() + "d";
        } else {
            pbProgress.setVisibility(View.GONE);
            flControl.setVisibility(View.GONE);
        }
        // An empty list shows nothing; progress - 1 would otherwise index past the list.
        if (questions != null && questions.size() > 0) {
            showQuestion();
        }
    }

    private void showQuestion() {
        // Next is disabled only at the last question of total, not of the loaded list. With total
        // 20 and 10 loaded, next stays enabled on question 10 so that a tap can load the next
        // page.
        int position = progress - 1;
        if (position == 0) {
            btnPrev.setEnabled(false);
            btnPrev.setAlpha(0.5f);
        } else {
            btnPrev.setEnabled(true);
            btnPrev.setAlpha(1.0f);
        }

        if (position == total - 1) {
            btnNext.setEnabled(false);
            btnNext.setAlpha(0.5f);
        } else {
            btnNext.setEnabled(true);
            btnNext.setAlpha(1.0f);
        }

        pbProgress.setProgress(progress);
        // progressFormat stays null until setDate2View sees more than one question, so the counter
        // text is left as it is until then.
        if (!TextUtils.isEmpty(progressFormat)) {
            tvProgress.setText(String.format(progressFormat, progress));
        }

        ItemQuestion question = questions.get(position);

        tvType.setText(String.format("%s型题", question.getQuestionType()));
        // The icon is reset for every question shown, since each one here is still followed.
        btnCollect.setImageResource(R.mipmap.nav_btn_collect_orange);

        currFG = new QuestionFragment(16, question);

        // The switcher flips only when a fragment is already shown; the first question goes into
        // the initial child. The new fragment goes into whichever child is now current, and the
        // old fragment stays in the other child while the animation runs.
        if (prevFG != null) {
            vs.showNext();
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (vs.getCurrentView() == vsChild0) {
            transaction.add(R.id.vs_child_0, currFG);
        } else {
            transaction.add(R.id.vs_child_1, currFG);
        }
        // Commits even if the activity state has already been saved, accepting that this change
        // may not be restored.
        transaction.commitAllowingStateLoss();
        // The old fragment is removed after 200 ms so it stays visible during the out animation.
        // prevFG moves on right away.
        final QuestionFragment oldFG = prevFG;
        prevFG = currFG;
        vs.postDelayed(new Runnable() {
            @Override
            public void run() {
                // On the first question there is no old fragment to remove.
                if (oldFG != null) {
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.remove(oldFG);
                    transaction.commitAllowingStateLoss();
                }
            }
        }, 200);
    }

    private void setBtnEnable() {
        btnNext.setEnabled(false);
        btnPrev.setEnabled(false);
        flControl.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Re-enables by position: with total 20 and progress 20, next stays disabled and
                // prev is enabled.
                btnNext.setEnabled(progress < total);
                btnPrev.setEnabled(progress > 1);
            }
        }, 300);
    }
}
