/*
 * Holds one serializable exam result, where the JSON key "projectList" fills recordList, and
 * derives display text and a result icon from its fields. The getters recompute on each read and
 * keep no state.
 */
package com.zentevo.hiwill.ui.virtual.bean

import com.zentevo.hiwill.R
import com.zentevo.hiwill.ui.virtual.bean.item.ItemExamProject
import java.text.SimpleDateFormat
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ExamResult(
    var completedTime: Int = 0,
    var endTime: Long = 0,
    var examId: String = "",
    var examName: String = "",
    var id: String = "",
    var outstandingLine: Int = 0, // 优秀线
    var passLine: Int = 0, // 合格线
    var planEndTime:Long = 0,
    var score: Float =0f,//总分
    var showScore: Int = 0,
    var startTime:Long=0,
    var status: Int=0,
    var userId: String = "",
    var validScoreNum: Int = 0,
    var weightType: Int = 0,
    @SerialName("projectList")
    var recordList: List<ItemExamProject>  = emptyList()
){
    /**
     * Each date or time getter builds a new SimpleDateFormat and reads the Long as epoch
     * milliseconds, in the device's default time zone.
     */
    val startDateStr:String
        get() =  SimpleDateFormat("yyyy/MM/dd").format(startTime)
    val startTimeStr:String
        get() =  SimpleDateFormat("HH:mm").format(startTime)
    val endDateStr:String
        get() =  SimpleDateFormat("yyyy/MM/dd").format(endTime)
    val endTimeStr:String
        get() =  SimpleDateFormat("HH:mm").format(endTime)
    // completedTime is in seconds; shown in whole minutes
    val completedTimeStr:String
        get() = (completedTime/60).toString()
    val scoreIcon: Int
        get() {
            // Both comparisons are strict, so a score equal to a line falls to standard; with pass
            // 60 and excellent 90, a score of 90 gives standard and 59.5 gives 0, meaning no icon.
            return when {
                score > outstandingLine -> R.mipmap.icon_virtual_result_excellent
                score<passLine -> 0
                else -> R.mipmap.icon_virtual_result_standard
            }
        }
}
