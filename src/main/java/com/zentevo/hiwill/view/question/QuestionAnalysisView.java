/*
 * Shows the analysis block for one question. It lists the correct answer numbers, then optional
 * test point, analysis and historical error-rate sections, each switched on or off by a
 * constructor flag. The constructor stores the question and flags and fills the views at once, so
 * the bound fields must already be set when setData2View runs. A section whose resource list is
 * non-empty gets a QuestionResourceView appended to its container.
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
import com.zentevo.hiwill.view.question.parent.BaseQuestionView;

import java.util.ArrayList;

public class QuestionAnalysisView extends BaseQuestionView {

    @BindView(R.id.line)
    View line;
    @BindView(R.id.tv_correct_answer)
    TextView tvCorrectAnswer;
    @BindView(R.id.tv_exam_point)
    TextView tvExamPoint;
    @BindView(R.id.tv_exam_analysis)
    TextView tvExamAnalysis;
    @BindView(R.id.tv_exam_error_rate)
    TextView tvExamErrorRate;
    @BindView(R.id.ll_exam_point)
    LinearLayout llExamPoint;
    @BindView(R.id.ll_exam_analysis)
    LinearLayout llExamAnalysis;
    @BindView(R.id.ll_exam_error_rate)
    LinearLayout llExamErrorRate;

    /**
     * The question and its option list must be non-null, because setData2View reads them without
     * checks.
     */
    private ItemQuestion question;
    private boolean isShowTestPoint;
    private boolean isShowAnalysis;
    private boolean isShowErrorRate;

    public QuestionAnalysisView(Context context, ItemQuestion question, boolean isShowTestPoint, boolean isShowAnalysis, boolean isShowErrorRate) {
        super(context);

        this.question = question;
        this.isShowTestPoint = isShowTestPoint;
        this.isShowAnalysis = isShowAnalysis;
        this.isShowErrorRate = isShowErrorRate;
        setData2View();
    }

    private void setData2View() {
        StringBuilder builder = new StringBuilder();
        ArrayList<ItemOption> optionList = question.getOptionList();
        // Appends each right option's number with a trailing comma. Right options A and C give
        // "A,C,", which the else branch below trims to "A,C".
        for (ItemOption itemOption : optionList) {
            if (itemOption.isRight()) {
                builder.append(itemOption.getNumber()).append(",");
            }
        }
        // When no option is right, the builder stays empty and the answer shows as --.
        if (TextUtils.isEmpty(builder)) {
            tvCorrectAnswer.setText("正确答案：--");
        } else {
            tvCorrectAnswer.setText(String.format("正确答案：%s", builder.substring(0, builder.length() - 1)));
        }

        // The divider is hidden only when all three sections are turned off.
        if (!isShowTestPoint && !isShowAnalysis && !isShowErrorRate) {    // 全部不显示，解析隐藏
            line.setVisibility(GONE);
        } else {
            line.setVisibility(VISIBLE);
        }

        ArrayList<ItemQuestionRes> pointResourceList = question.getPointResourceList();
        if (isShowTestPoint) {
            showDate(llExamPoint, tvExamPoint, question.getTestPoint(), pointResourceList);
        } else {
            llExamPoint.setVisibility(GONE);
        }
        ArrayList<ItemQuestionRes> analysisResourceList = question.getAnalysisResourceList();
        if (isShowAnalysis) {
            showDate(llExamAnalysis, tvExamAnalysis, question.getTestAnalysis(), analysisResourceList);
        } else {
            llExamAnalysis.setVisibility(GONE);
        }
        if (isShowErrorRate) {
            // %d needs an integer error rate, so 35 shows as "35%". The null resource list means
            // this section never gets resources.
            showDate(llExamErrorRate, tvExamErrorRate, String.format("%d%%", question.getHistoryErrorRate()), null);
        } else {
            llExamErrorRate.setVisibility(GONE);
        }
    }

    /**
     * Hides the text view for null or empty content but leaves the container visible. A resource
     * view is added only for a non-empty list, so a section can show resources with no text.
     */
    private void showDate(LinearLayout linearLayout, TextView textView, String content, ArrayList<ItemQuestionRes> resourceList) {
        if (TextUtils.isEmpty(content)) {
            textView.setVisibility(GONE);
        } else {
            textView.setVisibility(VISIBLE);
            textView.setText(content);
        }
        if (resourceList != null && resourceList.size() > 0) {
            QuestionResourceView resourceView = new QuestionResourceView(getContext(), resourceList);
            linearLayout.addView(resourceView);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_question_analysis;
    }

}
