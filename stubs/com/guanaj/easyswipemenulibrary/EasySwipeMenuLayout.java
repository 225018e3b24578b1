// Stand-in for EasySwipeMenuLayout (a row that swipes aside to show its menu).
package com.guanaj.easyswipemenulibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Content view with menus beside it: the right menu shows when the content is swiped left,
 * the left menu when it is swiped right. The views are named by the {@code contentView},
 * {@code rightMenuView} and {@code leftMenuView} id attributes; without them the first child is
 * the content and the second the right menu.
 */
public class EasySwipeMenuLayout extends FrameLayout {
    private final int touchSlop;
    private int contentId;
    private int rightMenuId;
    private int leftMenuId;
    private View content;
    private View rightMenu;
    private View leftMenu;
    private float downX;
    private float downY;
    private float lastX;

    public EasySwipeMenuLayout(Context context) {
        this(context, null);
    }

    public EasySwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasySwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                int id = attrs.getAttributeResourceValue(i, 0);
                if ("contentView".equals(name)) {
                    contentId = id;
                } else if ("rightMenuView".equals(name)) {
                    rightMenuId = id;
                } else if ("leftMenuView".equals(name)) {
                    leftMenuId = id;
                }
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = contentId != 0 ? findViewById(contentId) : getChildAt(0);
        rightMenu = rightMenuId != 0 ? findViewById(rightMenuId) : (contentId == 0 && leftMenuId == 0 ? getChildAt(1) : null);
        leftMenu = leftMenuId != 0 ? findViewById(leftMenuId) : null;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (content == null) {
            return;
        }
        int width = right - left;
        int height = content.getMeasuredHeight();
        content.layout(0, 0, width, height);
        if (rightMenu != null) {
            rightMenu.layout(width, 0, width + rightMenu.getMeasuredWidth(), height);
        }
        if (leftMenu != null) {
            leftMenu.layout(-leftMenu.getMeasuredWidth(), 0, 0, height);
        }
    }

    private int rightWidth() {
        return rightMenu == null ? 0 : rightMenu.getWidth();
    }

    private int leftWidth() {
        return leftMenu == null ? 0 : leftMenu.getWidth();
    }

    /**
     * In this stub, closing jumps straight back with scrollTo, while the library scrolls the
     * content back with an animation.
     */
    private void resetStatus() {
        scrollTo(0, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    lastX = ev.getX();
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // A tap on the content while a menu is open only closes the menu.
                if (getScrollX() != 0 && ev.getX() < getWidth() - getScrollX() && ev.getX() > -getScrollX()) {
                    resetStatus();
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                int x = getScrollX() + (int) (lastX - ev.getX());
                scrollTo(Math.max(-leftWidth(), Math.min(rightWidth(), x)), 0);
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The menu snaps open or shut here with no animation; the library animates this
                // settle after the finger lifts.
                int scroll = getScrollX();
                if (scroll > rightWidth() / 2 && scroll > 0) {
                    scrollTo(rightWidth(), 0);
                } else if (scroll < -leftWidth() / 2 && scroll < 0) {
                    scrollTo(-leftWidth(), 0);
                } else {
                    scrollTo(0, 0);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
