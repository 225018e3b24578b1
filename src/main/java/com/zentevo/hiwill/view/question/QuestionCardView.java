/*
 * Builds an answer-sheet card for one question type: a heading with the type and its totals, then
 * a grid of numbered cells, one per question. The constructor stores the mode flags and the list,
 * works out the gap between cells from the screen width, then calls setData2View once to fill the
 * heading and rebuild the grid. Cell colours come from one of two sources. In browse mode they
 * come from each question's own answer data. Otherwise they come from the shared map
 * Constant.QUESTION_ANSWER, keyed by question id. Tapping a cell hands the chosen question number
 * to the listener in a Bundle under "progress", unless a review rule blocks it.
 */
package com.zentevo.hiwill.view.question;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;

import com.zentevo.base.util.OnButtonClickListener;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.bean.item.ItemQuestion;
import com.zentevo.hiwill.util.Constant;
import com.zentevo.hiwill.view.question.parent.BaseQuestionView;

import java.util.ArrayList;
import java.util.List;

public class QuestionCardView extends BaseQuestionView {
    @BindDimen(R.dimen.number_size) int numberSize;
    @BindDimen(R.dimen.def_margin) int childMarginTop;
    @BindDimen(R.dimen.def_margin) int parentMarginLeft;
    /**
     * Gap to the left of every cell except the first in a row. It is set in the constructor so
     * that five cells of numberSize and four gaps fill the width between the two parent margins.
     */
    private int childMarginLeft;

    private OnButtonClickListener listener;
    private String questionType;
    /**
     * Number of the question currently open; its cell is drawn highlighted and tapping it does
     * nothing.
     */
    private int progress;
    private boolean isQuestionTypeReview, isQuestionReview, isBrowse;

    @BindView(R.id.tv_type) TextView tvType;
    @BindView(R.id.tv_info) TextView tvInfo;
    @BindView(R.id.gl) GridLayout gl;

    private ArrayList<ItemQuestion> questions;

    /**
     * Non-browse variant: cells are coloured from the shared answer map and the current progress.
     */
    public QuestionCardView(Context context, int progress, String questionType, boolean isQuestionReview, boolean isQuestionTypeReview, ArrayList<ItemQuestion> questions, OnButtonClickListener l) {
        this(context, false, progress, questionType, isQuestionReview, isQuestionTypeReview, questions, l);
    }

    public QuestionCardView(Context context, boolean isBrowse, int progress, String questionType, boolean isQuestionReview, boolean isQuestionTypeReview, ArrayList<ItemQuestion> questions, OnButtonClickListener l) {
        super(context);
        this.isBrowse = isBrowse;
        this.progress = progress;
        this.questionType = questionType;
        this.isQuestionReview = isQuestionReview;
        this.isQuestionTypeReview = isQuestionTypeReview;
        this.questions = questions;
        listener = l;

        int width = getResources().getDisplayMetrics().widthPixels;
        // Relies on the bound dimensions already holding values when super returns. Example: width
        // 1080, numberSize 100 and parentMarginLeft 40 give (1080 - 500 - 80) / 4 = 125 pixels per
        // gap; integer division drops any remainder.
        childMarginLeft = (width - numberSize * 5 - parentMarginLeft * 2) / 4;
        setData2View();
    }

    private void setData2View() {
        // A null or empty list leaves the heading and grid as the layout defines them.
        if (questions == null || questions.size() == 0) {
            return;
        }
        String content = String.format("%s型题", questionType);
        // The totals in the heading come only from the first question. Zero totals are left out,
        // and the per-question score appears only when the score-equal flag is 1.
        ItemQuestion itemQuestion = questions.get(0);
        if (itemQuestion != null) {
            if (itemQuestion.getSumQuestionNum() != 0) {
                content = content + String.format(" 共%d题", itemQuestion.getSumQuestionNum());
            }
            if (itemQuestion.getScoreEqualFlag() == 1) {
                content = content + String.format(" 每题%d分", itemQuestion.getScore());
            }
            if (itemQuestion.getQuestionTypeSumScore() != 0) {
                content = content + String.format(" 共%d分", itemQuestion.getQuestionTypeSumScore());
            }
        }
        tvType.setText(content);
        // Clearing first keeps the grid from holding cells from an earlier fill.
        gl.removeAllViews();

        for (int i = 0; i < questions.size(); i++) {
            ItemQuestion itemQuestion2 = questions.get(i);
            TextView textView = new TextView(getContext());
            textView.setGravity(Gravity.CENTER);
            if (isBrowse) {
                // In browse mode a question counts as answered when its own answer list is
                // non-empty; isRight then picks the complete or mistake background.
                if (itemQuestion2.getAnswerList() != null && itemQuestion2.getAnswerList().size() > 0) {
                    if (itemQuestion2.isRight()) {
                        textView.setBackgroundResource(R.drawable.bg_number_complete);
                    } else {
                        textView.setBackgroundResource(R.drawable.bg_number_mistake);
                    }
                    textView.setTextColor(Color.WHITE);
                } else {
                    textView.setBackgroundResource(R.drawable.bg_number_normal);
                    textView.setTextColor(Color.parseColor("#646464"));
                }
            } else {
                boolean selected = false;
                // Outside browse mode, answered means the shared map holds a non-empty list for
                // this id.
                if (Constant.QUESTION_ANSWER.containsKey(itemQuestion2.getId())) {
                    List<String> answer = Constant.QUESTION_ANSWER.get(itemQuestion2.getId());
                    selected = answer != null && answer.size() > 0;
                }
                // The current question takes priority over the answered state, so its cell shows
                // the answer background even when it is already answered.
                if (progress == itemQuestion2.getNumber()) {
                    textView.setBackgroundResource(R.drawable.bg_number_answer);
                    textView.setTextColor(getResources().getColor(R.color.colorPrimary));
                } else if (selected) {
                    textView.setBackgroundResource(R.drawable.bg_number_complete);
                    // Either review check can replace the complete background with the disabled
                    // one. A review of one type greys cells whose type differs from
                    // Constant.QUESTION_TYPE, and a question review greys special questions of
                    // that type.
                    if (isQuestionTypeReview && !Constant.QUESTION_TYPE.equals(questionType)) {
                        textView.setBackgroundResource(R.drawable.bg_number_complete_disable);
                    }
                    if (itemQuestion2.isSpecialQuestion() && isQuestionReview && Constant.QUESTION_TYPE.equals(questionType)) {
                        textView.setBackgroundResource(R.drawable.bg_number_complete_disable);
                    }
                    textView.setTextColor(Color.WHITE);
                } else {
                    textView.setBackgroundResource(R.drawable.bg_number_normal);
                    textView.setTextColor(Color.parseColor("#646464"));
                    // Unanswered cells follow the same two review rules, shown through a lighter
                    // text colour instead of a different background.
                    if (isQuestionTypeReview && !Constant.QUESTION_TYPE.equals(questionType)) {
                        textView.setTextColor(Color.parseColor("#E8E8E8"));
                    }
                    if (itemQuestion2.isSpecialQuestion() && isQuestionReview && Constant.QUESTION_TYPE.equals(questionType)) {
                        textView.setTextColor(Color.parseColor("#E8E8E8"));
                    }
                }
            }
            textView.setText(String.valueOf(itemQuestion2.getNumber()));
            // The click checks repeat the colouring rules in the same order, so a greyed cell
            // shows a toast instead of navigating.
            textView.setOnClickListener(v -> {
                if (progress == itemQuestion2.getNumber()) {
                    return;
                }

                if (isQuestionTypeReview && !Constant.QUESTION_TYPE.equals(questionType)) {
                    showToast("不可跨题型查看！");
                    return;
                }

                if (itemQuestion2.isSpecialQuestion() && isQuestionReview && Constant.QUESTION_TYPE.equals(questionType)) {
                    showToast("不可查看小题！");
                    return;
                }

                if (listener != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("progress", itemQuestion2.getNumber());
                    listener.onButtonClick(textView, bundle);
                }
            });

            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = params.height = numberSize;

            // Indexes 0, 5, 10 and so on start a row and get no left gap; this assumes the grid
            // lays out five columns.
            if (i % 5 == 0) {
                params.setMargins(0, childMarginTop, 0, 0);
            } else {
                params.setMargins(childMarginLeft, childMarginTop, 0, 0);
            }
            textView.setLayoutParams(params);
            gl.addView(textView);
        }
    }

    @Override protected int getLayoutId() {
        return R.layout.view_question_card;
    }
}
