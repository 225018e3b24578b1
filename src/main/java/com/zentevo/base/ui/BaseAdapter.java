/*
 * Base list adapter over BaseQuickAdapter that adds a centered custom-layout toast. The toast is
 * built lazily from the first context passed to showToast, and repeated identical text is
 * suppressed until a 5-second timer clears the recorded text.
 */
package com.zentevo.base.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentevo.base.R;

import java.util.Timer;
import java.util.TimerTask;

public abstract class BaseAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    public BaseAdapter(int layoutResId) {
        super(layoutResId);
    }

    private Toast toast;
    private TextView tv;
    private String content;
    private Timer timer;

    protected void showToast(Context context, int resId) {
        showToast(context, context.getResources().getString(resId));
    }

    protected void showToast(Context context, String content) {
        // Only the first call's context is used to inflate the view and create the toast.
        if(null == toast) {
            View view = LayoutInflater.from(context).inflate(R.layout.view_toast, null);
            tv = view.findViewById(R.id.tv);

            toast = new Toast(context);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(view);
        }

        // A different text replaces the recorded one and restarts the timer; endTimer runs first
        // so that startTimer's null check lets a new timer start.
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

        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The task clears the record, cancels the toast and discards its timer, because
                // endTimer in this class does not clear content itself.
                content = null;
                toast.cancel();
                endTimer();
            }
        }, 5000);
    }

    private void endTimer() {
        if(null != timer) {
            timer.purge();
            timer.cancel();
            timer = null;
        }
    }
}
