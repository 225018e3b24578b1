/*
 * Base activity that gives subclasses a centered custom-layout toast, soft keyboard helpers and a
 * reusable progress dialog. onCreate builds the toast once. showToast shows text only while no
 * earlier text is recorded, and a 5-second timer or onPause clears that record so the next text
 * can show. The synchronized methods and the timer task all guard the toast state with the
 * activity's monitor.
 */
package com.zentevo.base.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.zentevo.base.R;
import com.zentevo.base.widget.ProgressDialog;

import java.util.Timer;
import java.util.TimerTask;

import me.yokeyword.fragmentation.SupportActivity;

public abstract class BaseActivity extends SupportActivity {
    /**
     * Set to this in onCreate, so it is null before then.
     */
    protected AppCompatActivity activity;

    private InputMethodManager imm;

    private Toast toast;
    private TextView tv;
    private String content;
    private Timer timer;

    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        baseSetting();
    }

    private void baseSetting() {
        // The inflated view holds a TextView with id tv; the toast reuses this one view for every
        // message and showToast only swaps its text.
        View view = getLayoutInflater().inflate(R.layout.view_toast, null);
        tv = view.findViewById(R.id.tv);
        toast = new Toast(this);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(view);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Clearing the recorded text on pause lets the next showToast display at once after the
        // activity resumes.
        endTimer();
    }

    /**
     * 显示软键盘
     */
    protected void showSoftKeyboard(View editText) {
        // The manager is looked up once and cached for later calls.
        if (null == imm) {
            imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        }
        imm.showSoftInput(editText, 0);
    }

    /**
     * 隐藏软键盘
     */
    protected void hideSoftKeyboard(View editText) {
        if (null == imm) {
            imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        }
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    protected void showToast(int resId) {
        showToast(getString(resId));
    }

    protected synchronized void showToast(String content) {
        // Text is shown only when nothing is recorded and the new text is not empty, so any call
        // within 5 seconds of a shown toast is ignored, whether its text differs or not.
        if(TextUtils.isEmpty(this.content) && !TextUtils.isEmpty(content)) {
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
                synchronized (BaseActivity.this) {
                    if (timer == current)
                        endTimer();
                }
            }
        }, 5000);
    }

    private synchronized void endTimer() {
        content = null;
        if(null != timer) {
            timer.purge();
            timer.cancel();
            timer = null;
        }
    }

    protected void showProgress() {
        showProgress(null);
    }

    protected void showProgress(String str) {
        // The dialog is created on first use with that call's text; later calls reuse it and do
        // not apply their text argument.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this, str);
        }

        progressDialog.show();
    }

    protected void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.cancel();
    }
}
