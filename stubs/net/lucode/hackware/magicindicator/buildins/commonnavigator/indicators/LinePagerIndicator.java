// Stand-in for MagicIndicator's LinePagerIndicator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A line along the bottom under the current tab, sliding with the pager. Its width is the
 * tab's (default), the tab content's (MODE_WRAP_CONTENT) or lineWidth (MODE_EXACTLY).
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF line = new RectF();
    private int mode;
    private float lineWidth;
    private final float lineHeight;
    private List<Integer> colors = new ArrayList<>();

    private List<Rect> tabs = new ArrayList<>();
    private List<Rect> contents = new ArrayList<>();

    public LinePagerIndicator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        lineHeight = 3 * density;
        lineWidth = 10 * density;
        paint.setStyle(Paint.Style.FILL);
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    public void setColors(Integer... colors) {
        this.colors = Arrays.asList(colors);
        invalidate();
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        invalidate();
    }

    @Override
    public void onPositionDataProvide(List<Rect> tabs, List<Rect> contents) {
        this.tabs = tabs;
        this.contents = contents;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (tabs.isEmpty() || position < 0) {
            return;
        }
        float[] current = span(Math.min(position, tabs.size() - 1));
        float[] next = span(Math.min(position + 1, tabs.size() - 1));
        float left = current[0] + (next[0] - current[0]) * positionOffset;
        float right = current[1] + (next[1] - current[1]) * positionOffset;
        line.set(left, getHeight() - lineHeight, right, getHeight());
        if (!colors.isEmpty()) {
            // This stub takes one colour per position without blending, whereas the library blends
            // the colours of position and position + 1 by positionOffset.
            paint.setColor(colors.get(position % colors.size()));
        }
        invalidate();
    }

    private float[] span(int index) {
        Rect tab = tabs.get(index);
        if (mode == MODE_EXACTLY) {
            float center = (tab.left + tab.right) / 2f;
            return new float[]{center - lineWidth / 2, center + lineWidth / 2};
        }
        Rect r = mode == MODE_WRAP_CONTENT ? contents.get(index) : tab;
        return new float[]{r.left, r.right};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The corner radius is fixed at half the line height in this stub, whereas the library
        // uses a settable round radius that defaults to 0.
        canvas.drawRoundRect(line, lineHeight / 2, lineHeight / 2, paint);
    }
}
