/*
 * Week-row counterpart of CourseMonthView, with the same selected circle, scheme dot, 今 label and
 * paint priority. The library passes only an x offset here, because a week is a single row. Radius
 * and marker paint come from onPreviewHook, which must run before any drawing.
 */
package com.zentevo.hiwill.view.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;

public class CourseWeekView extends WeekView {

    private int mRadius;
    private Paint mMarkerPaint;

    public CourseWeekView(Context context) {
        super(context);

        setLayerType(View.LAYER_TYPE_SOFTWARE, mSelectedPaint);
    }

    @Override
    protected void onPreviewHook() {
        mRadius = Math.min(mItemWidth, mItemHeight) / 2;
        mMarkerPaint = new Paint(mCurDayTextPaint);
        mMarkerPaint.setColor(Color.parseColor("#282828"));
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        // With no row offset, the circle is centred vertically at half the cell height: a 100 px
        // cell gives y 50.
        canvas.drawCircle(x + (mItemWidth / 2), mItemHeight / 2, mRadius, mSelectedPaint);
        return false;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        // A dot of radius 6 px that touches the bottom of the row.
        canvas.drawCircle(x + mItemWidth / 2, mItemHeight - 6, 6, mSchemePaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        // The baseline is used as it is, because every cell starts at y 0.
        float baselineY = mTextBaseLine;
        String txt = String.valueOf(calendar.getDay());
        if (calendar.isCurrentDay()) {
            txt = "今";
        }
        // The paint order matches the month view: selected, then scheme, then current month, then
        // other month.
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
