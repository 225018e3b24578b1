package com.zentevo.hiwill.ui.virtual.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The bar that holds a screen's toolbar over its header.
 */
class HiToolBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs)
