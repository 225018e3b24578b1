// Stand-in for WheelPicker's WheelPicker view.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.Collections;
import java.util.List;

/**
 * A vertical wheel of items with the selected one in the middle. Dragging turns it item by
 * item; a tap on an item above or below the middle selects it.
 */
public class WheelPicker extends View {
    private static final int VISIBLE_ITEMS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private List<?> data = Collections.emptyList();
    private int selected;
    private float dragOffset;
    private float lastY;
    private float downY;
    private boolean dragging;
    private int selectedAtDown;

    private int itemTextColor = 0xFF888888;
    private int selectedItemTextColor = 0xFF222222;
    private boolean curved;
    private boolean atmospheric;
    private OnItemSelectedListener onItemSelectedListener;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(18 * context.getResources().getDisplayMetrics().scaledDensity);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setData(List data) {
        this.data = data == null ? Collections.emptyList() : data;
        selected = Math.max(0, Math.min(selected, this.data.size() - 1));
        requestLayout();
        invalidate();
    }

    public List getData() {
        return data;
    }

    public void setSelectedItemPosition(int position) {
        selected = Math.max(0, Math.min(position, data.size() - 1));
        dragOffset = 0;
        invalidate();
    }

    public int getCurrentItemPosition() {
        return selected;
    }

    public void setItemTextSize(int size) {
        paint.setTextSize(size);
        requestLayout();
        invalidate();
    }

    public void setItemTextColor(int color) {
        itemTextColor = color;
        invalidate();
    }

    public void setSelectedItemTextColor(int color) {
        selectedItemTextColor = color;
        invalidate();
    }

    /** Items shrink towards the top and bottom, as on a drum. */
    public void setCurved(boolean curved) {
        this.curved = curved;
        invalidate();
    }

    /** Items fade towards the top and bottom. */
    public void setAtmospheric(boolean atmospheric) {
        this.atmospheric = atmospheric;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    private float itemHeight() {
        return paint.getTextSize() * 2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float maxWidth = 0;
        for (Object item : data) {
            maxWidth = Math.max(maxWidth, paint.measureText(String.valueOf(item)));
        }
        int width = resolveSize((int) (maxWidth + paint.getTextSize() * 2) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize((int) (itemHeight() * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        float baseTextSize = paint.getTextSize();
        float reach = itemHeight * (VISIBLE_ITEMS / 2 + 1);
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int index = selected + i;
            if (index < 0 || index >= data.size()) {
                continue;
            }
            float y = centerY + i * itemHeight - dragOffset;
            float distance = Math.min(1f, Math.abs(y - centerY) / reach);
            boolean middle = Math.abs(y - centerY) < itemHeight / 2;
            paint.setColor(middle ? selectedItemTextColor : itemTextColor);
            if (atmospheric) {
                paint.setAlpha((int) (255 * (1f - 0.8f * distance)));
            }
            // Curving here only shrinks the text by the cosine of its distance. For example, an
            // item at the edge of reach (distance 1) is drawn at half size. The library's
            // WheelPicker instead tilts each item in 3D with a camera rotation.
            if (curved) {
                paint.setTextSize(baseTextSize * (float) Math.cos(distance * Math.PI / 3));
            }
            Paint.FontMetrics fm = paint.getFontMetrics();
            canvas.drawText(String.valueOf(data.get(index)), centerX, y - (fm.ascent + fm.descent) / 2, paint);
            paint.setTextSize(baseTextSize);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) {
            return false;
        }
        float itemHeight = itemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = downY = event.getY();
                dragging = false;
                selectedAtDown = selected;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    dragOffset += lastY - event.getY();
                    while (dragOffset > itemHeight / 2 && selected < data.size() - 1) {
                        selected++;
                        dragOffset -= itemHeight;
                    }
                    while (dragOffset < -itemHeight / 2 && selected > 0) {
                        selected--;
                        dragOffset += itemHeight;
                    }
                    dragOffset = Math.max(-itemHeight / 2, Math.min(itemHeight / 2, dragOffset));
                    invalidate();
                }
                lastY = event.getY();
                return true;
            // On lift the wheel stays on the item nearest the middle and stops there. This stub
            // has no fling, unlike the library's WheelPicker, which keeps turning after a fast
            // swipe and tells its listener only once it settles.
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    int rows = Math.round((event.getY() - getHeight() / 2f) / itemHeight);
                    selected = Math.max(0, Math.min(selected + rows, data.size() - 1));
                    performClick();
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                dragOffset = 0;
                invalidate();
                if (selected != selectedAtDown && onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(this, data.get(selected), selected);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Told when the user settles the wheel on another item.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }
}
