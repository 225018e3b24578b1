/*
 * Adds a fixed gap after every item of a linear RecyclerView: below the item for VERTICAL and to
 * its right for any other value. With the four-argument constructor it also paints that gap.
 * Neither method reads the layout manager, so the orientation passed in must match the list's own.
 */
package com.zentevo.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A gap after each row (or column) of a list, drawn in a colour when one is given.
 */
public class LinearItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * These equal RecyclerView's own orientation constants, so callers can pass either.
     */
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    private final int orientation;
    private final int size;
    private final Paint paint;

    /**
     * Neither constructor reads the context.
     */
    public LinearItemDecoration(Context context, int orientation, int size) {
        this.orientation = orientation;
        this.size = size;
        this.paint = null;
    }

    public LinearItemDecoration(Context context, int orientation, int size, int color) {
        this.orientation = orientation;
        this.size = size;
        this.paint = new Paint();
        this.paint.setColor(color);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (orientation == VERTICAL) {
            // Every item gets the gap, including the last one, so the list also ends with one gap.
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only the constructor that takes a color creates a paint; without one, the gaps stay
        // transparent.
        if (paint == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == VERTICAL) {
                // The painted rectangle covers the same area as the offset: below the child across
                // its width for VERTICAL, otherwise to its right across its height.
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + size, paint);
            } else {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom(), paint);
            }
        }
    }
}
