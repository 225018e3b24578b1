/*
 * Holds shared UI values: two seven-entry color arrays for exam result views and three tab titles
 * for training screens.
 */
package com.zentevo.hiwill.ui.virtual.constants

import android.content.res.ColorStateList

object AppConfig {

    /**
     * Each ARGB literal above Int.MAX_VALUE is a Long in Kotlin, so toInt() is needed, and valueOf
     * makes a list with one color for every state.
     */
    val EXAM_RESULT_PROGRESS_COLORS = arrayOf(
        ColorStateList.valueOf(0xFF6DD95B.toInt()),
        ColorStateList.valueOf(0xFFFCDA52.toInt()),
        ColorStateList.valueOf(0xFFFC6851.toInt()),
        ColorStateList.valueOf(0xFF55A9F3.toInt()),
        ColorStateList.valueOf(0xFF2EAF80.toInt()),
        ColorStateList.valueOf(0xFFFC9450.toInt()),
        ColorStateList.valueOf(0xFFAA4BC1.toInt()),
    )

    val EXAM_RESULT_BACKGROUND_COLORS = arrayOf(
        ColorStateList.valueOf(0xFFE2F8DE.toInt()),
        ColorStateList.valueOf(0xFFFFF8DD.toInt()),
        ColorStateList.valueOf(0xFFFFE1DC.toInt()),
        ColorStateList.valueOf(0xFFDDEEFD.toInt()),
        ColorStateList.valueOf(0xFFD5EFE6.toInt()),
        ColorStateList.valueOf(0xFFFFE8D9.toInt()),
        ColorStateList.valueOf(0xFFEEDBF3.toInt()),
    )

    val TRAINING_TAB_TITLES = arrayOf("成长曲线", "训练记录", "学习资料")
}
