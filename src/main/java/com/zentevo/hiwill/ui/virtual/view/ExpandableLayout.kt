package com.zentevo.hiwill.ui.virtual.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView

/**
 * A line of text that shows one line collapsed and all of it once tapped; a second tap collapses it.
 */
class ExpandableLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val tv = TextView(context).apply { maxLines = 1 }
    private var isExpand = false

    init {
        addView(tv, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        setOnClickListener {
            isExpand = !isExpand
            tv.maxLines = if (isExpand) Int.MAX_VALUE else 1
        }
    }

    fun setText(text: String?) {
        tv.text = text
    }
}
