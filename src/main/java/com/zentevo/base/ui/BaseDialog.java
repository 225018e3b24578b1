/*
 * Base dialog that holds a context and a button listener for subclasses, with helpers to place the
 * window at the center or bottom, show or hide the soft keyboard, and show a centered
 * custom-layout toast. The toast is built on first use. Identical text is suppressed until a
 * 5-second timer or dismiss clears the recorded text, and the timer task and the synchronized
 * methods share the dialog's monitor.
 */
package com.zentevo.base.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialog;

import com.zentevo.base.R;
import com.zentevo.base.util.OnButtonClickListener;

import java.util.Timer;
import java.util.TimerTask;

public class BaseDialog extends AppCompatDialog {
    protected Context context;
    protected OnButtonClickListener onButtonClickListener;

    private InputMethodManager imm;

    private Toast toast;
    private TextView tv;
    private String content;
    private Timer timer;

    public BaseDialog(Context context, OnButtonClickListener onButtonClickListener) {
        // Uses the library's default dialog style when no theme is given.
        this(context, onButtonClickListener, R.style.Default_Dialog);
    }

    public BaseDialog(Context context, OnButtonClickListener onButtonClickListener, int themeId) {
        super(context, themeId);

        this.context = context;
        this.onButtonClickListener = onButtonClickListener;
    }

    @Override
    public void dismiss() {
        super.dismiss();

        // Dismissing clears the recorded toast text, so the same message can be shown again when
        // the dialog reopens.
        endTimer();
    }

    /**
     * 设置为中间显示
     */
    protected void setGravityCenter() {
        if(null != getWindow()) {
            // Width fills the parent and height wraps the content; nothing happens when getWindow
            // returns null.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            getWindow().setGravity(Gravity.CENTER);
        }
    }

    /**
     * 设置为底部显示
     */
    protected void setGravityBottom() {
        if(null != getWindow()) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    /**
     * 显示软键盘
     */
    protected void showSoftKeyboard(View editText) {
        if (null == imm) {
            // The manager comes from the dialog's own context, is cached, and is null-checked
            // before use.
            imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        }

        if(null != imm) {
            imm.showSoftInput(editText, 0);
        }
    }

    /**
     * 隐藏软键盘
     */
    protected void hideSoftKeyboard(View editText) {
        if (null == imm) {
            imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        }

        if(null != imm) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    protected void showToast(int resId) {
        showToast(context.getString(resId));
    }

    protected synchronized void showToast(String content) {
        if(null == toast) {
            // The view is inflated with the dialog's inflater, while the toast uses the context
            // passed to the constructor.
            View view = getLayoutInflater().inflate(R.layout.view_toast, null);
            tv = view.findViewById(R.id.tv);

            toast = new Toast(context);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(view);
        }

        // An empty record or a different text shows the toast and restarts the 5-second timer; the
        // same text again within that window does nothing.
        if(TextUtils.isEmpty(this.content) || !this.content.equals(content)) {
            endTimer();
            this.content = content;
            tv.setText(content);
            toast.show();

            startTimer();
        }
    }

    private void startTimer() {
        if(null != timer) {
            return;
        }

        final Timer current = new Timer();
        timer = current;
        current.schedule(new TimerTask() {
            @Override
            public void run() {
                // A timer that a newer toast replaced leaves that toast's state alone.
                synchronized (BaseDialog.this) {
                    if (timer == current)
                        endTimer();
                }
            }
        }, 5000);
    }

    private synchronized void endTimer() {
        // Clearing content here means that dismiss and the timer task both reset the duplicate
        // check.
        content = null;
        if(null != timer) {
            timer.purge();
            timer.cancel();
            timer = null;
        }
    }
}
