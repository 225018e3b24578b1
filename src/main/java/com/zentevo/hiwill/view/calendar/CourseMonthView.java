/*
 * Draws each day cell of a month grid for the com.haibin calendar library. The selected day gets a
 * filled circle, a day with a scheme gets a small dot at the bottom, and the day number (or 今,
 * meaning today) is drawn in a paint chosen by the cell's state. onPreviewHook computes the radius
 * and marker paint that the draw callbacks use, so it has to run before them.
 */
package com.zentevo.hiwill.view.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

public class CourseMonthView extends MonthView {

    private int mRadius;
    private Paint mMarkerPaint;

    public CourseMonthView(Context context) {
        super(context);

        // Renders this view in a software layer, with mSelectedPaint passed as the layer paint.
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSelectedPaint);
    }

    /**
     * 初始化半径和标记画笔
     */
    @Override
    protected void onPreviewHook() {
        // The circle spans the shorter side of the cell: a 120×90 cell gives radius 45.
        mRadius = Math.min(mItemWidth, mItemHeight) / 2;
        mMarkerPaint = new Paint(mCurDayTextPaint);
        mMarkerPaint.setColor(Color.parseColor("#282828"));
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        canvas.drawCircle(x + (mItemWidth / 2), y + (mItemHeight / 2), mRadius, mSelectedPaint);
        return false;
    }

    /**
     * 绘制标记点，这里的标记对应Scheme
     */
    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        // A dot of radius 6 px, centred 6 px above the cell bottom, so it touches the bottom edge.
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight - 6, 6, mSchemePaint);
    }

    /**
     * 绘制日历文本
     */
    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        float baselineY = y + mTextBaseLine;
        String txt = String.valueOf(calendar.getDay());
        if (calendar.isCurrentDay()) {
            txt = "今";
        }
        // Selection outranks a scheme, and a scheme outranks the current-month versus other-month
        // colouring.
        if (isSelected) {
            canvas.drawText(txt, cx, baselineY, mSelectTextPaint);
        } else if (hasScheme) {
            canvas.drawText(txt, cx, baselineY, mMarkerPaint);
        } else if (calendar.isCurrentMonth()) {
            canvas.drawText(txt, cx, baselineY, mCurDayTextPaint);
        } else {
            canvas.drawText(txt, cx, baselineY, mOtherMonthTextPaint);
        }

    }

}
