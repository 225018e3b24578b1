package com.zentevo.hiwill.ui.virtual.bean.item

import java.text.SimpleDateFormat
import kotlinx.serialization.Serializable

/**
 * One attempt on the growth curve: its score and when it started and ended (epoch ms).
 */
@Serializable
data class ItemTrainingCurve(
    var id: String = "",
    var score: Float = 0f,
    var startTime: Long = 0L,
    var endTime: Long = 0L
) {
    val startTimeStr: String
        get() = SimpleDateFormat("yyyy/MM/dd HH:mm").format(startTime)
    val endTimeStr: String
        get() = SimpleDateFormat("yyyy/MM/dd HH:mm").format(endTime)
}
