package com.zentevo.hiwill.ui.virtual.bean.item

import kotlinx.serialization.Serializable

/**
 * One radar axis: the item title, the average score rate and this attempt's rate (0-100).
 */
@Serializable
data class ItemExamAverage(
    var title: String = "",
    var averageScoreRate: Float = 0f,
    var currentScoreRate: Float = 0f
)
