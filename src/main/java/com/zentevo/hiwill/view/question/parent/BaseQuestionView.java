/*
 * Base for question views: the constructor inflates the subclass layout, binds its views and
 * builds one reusable centred toast whose text view gets each message. showToast holds back a
 * repeat of the same text. It remembers the text it showed, and a five-second timer clears that
 * text, so the same message shows again only after that window or after a different message. The
 * text and the timer are also used by the timer thread, so both are changed only under the view's
 * lock.
 */
package com.zentevo.hiwill.view.question.parent;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.zentevo.hiwill.R;

import java.util.Timer;
import java.util.TimerTask;

public abstract class BaseQuestionView extends FrameLayout {
    protected final static String TAG = "BaseQuestionView";
    private TextView tv;
    private Toast toast;
    private Timer timer;
    private String content;

    public BaseQuestionView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(getLayoutId(), this);
        ButterKnife.bind(this);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_toast, null);
        tv = view.findViewById(R.id.tv);
        toast = new Toast(getContext());
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(view);
    }

    protected abstract int getLayoutId();

    /**
     * Looks up the string and passes it through the same repeat check as the text overload.
     */
    protected void showToast(int resId) {
        showToast(getResources().getString(resId));

    }

    /**
     * A non-empty text equal to the last one returns at once. Any other text cancels the running
     * timer, so the five-second window restarts from this call.
     */
    protected synchronized void showToast(String content) {
        if (!TextUtils.isEmpty(this.content) && this.content.equals(content)) return;
        endTimer();
        this.content = content;
        tv.setText(content);
        toast.show();
        startTimer();
    }

    private void startTimer() {
        if (timer != null) return;
        final Timer current = new Timer();
        timer = current;
        current.schedule(new TimerTask() {
            @Override
            public void run() {
                synchronized (BaseQuestionView.this) {
                    // A task whose timer was replaced before it fired sees a different timer here
                    // and leaves the newer window alone.
                    if (timer != current) return;
                    content = null;
                    endTimer();
                }
            }
        }, 5000);
    }

    private void endTimer() {
        if (timer != null) {
            timer.purge();
            timer.cancel();
            timer = null;
        }
    }
}
