/*
 * Renders one question: an optional stem with its media, the numbered question text with its
 * media, and one QuestionOptionView per option. In exam mode the options respond to taps and
 * restore earlier choices from the shared map Constant.QUESTION_ANSWER. Outside exam mode the
 * right options are preselected and the question's recorded answers are marked right or wrong.
 * Callers read the user's choice with getAnswerOptionIds, which also writes it back to the map,
 * and call showCorrectOption to reveal the answers and lock the options. Types X and A4X allow
 * several selected options; all other types act as single choice.
 */
package com.zentevo.hiwill.view.question;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zentevo.hiwill.R;
import com.zentevo.hiwill.bean.item.ItemOption;
import com.zentevo.hiwill.bean.item.ItemQuestion;
import com.zentevo.hiwill.bean.item.ItemQuestionRes;
import com.zentevo.hiwill.util.Constant;
import com.zentevo.hiwill.view.question.parent.BaseQuestionView;

import java.util.ArrayList;
import java.util.List;

/**
 * 题干（题目）
 */
public class QuestionView extends BaseQuestionView {
    @BindView(R.id.tv_stem_name)
    TextView tvStemName;
    @BindView(R.id.ll_stem)
    LinearLayout llStem;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_name)
    LinearLayout llName;
    @BindView(R.id.ll_options)
    LinearLayout llOptions;
    @BindView(R.id.ll_question)
    LinearLayout llQuestion;
    @BindView(R.id.ll_helper_parent)
    LinearLayout llHelperParent;

    private ItemQuestion question;
    private ArrayList<ItemOption> options;
    /**
     * Last option chosen in single-choice mode, kept so it can be unselected when another option
     * is tapped; multi-select questions do not use it.
     */
    private QuestionOptionView prevOptionView;
    private boolean isExam;
    private boolean isX;
    private OnAnswerListener onAnswerListener;

    public QuestionView(Context context, ItemQuestion question) {
        this(context, question, false);
    }

    public QuestionView(Context context, ItemQuestion question, boolean isExam) {
        super(context);
        this.question = question;
        this.isExam = isExam;
        // Matched case-insensitively, so "x" and "a4x" also count as multi-select.
        isX = question.getQuestionType().equalsIgnoreCase("X") || question.getQuestionType().equalsIgnoreCase("A4X");
        options = question.getOptionList();
        setData2View();
    }

    private void setData2View() {
        if (!TextUtils.isEmpty(question.getStemName())) {
            llStem.setVisibility(View.VISIBLE);
            tvStemName.setText(question.getStemName());
            ArrayList<ItemQuestionRes> stemResourceList = question.getStemResourceList();
            if (stemResourceList != null && stemResourceList.size() > 0) {
                llStem.addView(new QuestionResourceView(getContext(), stemResourceList));
            }
        } else {
            llStem.setVisibility(View.GONE);
        }

        // Number 0 shows the bare name; any other number is added as a prefix, e.g. number 3 and
        // name "Which..." become "3、Which...".
        if (question.getNumber() == 0) {
            tvName.setText(question.getName());
        } else {
            String content = String.format("%d、%s", question.getNumber(), question.getName());
            tvName.setText(content);
        }

        ArrayList<ItemQuestionRes> questionResourceList = question.getQuestionResourceList();
        if (questionResourceList != null && questionResourceList.size() > 0) {
            llName.addView(new QuestionResourceView(getContext(), questionResourceList));
        }

        addOption();
    }

    private void addOption() {
        for (int i = 0; i < options.size(); i++) {
            // Labels are taken by position from Constant.OPTION_NUMBERS, so the option count must
            // not exceed that array's length.
            ItemOption itemOption = options.get(i).setNumber(Constant.OPTION_NUMBERS[i]);
            QuestionOptionView questionOptionView = new QuestionOptionView(getContext(), itemOption, isExam);
            if (isExam) {
                questionOptionView.setOnClickListener(new OnOptionClick(questionOptionView));
                // Restores a stored answer by matching option ids. For single choice, the matched
                // option becomes prevOptionView so the next tap can clear it.
                List<String> answer = Constant.QUESTION_ANSWER.get(question.getId());
                if (answer != null) {
                    for (String s : answer) {
                        if (s.equals(questionOptionView.getItemOption().getId())) {
                            questionOptionView.setSelected(true);
                            if (!isX) {
                                prevOptionView = questionOptionView;
                            }
                        }
                    }
                }
            }
            llOptions.addView(questionOptionView);
        }

        // Runs after all options are added, because it finds each answer's option view by its id
        // tag inside llOptions.
        if (!isExam) {
            ArrayList<String> answerList = question.getAnswerList();
            if (answerList != null) {
                for (String s : answerList) {
                    QuestionOptionView questionOptionView = llOptions.findViewWithTag(s);
                    questionOptionView.setAnswerResult();
                }
            }
        }
    }

    public LinearLayout getHelperParent() {
        return llHelperParent;
    }

    public ArrayList<String> getAnswerOptionIds() {
        ArrayList<String> answerOptionIds = new ArrayList<>();
        for (int i = 0; i < llOptions.getChildCount(); i++) {
            QuestionOptionView questionOptionView = (QuestionOptionView) llOptions.getChildAt(i);
            // Selected options are read from the label state in display order, and their ids come
            // from the view tags.
            if (questionOptionView.isSelected()) {
                answerOptionIds.add(questionOptionView.getTag().toString());
            }
        }
        // An empty selection is returned but not stored, so any older stored answer for this
        // question stays in the map.
        if (answerOptionIds.size() > 0) {
            Constant.QUESTION_ANSWER.put(question.getId(), answerOptionIds);
        }
        return answerOptionIds;
    }

    public void showCorrectOption() {
        // Selection is first set to correctness and taps are disabled. The stored answers then get
        // a right icon if the option is right and a mistake icon otherwise.
        for (ItemOption itemOption : options) {
            QuestionOptionView questionOptionView = llOptions.findViewWithTag(itemOption.getId());
            questionOptionView.setSelected(itemOption.isRight());
            questionOptionView.setOnClickListener(null);
        }

        List<String> answer = Constant.QUESTION_ANSWER.get(question.getId());
        if (answer != null) {
            for (String s : answer) {
                QuestionOptionView questionOptionView = llOptions.findViewWithTag(s);
                questionOptionView.setAnswerResult();
            }
        }
    }

    public void setOnAnswerListener(OnAnswerListener onAnswerListener) {
        this.onAnswerListener = onAnswerListener;
    }

    public interface OnAnswerListener {
        void onAnswer(ItemQuestion question, boolean result);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_base_question;
    }

    /**
     * Tap handler attached to each option in exam mode only.
     */
    private class OnOptionClick implements OnClickListener {
        private final QuestionOptionView optionView;

        public OnOptionClick(QuestionOptionView optionView) {
            this.optionView = optionView;
        }

        @Override
        public void onClick(View v) {
            // Toggles the tapped option. In single choice it also clears the previous option,
            // tells the listener whether the tapped option is right (even when the tap unselects
            // it), and records the tapped option as the new previous one. Multi-select only
            // toggles.
            optionView.setSelected(!optionView.isSelected());
            if (!isX) {
                if (prevOptionView != null && prevOptionView != optionView) {
                    prevOptionView.setSelected(false);
                }

                if (onAnswerListener != null) {
                    onAnswerListener.onAnswer(question, optionView.getItemOption().isRight());
                }

                prevOptionView = optionView;
            }
        }
    }
}
