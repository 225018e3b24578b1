/*
 * Draws a bar chart: a grey x-axis, five guide lines, tick marks and a name per bar, y values from
 * 0 to a rounded maximum, and one bar per entry with an optional label above it. setData stores
 * the entries, derives the y maximum and allocates a zeroed progress array. show then fills that
 * array either at once or through ColumnAnimation, and onDraw scales each bar from progress rather
 * than from the data directly. onSizeChanged sets the plot rectangle, and setData must come before
 * show because show reads the array it creates.
 */
package com.zentevo.base.view.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.util.ArrayList;
import java.util.Collections;

public class BarChartView extends View {
    /**
     * Bar color used when an entry's color is 0, which is what the two-argument BarEntry
     * constructor leaves.
     */
    public static final int DEFAULT_COLOR = Color.parseColor("#fa7b48");

    private Paint paint;

    /**
     * A 16dp margin: the plot keeps two of them on the left for y labels, one on the right, one on
     * top and one below the axis.
     */
    private float padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());

    /**
     * Plot coordinates set in onSizeChanged; startY is the axis baseline and endY the top edge, so
     * bars grow upward toward smaller y values.
     */
    private float height;
    private float width;
    private float startX;
    private float startY;
    private float endX;
    private float endY;

    /**
     * y轴的分度数
     */
    private int axisYDivideSize = 5;

    /**
     * y轴最大值
     */
    private float axisYMaxValue = 10;

    /**
     * 每根柱子当前绘制的值(用于动画)
     */
    private float progress[];

    private ArrayList<BarEntry> data;

    public BarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    public BarChartView setData(ArrayList<BarEntry> data) {
        this.data = data;
        // Collections.max throws on an empty list, so data needs at least one entry.
        float maxValue = Collections.max(data, (o1, o2) -> {
            if (o1.getAxisYCount() > o2.getAxisYCount()) {
                return 1;
            } else if (o1.getAxisYCount() < o2.getAxisYCount()) {
                return -1;
            }
            return 0;
        }).getAxisYCount();
        // Rounds to the next multiple of ten strictly above the truncated maximum, e.g. 37 gives
        // 40 and 40 gives 50, so the tallest bar stays below the top guide line.
        this.axisYMaxValue = ((int) maxValue / 10 + 1) * 10;
        // Starts as all zeros, so bars stay flat until show is called.
        this.progress = new float[data.size()];
        return this;
    }

    public void show() {
        show(false);
    }

    public void show(boolean animator) {
        // Without animation, the final heights are copied in and a single redraw is requested.
        if (!animator) {
            for (int i = 0; i < progress.length; i++) {
                progress[i] = data.get(i).getAxisYCount();
            }
            invalidate();
            return;
        }
        ColumnAnimation animation = new ColumnAnimation();
        animation.setDuration(500);
        // On each frame ColumnAnimation scales progress and invalidates, growing the bars from
        // zero over 500ms.
        startAnimation(animation);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example with w 400, h 300 and padding 16px: width 352, height 268, startX 32, startY
        // 268, endX 384, endY 16, leaving a vertical span of 252 for values.
        width = w - padding * 3;
        height = h - padding * 2;
        startX = 2 * padding;
        startY = height;
        endX = startX + width;
        endY = padding;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // 绘制x坐标轴
        drawAxisX(canvas);

        // 绘制Y轴每个刻度的位置的分割线
        drawBackgroundLines(canvas);

        // The axis and guide lines are drawn even without data; every step below reads data.
        if (data == null) {
            return;
        }

        // x轴刻度线
        drawAxisScaleMarkX(canvas);

        // x轴刻度值
        drawAxisScaleMarkValueX(canvas);

        // y轴刻度值
        drawAxisScaleMarkValueY(canvas);

        // 绘制柱子
        drawColumn(canvas);
    }

    /**
     * 绘制x坐标轴
     *
     * @param canvas 画布
     */
    private void drawAxisX(Canvas canvas) {
        // 画笔宽度为2
        paint.setStrokeWidth(2);
        paint.setColor(Color.parseColor("#C0C0C0"));
        canvas.drawLine(startX, startY, endX, startY, paint);
    }

    /**
     * 绘制x轴背景横线
     *
     * @param canvas 画布
     */
    private void drawBackgroundLines(Canvas canvas) {
        paint.setStrokeWidth(1);
        paint.setColor(Color.parseColor("#E6E6E6"));
        // Spacing between guide lines, e.g. 252 / 5 = 50.4. The loop starts one step above the
        // baseline because the x-axis already covers it.
        float oneY = (height - endY) / axisYDivideSize;
        for (int i = 0; i < axisYDivideSize; i++) {
            canvas.drawLine(startX, startY - oneY * (i + 1), startX + width, startY - oneY * (i + 1), paint);
        }
    }

    /**
     * 绘制刻度线
     *
     * @param canvas 画布
     */
    private void drawAxisScaleMarkX(Canvas canvas) {
        paint.setStrokeWidth(2);
        paint.setColor(Color.parseColor("#C0C0C0"));
        int size = data.size();
        float oneX = width / size;
        // The size + 1 ticks mark both edges of every bar slot, each 6px long below the axis.
        for (int i = 0; i < size + 1; i++) {
            canvas.drawLine(startX + oneX * i, startY, startX + oneX * i, startY + 6, paint);
        }
    }

    /**
     * 绘制坐标轴的值
     *
     * @param canvas 画布
     */
    private void drawAxisScaleMarkValueX(Canvas canvas) {
        paint.setTextSize(20);
        paint.setColor(Color.parseColor("#171717"));
        // Bold stays on until drawAxisScaleMarkValueY turns it off; text size 20 and this color
        // also remain on the paint for later text.
        paint.setFakeBoldText(true);
        float oneX = width / data.size();
        for (int i = 0; i < data.size(); i++) {
            float measureText = paint.measureText(data.get(i).getAxisXName());
            // Centres each name in its slot, with its baseline 30px under the axis.
            canvas.drawText(data.get(i).getAxisXName(), startX + (oneX * i) + (oneX - measureText) / 2, startY + 30, paint);
        }
    }

    private void drawAxisScaleMarkValueY(Canvas canvas) {
        paint.setFakeBoldText(false);
        float oneY = (height - endY) / axisYDivideSize;
        // Value per division, e.g. a max of 40 over 5 divisions gives labels 0, 8, 16, 24, 32 and
        // 40 from bottom to top.
        float oneValue = axisYMaxValue / axisYDivideSize;
        for (int i = 0; i < axisYDivideSize + 1; i++) {
            String text = String.format("%.0f", oneValue * i);
            float measureText = paint.measureText(text);
            // Places the value inside the left margin; the +6 lowers the baseline toward the guide
            // line it labels.
            canvas.drawText(text, (startX - measureText) / 1.5f, startY - oneY * i + 6, paint);
        }
    }

    /**
     * 绘制柱子
     *
     * @param canvas 画布
     */
    private void drawColumn(Canvas canvas) {
        float oneX = width / data.size();
        // Fixed 18dp bar width, centred in each slot by the left calculation below.
        float imgWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, getResources().getDisplayMetrics());
        int axisXLabelColor = Color.parseColor("#171717");
        for (int i = 0; i < progress.length; i++) {
            int color = data.get(i).getColor();
            if (color == 0) {
                color = DEFAULT_COLOR;
            }
            paint.setColor(color);
            float left = startX + (oneX * i) + (oneX - imgWidth) / 2;
            // Height is proportional to progress over the y maximum, e.g. progress 20 of max 40 on
            // a 252 span with startY 268 gives a top of 142.
            float top = startY - (height - endY) * progress[i] / axisYMaxValue;
            canvas.drawRect(left, top, left + imgWidth, startY, paint);

            // The label color is set after the bar is drawn, so the bar's own color does not tint
            // its text.
            paint.setColor(axisXLabelColor);
            String label = data.get(i).getAxisXLabel();
            // 两参数构造的实体没有标签
            if (label != null) {
                // Half the text width minus half the bar width, subtracted from left, centres the
                // label over the bar; it sits 4px above the bar top.
                float labelWidth = paint.measureText(label) / 2f - imgWidth / 2f;
                canvas.drawText(label, left - labelWidth, top - 4, paint);
            }
        }
    }

    /**
     * 实体
     */
    public static class BarEntry {
        private String axisXName;
        private float axisYCount;

        /**
         * Left null and 0 by the two-argument constructor; drawColumn then skips the label and
         * uses DEFAULT_COLOR.
         */
        private String axisXLabel;
        private int color;

        public BarEntry(String axisXName, float axisYCount) {
            this.axisXName = axisXName;
            this.axisYCount = axisYCount;
        }

        public BarEntry(String axisXName, float axisYCount, String axisXLabel, int color) {
            this.axisXName = axisXName;
            this.axisYCount = axisYCount;
            this.axisXLabel = axisXLabel;
            this.color = color;
        }

        public String getAxisXName() {
            return axisXName;
        }

        public float getAxisYCount() {
            return axisYCount;
        }

        public String getAxisXLabel() {
            return axisXLabel;
        }

        public int getColor() {
            return color;
        }
    }

    /**
     * 动画类
     */
    private class ColumnAnimation extends Animation {
        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            // Below 1, each value is scaled by the interpolated time. The final frame copies the
            // exact values, so bars end at their true heights without float residue.
            if (interpolatedTime < 1.0f) {
                for (int i = 0; i < progress.length; i++) {
                    progress[i] = data.get(i).getAxisYCount() * interpolatedTime;
                }
            } else {
                for (int i = 0; i < progress.length; i++) {
                    progress[i] = data.get(i).getAxisYCount();
                }
            }
            // Redraws on each frame so onDraw reads the updated progress.
            invalidate();
        }
    }

}
