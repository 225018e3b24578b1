/*
 * Prompt that cannot be dismissed by back or outside touch, with a title, a body and
 * cancel/confirm buttons. It reports the choice to OnButtonClickListener as a Bundle whose
 * "action" is "cancel" or "confirm". Text can be given to the constructor, which onCreate applies,
 * or passed on each call to the show overloads; an empty value leaves the current text in place.
 * An optional data string is stored on each show and returned by getData, so the caller can read
 * it while handling the click.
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

public class TwoButtonHintDialog extends HWDialog {
    @BindView(R.id.tv)
    TextView tv;

    @BindView(R.id.tv_content)
    TextView tvContent;

    private String title;
    private String content;

    private String data;

    public TwoButtonHintDialog(Context context, OnButtonClickListener listener) {
        this(context, null, null, listener);
    }

    public TwoButtonHintDialog(Context context, String title, String content, OnButtonClickListener listener) {
        super(context, listener, R.style.Default_Dialog_Translucent);
        this.title = title;
        this.content = content;
        // Back presses and outside touches cannot close it, and the button handler does not
        // dismiss either, so closing is left to the listener.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_two_button_hint;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!TextUtils.isEmpty(title)) {
            tv.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        }
    }

    /**
     * Only stores data; the title and content stay as they were last set.
     */
    public void show(String data) {
        show(null, null, data);
    }

    public void show(String title, String content, String data) {
        // The dialog is shown first so that, on the first display, onCreate has run before the
        // views are written.
        super.show();
        if (!TextUtils.isEmpty(title)) {
            tv.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        }
        // data is overwritten on every show, including with null from the two-argument overload.
        this.data = data;
    }

    public void show(String title, String content) {
        show(title, content, null);
    }

    @OnClick({R.id.btn_cancel, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                setListener(view, "cancel");
                break;
            case R.id.btn_confirm:
                setListener(view, "confirm");
                break;
        }
    }

    private void setListener(View view, String action) {
        // With no listener, both buttons do nothing at all.
        if (onButtonClickListener != null) {
            Bundle bundle = new Bundle();
            bundle.putString("action", action);
            onButtonClickListener.onButtonClick(view, bundle);
        }
    }

    public String getData() {
        return data;
    }

}
