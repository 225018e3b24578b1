/*
 * Lays its children out in one row and reveals the trailing ones by scrolling its own content.
 * onMeasure sizes the first child to the full width and adds the widths of the rest into
 * menuWidth. onLayout places the children side by side and restores the scroll for the current
 * state. A horizontal move past the touch slop is taken from the children and the parent, dragging
 * scrolls within 0 to menuWidth, and lifting the finger snaps through open or close, which also
 * record the state the next layout uses.
 */
package com.zentevo.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A row whose first child fills the width and whose other children (the menu buttons) sit to its
 * right. Swiping left or open() shows the menu; swiping right or close() hides it.
 */
public class SwipeMenuLayout extends ViewGroup {
    private final int touchSlop;
    /**
     * Total width of the visible children after the first, recomputed on each measure; it is the
     * scroll range.
     */
    private int menuWidth;
    private float downX;
    private float lastX;
    /**
     * Kept so that a relayout leaves the menu open or closed as it was.
     */
    private State state = State.CLOSE;

    public enum State {
        CLOSE, RIGHTOPEN
    }

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        menuWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            // The first child is forced to the exact row width so the menu starts just past the
            // right edge; menu children are measured from their own layout width.
            int childWidthSpec = i == 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                    : getChildMeasureSpec(widthMeasureSpec, 0, child.getLayoutParams().width);
            measureChild(child, childWidthSpec, heightMeasureSpec);
            height = Math.max(height, child.getMeasuredHeight());
            if (i > 0) menuWidth += child.getMeasuredWidth();
        }
        // Height is the tallest visible child plus vertical padding, resolved against the parent's
        // spec.
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            // Horizontal padding is ignored: the row starts at x 0, and the menu lies beyond the
            // right edge, starting where the first child ends.
            child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
        // Scrolling by menuWidth moves the content left so that exactly the menu shows.
        scrollTo(state == State.RIGHTOPEN ? menuWidth : 0, 0);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A down only records its position, so children still get their taps. Once the finger has
        // moved more than the touch slop sideways, the parent, such as a list, is told not to
        // intercept, and this view takes over the gesture.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = lastX = ev.getX();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop) {
            getParent().requestDisallowInterceptTouchEvent(true);
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true on down keeps the following moves coming to this view when no
                // child took the down.
                downX = lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left increases the scroll: with scroll 0, lastX 200 and a new
                // x of 170, x becomes 30. The result is then clamped to the range 0 to menuWidth.
                int x = (int) (getScrollX() + lastX - ev.getX());
                scrollTo(Math.max(0, Math.min(menuWidth, x)), 0);
                lastX = ev.getX();
                return true;
            // With menuWidth 240, releasing at a scroll of 121 opens the menu and releasing at 120
            // closes it.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Past half the menu it snaps open, else closed.
                if (getScrollX() > menuWidth / 2) open();
                else close();
                return true;
        }
        return super.onTouchEvent(ev);
    }

    public void open() {
        // Jumps straight to the end position without animating. The state is set first, so a
        // layout pass that runs afterwards keeps this position.
        state = State.RIGHTOPEN;
        scrollTo(menuWidth, 0);
    }

    public void close() {
        state = State.CLOSE;
        scrollTo(0, 0);
    }

    public State getState() {
        return state;
    }
}
