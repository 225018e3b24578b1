/*
 * A notice that back presses and outside touches cannot close. Its single confirm button closes it
 * and reports action "confirm" to the listener. The exam paper given to show is kept so the
 * listener can read it through getExamPaper.
 */
package com.zentevo.hiwill.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.zentevo.base.util.OnButtonClickListener;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWDialog;
import com.zentevo.hiwill.bean.ExamPaper;

public class ExamOvertimeHintDialog extends HWDialog {

    private ExamPaper examPaper;

    public ExamOvertimeHintDialog(Context context, OnButtonClickListener onButtonClickListener) {
        super(context, onButtonClickListener);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_exam_overtime_hint;
    }

    @OnClick({R.id.btn_confirm})
    public void onViewClicked(View view) {
        setListener(view);
    }

    private void setListener(View view) {
        // Closes before notifying. The listener is optional, and when it is null the button only
        // closes the dialog.
        dismiss();
        if (onButtonClickListener != null) {
            Bundle bundle = new Bundle();
            bundle.putString("action", "confirm");
            onButtonClickListener.onButtonClick(view, bundle);
        }
    }

    public void show(ExamPaper examPaper) {
        super.show();
        this.examPaper = examPaper;
    }

    public ExamPaper getExamPaper() {
        return examPaper;
    }
}
