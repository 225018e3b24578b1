/*
 * Shows one answer option: its label, its text and any attached media, with the selection state
 * held on the label view. The option id is stored as the view tag, which is how QuestionView finds
 * options by id. Outside exam mode the right option starts selected. setAnswerResult later swaps
 * the label for a right or wrong icon based on that state.
 */
package com.zentevo.hiwill.view.question;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zentevo.hiwill.R;
import com.zentevo.hiwill.bean.item.ItemOption;
import com.zentevo.hiwill.bean.item.ItemQuestionRes;
import com.zentevo.hiwill.view.question.parent.BaseQuestionView;

import java.util.ArrayList;

/**
 * 习题选项
 */

public class QuestionOptionView extends BaseQuestionView {
    private ItemOption itemOption;

    @BindView(R.id.ll_option) LinearLayout llOption;
    @BindView(R.id.tv_number) TextView tvNumber;
    @BindView(R.id.tv_content) TextView tvContent;

    private boolean isExam;

    public QuestionOptionView(Context context, ItemOption itemOption, boolean isExam) {
        super(context);
        this.itemOption = itemOption;
        this.isExam = isExam;
        // The tag is set before the view is filled, so lookups by option id work as soon as the
        // option is added to a parent.
        setTag(itemOption.getId());
        setData2View();
    }

    public void setData2View() {
        tvNumber.setText(itemOption.getNumber());
        tvContent.setText(itemOption.getName());
        ArrayList<ItemQuestionRes> optionResourceList = itemOption.getResources();
        if(optionResourceList != null && optionResourceList.size() > 0){
            llOption.addView(new QuestionResourceView(getContext(), optionResourceList));
        }
        // In exam mode options start unselected, leaving the state to the user's taps or to stored
        // answers.
        if (!isExam) {
            setSelected(itemOption.isRight());
        }
    }

    @Override
    public boolean isSelected() {
        return tvNumber.isSelected();
    }

    @Override
    public void setSelected(boolean selected) {
        // The label is written back because setAnswerResult clears it.
        tvNumber.setText(itemOption.getNumber());
        tvNumber.setSelected(selected);
    }

    public void setAnswerResult() {
        tvNumber.setText(null);
        // Here, selected means right. The caller first sets the selection from correctness, so a
        // selected option gets the tinted right icon and any other option gets the mistake icon.
        if (isSelected()) {
            tvNumber.setBackgroundResource(R.mipmap.btn_exam_right);
            tvNumber.setBackgroundTintList(getResources().getColorStateList(R.color.colorPrimary, null));
        } else {
            tvNumber.setBackgroundResource(R.mipmap.btn_exam_mistake);
        }
    }

    public ItemOption getItemOption() {
        return itemOption;
    }

    @Override protected int getLayoutId() {
        return R.layout.view_question_option;
    }
}
