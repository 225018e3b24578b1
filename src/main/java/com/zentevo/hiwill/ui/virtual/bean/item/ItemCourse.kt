/*
 * Serializable record of one student's virtual course, with helpers that turn its pass flag into
 * an icon resource and its start and end times into display dates.
 */
package com.zentevo.hiwill.ui.virtual.bean.item

import android.annotation.SuppressLint
import com.zentevo.hiwill.R
import java.text.SimpleDateFormat
import kotlinx.serialization.Serializable

@Serializable
data class ItemCourse (
  var id: String = "",
  var courseId: String = "",
  var studentId: String = "",
  var standardNum: Int = 0,
  var notStandardNum: Int = 0,
  var standardFlag: Int = 0,
  var sumTime: Int = 0,
  var learnTime: Int = 0,
  var testTime: Int = 0,
  var name: String = "",
  var startTime: Long = 0,
  var endTime: Long = 0,
  var status: Int = 0,
  var coverUrl: String = "",
  var projectNum: Int = 0
){
  /**
   * A standardFlag of 0 selects the bad icon; any other value selects the good one.
   */
  fun getRecordRes(): Int {
    return if (standardFlag == 0) R.mipmap.icon_virtual_course_bad
    else R.mipmap.icon_virtual_course_good
  }

  @SuppressLint("SimpleDateFormat")
  fun getStartTimeStr(): String {
    // The Long is read as epoch milliseconds and formatted in the device's default time zone.
    val sdf = SimpleDateFormat("yyyy/MM/dd")
    return sdf.format(startTime)
  }

  @SuppressLint("SimpleDateFormat")
  fun getEndTimeStr(): String {
    val sdf = SimpleDateFormat("yyyy/MM/dd")
    return sdf.format(endTime)
  }

}
