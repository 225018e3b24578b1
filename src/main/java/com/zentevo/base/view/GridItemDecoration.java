/*
 * Spaces the cells of a RecyclerView grid evenly and can paint a strip under each cell.
 * getItemOffsets divides the horizontal gap across the columns so that every cell loses the same
 * width, gives the first row a top gap and gives every cell a bottom gap. onDraw paints only when
 * a color was supplied.
 */
package com.zentevo.base.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps between the cells of a grid; a color of -1 leaves the gaps undrawn.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final Paint paint;

    public GridItemDecoration(int space, int color) {
        this.space = space;
        // -1 means no painting. Because -1 is also the ARGB value of opaque white, passing white
        // leaves the gaps unpainted.
        if (color == -1) {
            paint = null;
        } else {
            paint = new Paint();
            paint.setColor(color);
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Any layout manager other than GridLayoutManager is treated as a single column.
        int spanCount = parent.getLayoutManager() instanceof GridLayoutManager
                ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position, such as one being removed, returns a negative position
        // and gets no offsets.
        if (position < 0) {
            return;
        }
        int column = position % spanCount;
        // With space 30 and 3 columns: column 0 gets left 30 and right 10, column 1 gets 20 and
        // 20, and column 2 gets 10 and 30. Adjacent gaps therefore add up to 30, and every cell is
        // 40 narrower.
        outRect.left = space - column * space / spanCount;
        outRect.right = (column + 1) * space / spanCount;
        if (position < spanCount) {
            outRect.top = space;
        }
        outRect.bottom = space;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (paint == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Only the gap below each child is painted, not the side gaps.
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + space, paint);
        }
    }
}
