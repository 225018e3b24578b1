/*
 * Base fragment offering soft keyboard helpers, a centered custom-layout toast and a progress
 * dialog. onActivityCreated builds the toast, so showToast relies on that having run first.
 * Identical text is suppressed until a 5-second timer clears the recorded text. onSupportInvisible
 * stops the timer, and the timer task and the synchronized methods share the fragment's monitor.
 */
package com.zentevo.base.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.zentevo.base.R;
import com.zentevo.base.widget.ProgressDialog;

import java.util.Timer;
import java.util.TimerTask;

import me.yokeyword.fragmentation.SupportFragment;

public class BaseFragment extends SupportFragment {
    private InputMethodManager imm;

    private Toast toast;
    private TextView tv;
    private String content;
    private Timer timer;

    private ProgressDialog progressDialog;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The toast view and Toast are built each time onActivityCreated runs, replacing any
        // earlier ones.
        baseSetting();
    }

    private void baseSetting() {
        View view = getLayoutInflater().inflate(R.layout.view_toast, null);
        tv = view.findViewById(R.id.tv);
        toast = new Toast(getContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();

        // This endTimer only stops the timer; content stays recorded, because only the timer task
        // clears it.
        endTimer();
    }

    /**
     * 显示软键盘
     */
    protected void showSoftKeyboard(View editText) {
        // Returns early when the fragment has no context, such as before it is attached.
        if (null == getContext()) {
            return;
        }

        if (null == imm) {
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
        if (null == getContext()) {
            return;
        }

        if (null == imm) {
            imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        }

        if(null != imm) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    protected void showToast(int resId) {
        showToast(getString(resId));
    }

    protected synchronized void showToast(String content) {
        // Shows the toast when nothing is recorded or the text differs, and restarts the timer;
        // the same text within 5 seconds is skipped.
        if (TextUtils.isEmpty(this.content) || !this.content.equals(content)) {
            endTimer();
            this.content = content;
            tv.setText(content);
            toast.show();

            startTimer();
        }
    }

    private void startTimer() {
        if (null != timer) {
            return;
        }

        final Timer current = new Timer();
        timer = current;
        current.schedule(new TimerTask() {
            @Override
            public void run() {
                synchronized (BaseFragment.this) {
                    // Only the timer that is still current clears content, so a replaced timer
                    // cannot erase a newer toast's record.
                    if (timer == current) {
                        content = null;
                        endTimer();
                    }
                }
            }
        }, 5000);
    }

    private synchronized void endTimer() {
        if (null != timer) {
            timer.purge();
            timer.cancel();
            timer = null;
        }
    }

    protected void showProgress(String str) {
        if (progressDialog == null) {
            // Created once with the first text and context; later calls reuse it without applying
            // a new text.
            progressDialog = new ProgressDialog(getContext(), str);
        }
        progressDialog.show();
    }

    protected void dismissProgress() {
        // Cancels only a dialog that is showing; the instance is kept for reuse.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.cancel();
    }
}
