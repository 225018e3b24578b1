/*
 * Modal hint with a title, a message and one confirm button. Back and outside touches cannot
 * cancel it, so the listener decides what follows a confirm. Text given to the constructor is
 * applied in onCreate; text given to show() is applied after each show.
 */
package com.zentevo.hiwill.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.base.util.OnButtonClickListener;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWDialog;

public class OneButtonHintDialog extends HWDialog {

    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.tv_content)
    TextView tvContent;

    private String title, content;

    public OneButtonHintDialog(Context context, OnButtonClickListener listener) {
        this(context, null, null, listener);
    }

    public OneButtonHintDialog(Context context, String title, String content, OnButtonClickListener listener) {
        super(context, listener, R.style.Default_Dialog_Translucent);
        this.title = title;
        this.content = content;

        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Empty or null text leaves what the layout holds, so the two-argument constructor keeps
        // the layout's defaults.
        if (!TextUtils.isEmpty(title)) {
            tv.setText(title);
        }

        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        }
    }

    public void show(String title, String content) {
        // super.show() runs first, so on the first show onCreate has applied the constructor text,
        // which these arguments then override when not empty.
        super.show();

        if (!TextUtils.isEmpty(title)) {
            tv.setText(title);
        }

        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        }
    }

    @OnClick(R.id.btn_confirm)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_confirm) {
            if (onButtonClickListener != null) {
                // The dialog is not dismissed here; with cancelling off, closing is up to the
                // listener or other callers.
                onButtonClickListener.onButtonClick(view, null);
            }
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_one_button_hint;
    }
}
