/*
 * Holds one exam record for kotlinx.serialization and data binding, and derives display strings
 * for its start and end instants plus a flag recomputed from the system clock on every read.
 */
package com.zentevo.hiwill.ui.virtual.bean.item

import androidx.databinding.BaseObservable
import java.text.SimpleDateFormat
import kotlinx.serialization.Serializable

@Serializable
data class ItemExam(
    var completedTime:  Int = 0,
    var description: String = "",
    var endTime: Long = 0,
    var examDuration: Int = 0,
    var examEndTime: Long = 0,
    var examId: String = "",
    var examName: String = "",
    var examStartTime: Long = 0,
    var id: String = "",
    var planEndTime: Long = 0,
    var projectNum: Int = 0,
    var score: Int = 0,
    var showScore: Int = 0,
    var startTime: Long = 0,
    var status: Int = 0,
    var userId: String = "",
    var validScoreNum: Int = 0
) : BaseObservable() {
    /**
     * Treats examStartTime as epoch milliseconds and builds a new formatter on each read, which
     * uses the default time zone; in UTC, 0 gives 1970/01/01.
     */
    val startDateStr: String
        get() = SimpleDateFormat("yyyy/MM/dd").format(examStartTime)

    val startTimeStr: String
        get() = SimpleDateFormat("HH:mm").format(examStartTime)

    val endDateStr: String
        get() = SimpleDateFormat("yyyy/MM/dd").format(examEndTime)

    val endTimeStr: String
        get() = SimpleDateFormat("HH:mm").format(examEndTime)

    // True while the current time is inside the exam window and status is 0 or 1
    val isShowStart: Boolean
        get() {
            val currentTimeMillis = System.currentTimeMillis()
            // Both bounds are inclusive, so with examStartTime and examEndTime left at 0 the flag
            // is false.
            return if (examStartTime <= currentTimeMillis && currentTimeMillis <= examEndTime) {
                (status == 0 || status == 1)
            } else {
                // Outside the window, status is never checked.
                false
            }

        }
}
