/*
 * Holds one exam record decoded with kotlinx.serialization, nesting its trainings, and derives
 * start and end display strings from the exam timestamps.
 */
package com.zentevo.hiwill.ui.virtual.bean

import com.zentevo.hiwill.ui.virtual.bean.item.ItemExamDetail
import java.text.SimpleDateFormat
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so kotlinx.serialization treats each key as optional and fills absent
 * ones.
 */
@Serializable
data class ExamDetail(
    var completedTime: Long = 0,
    var description: String = "",
    var endTime: Long = 0,
    var examDuration: Int = 0,
    var examEndTime: Long = 0,
    var examId: String = "",
    var name: String = "",
    var examStartTime: Long = 0,
    var id: String = "",
    var planEndTime: Long = 0,
    var score: Double = 0.0,
    var showScore: Int = 0,
    var startTime: Long = 0,
    var status: Int = 0,
    var userId: String = "",
    var validScoreNum: Int = 0,
    var weightType: Int = 0,
    var trainingList: List<ItemExamDetail> = listOf()
) {
    /**
     * Getter-only properties have no backing field, so they stay out of serialized output; format
     * reads the Long as epoch milliseconds in the default time zone.
     */
    val startDateStr: String
        get() = SimpleDateFormat("yyyy/MM/dd").format(examStartTime)
    val startTimeStr: String
        get() = SimpleDateFormat("HH:mm").format(examStartTime)
    val endDateStr: String
        get() = SimpleDateFormat("yyyy/MM/dd").format(examEndTime)
    val endTimeStr: String
        get() = SimpleDateFormat("HH:mm").format(examEndTime)

}
