/*
 * Holds one student's course record for kotlinx serialization, with derived date and status
 * strings for display.
 */
package com.zentevo.hiwill.ui.virtual.bean

import com.zentevo.hiwill.ui.virtual.bean.item.ItemCourseProject
import java.text.SimpleDateFormat
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so missing JSON keys still decode; the JSON key projectList fills
 * trainingProjectList.
 */
@Serializable
data class Course(
    var id: String = "",

    var courseId: String = "",
    var studentId: String = "",
    var standardNum: Int = 0,   // 达标项目数
    var notStandardNum: Int = 0,// 未达标项目数
    var standardFlag: Int = 0,
    var sumTime: Int = 0,   // 总时长
    var learnTime: Int = 0, // 学习时长

    var testTime: Int = 0,  // 考试时长
    var name: String = "",
    var startTime: Long = 0L,
    var endTime: Long = 0L,
    var status: Int = 0,
    var coverUrl: String = "",
    var projectNum: Int = 0,
    var description: String = "",
    @SerialName("projectList")
    var trainingProjectList: List<ItemCourseProject> = listOf()
) {
    /**
     * Formats epoch milliseconds in the device's default time zone with a fresh SimpleDateFormat
     * per read, so 0L gives 1970/01/01 under UTC.
     */
    val startTimeStr: String
        get() = SimpleDateFormat("yyyy/MM/dd").format(startTime)
    val endTimeStr: String
        get() = SimpleDateFormat("yyyy/MM/dd").format(endTime)

    /**
     * Maps status 0, 1 and 2 to not started, in progress and ended; any other value yields an
     * empty string.
     */
    val statusStr: String
        get() = when (status) {
            0 -> "未开始"
            1 -> "进行中"
            2 -> "已结束"
            else -> ""
        }
}
