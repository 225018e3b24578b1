/*
 * Holds one serializable training record and derives display strings from its epoch-millisecond
 * timestamps and its seconds count.
 */
package com.zentevo.hiwill.ui.virtual.bean.item

import java.text.SimpleDateFormat
import kotlinx.serialization.Serializable

// 单项训练记录
@Serializable
data class ItemTrainingRecord(
    var endTime: Long = 0L,      // 训练结束时间戳
    var id: String = "",
    var num: Int = 0,            // 次数
    var projectId: String = "",  // 训练项目id
    var score: Int = 0,          // 成绩
    var startTime: Long = 0L,    // 训练开始时间戳
    var status: Int = 0,         // 状态
    var timeUsed: Int = 0,       // 用时（秒）
    var validNum: Int = 0        // 有效次数
) {
    /**
     * Each getter builds a new SimpleDateFormat, which formats the Long as epoch milliseconds in
     * the device's default time zone.
     */
    val startDateStr: String
        get() = SimpleDateFormat("yyyy/MM/dd").format(startTime)
    /**
     * HH gives a 24-hour clock.
     */
    val startTimeStr: String
        get() = SimpleDateFormat("HH:mm").format(startTime)
    val endDateStr: String
        get() = SimpleDateFormat("yyyy/MM/dd").format(endTime)
    val endTimeStr: String
        get() = SimpleDateFormat("HH:mm").format(endTime)
    /**
     * Splits the seconds into whole minutes and the remainder, so 125 gives "2分5秒".
     */
    val timeUsedStr: String
        get() = "${timeUsed / 60}分${timeUsed % 60}秒"
}
