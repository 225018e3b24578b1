package com.zentevo.base.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * Score bar of the department-leaving evaluation: 0 to 5 steps. It takes touches only after setSeek()
 * and never once it is set to reveal (read-only) a given score.
 */
public class InternshipSeekBar extends AppCompatSeekBar {
    private static final int MAX_SCORE = 5;

    private boolean seekable;
    private boolean reveal;

    public InternshipSeekBar(Context context) {
        this(context, null);
    }

    public InternshipSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(MAX_SCORE);
    }

    public InternshipSeekBar setScore(int score) {
        setProgress(Math.max(0, Math.min(MAX_SCORE, score)));
        return this;
    }

    public InternshipSeekBar setReveal(boolean reveal) {
        this.reveal = reveal;
        return this;
    }

    public int getScore() {
        return getProgress();
    }

    /**
     * Called once the bar is laid out: from now on the user may drag it, unless it only reveals a score.
     */
    public void setSeek() {
        seekable = !reveal;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return seekable && super.onTouchEvent(event);
    }
}
