/*
 * A prompt that back presses and outside touches cannot close. Each of its two buttons closes it
 * and reports the choice to the listener as an "action" string, either "cancel" or "confirm".
 */
package com.zentevo.hiwill.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.zentevo.base.util.OnButtonClickListener;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWDialog;

public class ExamSubmitHintDialog extends HWDialog {

    public ExamSubmitHintDialog(Context context, OnButtonClickListener onButtonClickListener) {
        super(context, onButtonClickListener);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_exam_submit_hint;
    }

    @OnClick({R.id.btn_cancel, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                // The tapped view is passed as well, so either its id or the action string
                // identifies the choice.
                setListener(view, "cancel");
                break;
            case R.id.btn_confirm:
                setListener(view, "confirm");
                break;
        }
    }

    private void setListener(View view, String action) {
        // Closes before notifying. With no listener, the choice is dropped after the dialog
        // closes.
        dismiss();
        if (onButtonClickListener != null) {
            Bundle bundle = new Bundle();
            bundle.putString("action", action);
            onButtonClickListener.onButtonClick(view, bundle);
        }
    }
}
