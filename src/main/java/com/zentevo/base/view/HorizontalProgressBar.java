package com.zentevo.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

/**
 * Flat progress bar drawn by hand: the reached part, the percentage text, then the unreached
 * part. The paint, colours and sizes are shared with subclasses such as RoundProgressBar.
 */
public class HorizontalProgressBar extends ProgressBar {
    protected Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected int reachColor;
    protected int reachSize;
    protected int unReachColor;
    protected int unReachSize;
    protected int textColor;
    protected int textSize;
    protected int textOffset;

    public HorizontalProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIndeterminate(false);
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorPrimary, value, true);
        reachColor = value.data != 0 ? value.data : Color.parseColor("#AA85FF");
        unReachColor = Color.parseColor("#E8E8E8");
        textColor = reachColor;
        reachSize = dp(3);
        unReachSize = dp(3);
        textOffset = dp(4);
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
        paint.setTextSize(textSize);
    }

    public HorizontalProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalProgressBar(Context context) {
        this(context, null);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int textHeight = (int) (paint.descent() - paint.ascent());
        int height = resolveSize(Math.max(Math.max(reachSize, unReachSize), textHeight) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        canvas.save();
        canvas.translate(getPaddingStart(), getHeight() / 2f);
        int realWidth = getWidth() - getPaddingStart() - getPaddingEnd();
        String text = getProgress() * 100 / Math.max(getMax(), 1) + "%";
        float textWidth = paint.measureText(text);
        float reachEnd = (realWidth - textWidth - textOffset * 2) * getProgress() / Math.max(getMax(), 1);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(reachColor);
        paint.setStrokeWidth(reachSize);
        canvas.drawLine(0, 0, reachEnd, 0, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        canvas.drawText(text, reachEnd + textOffset, -(paint.descent() + paint.ascent()) / 2, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(unReachColor);
        paint.setStrokeWidth(unReachSize);
        canvas.drawLine(reachEnd + textWidth + textOffset * 2, 0, realWidth, 0, paint);
        canvas.restore();
    }
}
