/*
 * Vertical layout with a built-in title at index 0. Tapping the title flips isExpand, which shows
 * or hides every later child.
 */
package com.zentevo.hiwill.ui.virtual.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A title row; a tap on it shows or hides the views placed under it.
 */
class ExpandableLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val title = TextView(context)

    var isExpand = true
        set(value) {
            field = value
            for (i in 1 until childCount) getChildAt(i).visibility = if (value) View.VISIBLE else View.GONE
        }

    init {
        orientation = VERTICAL
        // The title is added in init, before inflation appends the XML children, so it sits at
        // index 0 and the setter's loop from 1 skips it.
        addView(title, 0)
        title.setOnClickListener { isExpand = !isExpand }
    }

    fun setText(text: String?) {
        title.text = text
    }
}
