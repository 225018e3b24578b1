/*
 * Text view that limits its lines through isExpand. Collapsed means collapsedLines lines ending in
 * an ellipsis; expanded means no limit.
 */
package com.zentevo.hiwill.ui.virtual.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Text that shows its first lines until expanded.
 */
class ExpandableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    var collapsedLines = 3

    var isExpand: Boolean = false
        set(value) {
            field = value
            maxLines = if (value) Int.MAX_VALUE else collapsedLines
        }

    init {
        ellipsize = TextUtils.TruncateAt.END
        // This assignment runs the setter, so maxLines starts at 3. A change to collapsedLines
        // takes effect at the next isExpand assignment.
        isExpand = false
    }
}
