// Stand-in for Drake BRV's item spacing decoration (com.drake.brv.DefaultDecoration).
package com.drake.brv

import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.annotaion.DividerOrientation

/**
 * Space of [setDivider]'s width between items, laid out by [orientation]. [includeVisible] adds it
 * around the outer edges too, [isEndVisible] after the last row.
 */
class DefaultDecoration(private val rv: RecyclerView) : RecyclerView.ItemDecoration() {

    private var size = 0

    var orientation = DividerOrientation.HORIZONTAL

    var includeVisible = false

    var isEndVisible = false

    /** Divider width in px, or in dp when [dp] is true. */
    fun setDivider(width: Int, dp: Boolean = false) {
        size = if (dp) TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, width.toFloat(), rv.resources.displayMetrics
        ).toInt() else width
    }

    /**
     * This stub sets only offsets and has no onDraw, so the gaps stay empty, whereas BRV's
     * decoration can also paint a set color or drawable into them.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        if (position == RecyclerView.NO_POSITION || count == 0) return
        when (orientation) {
            DividerOrientation.HORIZONTAL -> {
                val last = position == count - 1
                if (includeVisible) {
                    outRect.left = size
                    outRect.right = size
                    if (position == 0) outRect.top = size
                }
                outRect.bottom = if (!last || isEndVisible || includeVisible) size else 0
            }
            DividerOrientation.VERTICAL -> {
                val last = position == count - 1
                if (includeVisible) {
                    outRect.top = size
                    outRect.bottom = size
                    if (position == 0) outRect.left = size
                }
                outRect.right = if (!last || isEndVisible || includeVisible) size else 0
            }
            DividerOrientation.GRID -> {
                val lm = parent.layoutManager as? GridLayoutManager
                val spanCount = lm?.spanCount ?: 1
                val lookup = lm?.spanSizeLookup
                val column = lookup?.getSpanIndex(position, spanCount) ?: 0
                val row = lookup?.getSpanGroupIndex(position, spanCount) ?: position
                val lastRow = lookup?.getSpanGroupIndex(count - 1, spanCount) ?: (count - 1)
                if (includeVisible) {
                    outRect.left = size - column * size / spanCount
                    outRect.right = (column + 1) * size / spanCount
                    if (row == 0) outRect.top = size
                    outRect.bottom = size
                } else {
                    outRect.left = column * size / spanCount
                    outRect.right = size - (column + 1) * size / spanCount
                    outRect.bottom = if (row != lastRow || isEndVisible) size else 0
                }
            }
        }
    }
}
