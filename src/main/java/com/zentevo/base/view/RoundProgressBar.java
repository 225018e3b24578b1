/*
 * Draws a progress value as a ring: a full circle for the track, an arc for the reached part from
 * a configurable start angle, and optionally the progress number plus a unit centred inside. It
 * reuses the paint, stroke sizes and colors of HorizontalProgressBar and reads only radius, start
 * angle, text flag and unit from its own attributes. onMeasure sizes the view and rewrites radius
 * and maxPaintWidth, which onDraw then uses to place the circle.
 */
package com.zentevo.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.zentevo.base.R;

public class RoundProgressBar extends HorizontalProgressBar {
    private boolean isShowText;
    private int startAngle;
    /**
     * Radius in pixels; it starts as the attribute value or 30dp, then every onMeasure replaces it
     * with the value that fits the measured size.
     */
    private int radius;
    private RectF rectF = new RectF();
    private String unit;
    /**
     * The thicker of the two stroke widths, set in onMeasure; half of it is used as an inset so
     * strokes are not clipped at the view edges.
     */
    private int maxPaintWidth;

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttribute(attrs);
    }

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initAttribute(AttributeSet attrs) {
        // 获取圆形进度条默认的半径为30dp
        radius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics());
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);
        radius = typedArray.getDimensionPixelOffset(R.styleable.RoundProgressBar_round_progress_radius, radius);
        // Without the attribute, startAngle keeps its field default of 0, which in Canvas angles
        // is the 3 o'clock position.
        startAngle = typedArray.getInteger(R.styleable.RoundProgressBar_round_progress_start_angle, startAngle);
        isShowText = typedArray.getBoolean(R.styleable.RoundProgressBar_round_progress_show_text, true);
        unit = typedArray.getString(R.styleable.RoundProgressBar_round_progress_unit);
        if (TextUtils.isEmpty(unit)) {
            unit = "%";
        }
        typedArray.recycle();
        // STROKE makes the circle and arc draw as outlines rather than filled discs.
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 取出最大的画笔宽度(用于坐标系移动和中心位置计算)
        maxPaintWidth = Math.max(unReachSize, reachSize);

        // 最大的数值 = 圆的半径 * 2 + 左右边框 + 最大的画笔宽度
        int max = radius * 2 + getPaddingStart() + getPaddingEnd() + maxPaintWidth;

        // resolveSize[
        // 如果传进来的 MeasureSpec 的 mode 是 EXACTLY时, 即宽或者高明确指定了大小或者填充父布局, 直接返回 MeasureSpec 的宽或者高
        // 如果传进来的 MeasureSpec 的 mode 是 AT_MOST时, 如果 max 超出了 MeasureSpec 的 size, 返回 size, 即 wrap_content
        // ]
        int realWidth = resolveSize(max, widthMeasureSpec);
        int realHeight = resolveSize(max, heightMeasureSpec);

        // Example: radius 60px, stroke 8 and no padding give a wanted size of 128. With an exact
        // width of 200 and the height resolved to 128, the larger side wins and radius becomes
        // (200 - 8) / 2 = 96.
        radius = (Math.max(realWidth, realHeight) - getPaddingStart() - getPaddingEnd() - maxPaintWidth) / 2;
        setMeasuredDimension(realWidth, realHeight);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        canvas.save();
        // 将坐标系原点按内边距和画笔宽度的一半偏移
        canvas.translate(maxPaintWidth / 2f + getPaddingStart(), maxPaintWidth / 2f + getPaddingTop());
        // Set again on every frame because the text step below switches the shared paint to FILL.
        paint.setStyle(Paint.Style.STROKE);
        // 绘制基本圆弧
        paint.setStrokeWidth(unReachSize);
        paint.setColor(unReachColor);
        // After the translation, (radius, radius) is the centre of the circle.
        canvas.drawCircle(radius, radius, radius, paint);

        // 绘制进度圆弧
        paint.setStrokeWidth(reachSize);
        paint.setColor(reachColor);
        rectF.set(0, 0, radius * 2, radius * 2);
        // Fraction of max scaled to degrees and truncated, e.g. progress 25 of max 100 gives 90;
        // drawArc then sweeps clockwise from startAngle without joining to the centre.
        int sweepAngle = (int) ((1f * getProgress() / getMax()) * 360);
        canvas.drawArc(rectF, startAngle, sweepAngle, false, paint);

        // 绘制文本
        if (isShowText) {
            String text = getProgress() + unit;
            float textWidth = paint.measureText(text);
            // descent 与 ascent 之和(相对于baseLine, 用于y方向的居中)
            float textHeight = paint.descent() + paint.ascent();
            paint.setColor(textColor);
            paint.setStyle(Paint.Style.FILL);
            paint.setTypeface(Typeface.DEFAULT_BOLD);

            // Ascent is negative, so subtracting half of descent plus ascent moves the baseline
            // down and centres the glyphs vertically on the ring centre; half the text width
            // centres them horizontally.
            canvas.drawText(text, radius - textWidth / 2f, radius - textHeight / 2f, paint);
        }
        // Undoes the translation so the next frame starts from an untouched canvas.
        canvas.restore();
    }
}
