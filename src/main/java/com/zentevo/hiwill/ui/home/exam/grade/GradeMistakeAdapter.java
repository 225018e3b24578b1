/*
 * Fills one row per ItemExamMistake with its question type, its wrong count against the total, and
 * its score, each built with String.format.
 */
package com.zentevo.hiwill.ui.home.exam.grade;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.bean.item.ItemExamMistake;

/**
 * One row per question type of an exam: the wrong count out of the type's questions.
 */
public class GradeMistakeAdapter extends BaseQuickAdapter<ItemExamMistake, BaseViewHolder> {

    public GradeMistakeAdapter() {
        super(R.layout.item_grade_mistake);
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemExamMistake item) {
        helper.setText(R.id.tv_type, String.format("%s型题", item.getQuestionType()));
        // For 3 wrong out of 20 questions this reads "错3题/共20题".
        helper.setText(R.id.tv_count, String.format("错%d题/共%d题", item.getErrorQuestionNum(), item.getSumQuestionNum()));
        // A score of 85 shows as "85分".
        helper.setText(R.id.tv_score, String.format("%d分", item.getScore()));
    }
}
