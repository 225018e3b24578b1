/*
 * Shows one exam question in a fragment. At lazy-init time it builds a QuestionView from the
 * lookType given to the constructor and may attach a QuestionAnalysisView below it. Flags from
 * setShowControl only take effect if set before that step. Afterwards callers read the selected
 * option ids, store follow state on the ItemQuestion, or reveal the correct option with its
 * analysis.
 */
package com.zentevo.hiwill.ui.home.exam.question;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWFragment;
import com.zentevo.hiwill.bean.item.ItemQuestion;
import com.zentevo.hiwill.util.HWRadioPlay;
import com.zentevo.hiwill.view.question.QuestionAnalysisView;
import com.zentevo.hiwill.view.question.QuestionView;

import java.util.ArrayList;

public class QuestionFragment extends HWFragment {
    @BindView(R.id.fl_content)
    FrameLayout flContent;

    private ItemQuestion question;
    private int lookType;
    private String questionId;
    private boolean isShowTestPoint;
    private boolean isShowAnalysis;
    private boolean isShowErrorRate;

    private QuestionView.OnAnswerListener onAnswerListener;//答题监听器
    private QuestionView questionView;

    public QuestionFragment() {

    }

    /**
     * Delegates with a null answer listener, so lookType 17 built from this constructor gets no
     * listener.
     */
    public QuestionFragment(int lookType, ItemQuestion question) {
        this(lookType, question, null);
    }

    public QuestionFragment(int lookType, ItemQuestion question, QuestionView.OnAnswerListener onAnswerListener) {
        this.lookType = lookType;
        this.question = question;
        // The id is read here, so question must be non-null.
        this.questionId = question.getId();
        this.onAnswerListener = onAnswerListener;
    }

    /**
     * Only lookType 9 reads these flags, and only in onLazyInitView, so call this before the view
     * is lazily initialized.
     */
    public void setShowControl(boolean isShowTestPoint, boolean isShowAnalysis, boolean isShowErrorRate) {
        this.isShowTestPoint = isShowTestPoint;
        this.isShowAnalysis = isShowAnalysis;
        this.isShowErrorRate = isShowErrorRate;
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

        //切换Fragment的时候停止播放音频
        HWRadioPlay.getInstance().reset();

        // lookType picks the build: 8 and 17 pass true as the third QuestionView argument, and 17
        // also wires the answer listener. 9 adds an analysis view with the setShowControl flags,
        // and 16 adds one with all three flags on. Any other value leaves questionView null and
        // the container empty.
        if (lookType == 8) {
            questionView = new QuestionView(getContext(), question, true);
        } else if (lookType == 17) {
            questionView = new QuestionView(getContext(), question, true);
            questionView.setOnAnswerListener(onAnswerListener);
        } else if (lookType == 9) {
            questionView = new QuestionView(getContext(), question);
            questionView.getHelperParent().addView(new QuestionAnalysisView(getContext(), question, isShowTestPoint, isShowAnalysis, isShowErrorRate));
        } else if (lookType == 16) {
            questionView = new QuestionView(getContext(), question);
            questionView.getHelperParent().addView(new QuestionAnalysisView(getContext(), question, true, true, true));
        }

        if (null != questionView)
            flContent.addView(questionView);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_question;
    }

    /**
     * 获取题目ID
     */
    public String getQuestionID() {
        return questionId;
    }

    /**
     * 获取题目对象
     */
    public ItemQuestion getQuestion() {
        return question;
    }

    /**
     * 是否是不定项
     */
    public boolean isX() {
        // The match ignores case, so "x" and "a4x" also count.
        return question.getQuestionType().equalsIgnoreCase("X") || question.getQuestionType().equalsIgnoreCase("A4X");
    }

    /**
     * 是否已收藏
     */
    public boolean isFollow() {
        // Both conditions must hold, so a set follow flag with an empty follow id still reports
        // false.
        return (question.isFollow()) && !TextUtils.isEmpty(getFollowId());
    }

    /**
     * 获取收藏ID
     */
    public String getFollowId() {
        return question.getFollowId();
    }

    /**
     * 设置收藏ID
     */
    public void setFollowId(String id) {
        // The flag comes from the id: a non-empty id stores 1, and null or empty stores 0. The id
        // itself is then saved as given.
        this.question.setFollow(!TextUtils.isEmpty(id) ? 1 : 0).setFollowId(id);
    }

    /**
     * 获取所有选中项
     */
    public ArrayList<String> getAnswerOptionIds() {
        // Relies on questionView having been built in onLazyInitView for one of the four handled
        // lookType values.
        return questionView.getAnswerOptionIds();
    }

    public void showCorrectOption() {
        questionView.showCorrectOption();
        // Clears an analysis view added at init (lookType 9 or 16), so only one stays below the
        // question.
        if (questionView.getHelperParent().getChildCount() > 0) {
            questionView.getHelperParent().removeAllViews();
        }
        // Shows test point and analysis but not error rate, in the same argument order as
        // setShowControl.
        questionView.getHelperParent().addView(new QuestionAnalysisView(getContext(), question, true, true, false));
    }
}
