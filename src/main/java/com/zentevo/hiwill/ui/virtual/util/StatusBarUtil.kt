package com.zentevo.hiwill.ui.virtual.util

import android.view.View
import android.view.Window

/**
 * Status-bar helpers of the simulation screens.
 */
object StatusBarUtil {

    /**
     * Dark status-bar text and icons for light pages, light ones otherwise.
     */
    fun setTextColor(window: Window, dark: Boolean = false) {
        val decor = window.decorView
        val flags = decor.systemUiVisibility
        decor.systemUiVisibility = if (dark) flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        else flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }
}
