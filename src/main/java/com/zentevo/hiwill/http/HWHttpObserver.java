/*
 * Observes request results and first ends any pull-to-refresh spinner or load-more state given to
 * the constructor. It then routes HttpResp values: code 0 goes to the subclass's onSuccess, and
 * any other code goes to onError, which shows the message in a custom toast centered on screen.
 * Error toasts are throttled across all instances: a static message, checked under the class lock,
 * blocks further toasts until a 5-second timer clears it. Code 700 also opens the login screen
 * unless StudentApp.IS_LOGIN_ACTIVITY_START is set.
 */
package com.zentevo.hiwill.http;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zentevo.base.bean.HttpResp;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.StudentApp;
import com.zentevo.hiwill.ui.login.LoginActivity;

import java.util.Timer;
import java.util.TimerTask;

public abstract class HWHttpObserver<T> implements Observer<T> {

    /**
     * Static, so it is shared by all observers. While it is non-empty, a toast is considered
     * showing and new error messages are dropped rather than queued.
     */
    private static String message;

    private final Context context;
    private final SwipeRefreshLayout layout;
    private final BaseQuickAdapter adapter;
    private TextView tv;
    private Toast toast;

    public HWHttpObserver(Context context) {
        this(context, null, null);
    }

    public HWHttpObserver(Context context, SwipeRefreshLayout layout, BaseQuickAdapter adapter) {
        this.context = context;
        this.layout = layout;
        this.adapter = adapter;
        // With a null context no toast is built, so onError returns immediately and errors show
        // nothing.
        if (context != null) {
            final View view = LayoutInflater.from(context).inflate(R.layout.view_toast, null);
            tv = view.findViewById(R.id.tv);
            toast = new Toast(context);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(view);
        }
    }

    @Override
    public void onChanged(T t) {
        if (layout != null && layout.isRefreshing()) {
            layout.setRefreshing(false);
        }
        if (adapter != null && adapter.isLoading()) {
            adapter.loadMoreComplete();
        }
        // A value that is not an HttpResp, including null, reaches neither onSuccess nor onError.
        if (t instanceof HttpResp) {
            final HttpResp resp = (HttpResp) t;
            if (resp.getCode() == 0) {
                onSuccess(t);
            } else {
                onError(resp);
                // onError runs before the login screen is launched, so a code-700 message still
                // gets its toast.
                if (resp.getCode() == 700 && !StudentApp.IS_LOGIN_ACTIVITY_START) {
                    LoginActivity.startActivity(context);
                }
            }
        }
    }

    public void onError(HttpResp resp) {
        if (toast == null) return;
        final String msg = resp.getMessage();
        // An empty or null message shows nothing and does not start the suppression window.
        if (!TextUtils.isEmpty(msg)) {
            // only one error toast is shown until the timer clears the message
            synchronized (HWHttpObserver.class) {
                if (TextUtils.isEmpty(message)) {
                    // Any leftover timer is cancelled before a new 5-second window starts.
                    endTimer();
                    message = msg;
                    tv.setText(msg);
                    toast.show();
                    startTimer();
                }
            }
        }
    }

    public abstract void onSuccess(T t);

    /**
     * Belongs to each instance; it is only read or changed while the class lock is held.
     */
    private Timer timer;

    private void startTimer() {
        if (timer != null) return;
        final Timer current = new Timer();
        timer = current;
        // The task acts only if timer still refers to the Timer it was scheduled on, so a task
        // whose timer was replaced does nothing.
        current.schedule(new TimerTask() {
            @Override
            public void run() {
                synchronized (HWHttpObserver.class) {
                    if (timer == current) {
                        endTimer();
                    }
                }
            }
        }, 5000);
    }

    private void endTimer() {
        // Clearing message reopens the window for the next error toast; callers hold the class
        // lock.
        message = null;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
