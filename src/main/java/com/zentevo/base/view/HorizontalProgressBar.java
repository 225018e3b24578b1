/*
 * Replaces ProgressBar's own drawing with a line split at the current progress and a percentage
 * label to its right. Sizes are converted from dp and sp when the view is built, the colors come
 * from the primary color resource, and one shared Paint is reset for each line and for the label.
 * onMeasure makes the view as tall as the text or the thicker line, whichever is larger. onDraw
 * sets aside the label's width first and splits the remaining width between the reached and
 * unreached parts.
 */
package com.zentevo.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

import com.zentevo.base.R;

/**
 * Progress bar drawn by hand: the reached part, the rest, and the percentage after it.
 */
public class HorizontalProgressBar extends ProgressBar {
    /**
     * Field initializers run after the ProgressBar constructor returns, so getResources is already
     * usable by dp and sp here.
     */
    protected Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected int reachColor;
    protected int reachSize = dp(3);
    protected int unReachColor = Color.parseColor("#E5E5E5");
    protected int unReachSize = dp(3);
    protected int textColor;
    protected int textSize = sp(12);
    protected int textOffset = dp(6);

    /**
     * The text size has to be on the paint before measuring, because onMeasure reads the paint's
     * ascent and descent.
     */
    public HorizontalProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        reachColor = context.getColor(R.color.colorPrimary);
        textColor = reachColor;
        paint.setTextSize(textSize);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // If the text's descent minus ascent is 16 px and the lines are 3dp, the height is 16 plus
        // the top and bottom padding. resolveSize then respects an exact or at-most height from
        // the parent.
        int height = Math.max((int) (paint.descent() - paint.ascent()), Math.max(reachSize, unReachSize))
                + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // Integer arithmetic: progress 37 of max 120 gives 3700 / 120 = 30, shown as "30%". max is
        // raised to at least 1 so a zero max cannot divide by zero.
        String text = getProgress() * 100 / Math.max(getMax(), 1) + "%";
        float textWidth = paint.measureText(text);
        // Track length left after padding, the label width and the gap. Because the label sits
        // after the full track, its position shifts only when its own width changes, not with
        // progress.
        float width = getWidth() - getPaddingLeft() - getPaddingRight() - textWidth - textOffset;
        float reached = width * getProgress() / Math.max(getMax(), 1);
        float y = getHeight() / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(reachColor);
        paint.setStrokeWidth(reachSize);
        canvas.drawLine(getPaddingLeft(), y, getPaddingLeft() + reached, y, paint);
        paint.setColor(unReachColor);
        paint.setStrokeWidth(unReachSize);
        canvas.drawLine(getPaddingLeft() + reached, y, getPaddingLeft() + width, y, paint);
        paint.setColor(textColor);
        // ascent is negative, so subtracting half of descent plus ascent moves the baseline down
        // until the text is vertically centred on the line.
        canvas.drawText(text, getPaddingLeft() + width + textOffset, y - (paint.descent() + paint.ascent()) / 2, paint);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private int sp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }
}
