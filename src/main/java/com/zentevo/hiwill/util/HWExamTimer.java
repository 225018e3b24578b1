package com.zentevo.hiwill.util;

import android.os.CountDownTimer;

/**
 * One shared exam countdown. The question screen (main) and the answer card each hold a listener
 * slot, so both show the same remaining time; ticks report the minutes and seconds left.
 */
public class HWExamTimer {
    private static HWExamTimer instance;

    private long durationMillis;
    private long remainMillis;
    private CountDownTimer timer;
    private OnExamTimerListener mainListener;
    private OnExamTimerListener cardListener;

    private HWExamTimer() {
    }

    public static HWExamTimer getInstance() {
        if (instance == null) {
            instance = new HWExamTimer();
        }
        return instance;
    }

    /**
     * The exam length in minutes.
     */
    public HWExamTimer setDuration(int duration) {
        durationMillis = duration * 60 * 1000L;
        remainMillis = durationMillis;
        return this;
    }

    public HWExamTimer addExamTimerListener(OnExamTimerListener listener, boolean main) {
        if (main) {
            mainListener = listener;
        } else {
            cardListener = listener;
        }
        // A listener that joins a running countdown sees the time left at once.
        if (timer != null) {
            tick(listener, remainMillis);
        }
        return this;
    }

    public HWExamTimer removeExamTimerListener(boolean main) {
        if (main) {
            mainListener = null;
        } else {
            cardListener = null;
        }
        return this;
    }

    public void startTimer() {
        endTimer();
        remainMillis = durationMillis;
        timer = new CountDownTimer(durationMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                remainMillis = millisUntilFinished;
                tick(mainListener, millisUntilFinished);
                tick(cardListener, millisUntilFinished);
            }

            @Override
            public void onFinish() {
                remainMillis = 0;
                timer = null;
                // The card finishes first so the question screen's own submit is the last word.
                if (cardListener != null) cardListener.onFinish();
                if (mainListener != null) mainListener.onFinish();
            }
        };
        timer.start();
    }

    public void endTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void tick(OnExamTimerListener listener, long millis) {
        if (listener != null) {
            long seconds = (millis + 999) / 1000;
            listener.onTick(seconds / 60, seconds % 60);
        }
    }

    public interface OnExamTimerListener {
        void onTick(long minutes, long seconds);

        void onFinish();
    }
}
