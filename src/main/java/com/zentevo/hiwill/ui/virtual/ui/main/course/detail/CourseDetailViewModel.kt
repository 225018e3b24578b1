/*
 * Fetches one course's details and delivers them two ways: the whole Course goes into the detail
 * LiveData, and its training project list goes to the caller's callback.
 */
package com.zentevo.hiwill.ui.virtual.ui.main.course.detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.scopeNetLife
import com.drake.net.Get
import com.zentevo.hiwill.ui.virtual.bean.Course
import com.zentevo.hiwill.ui.virtual.bean.item.ItemCourseProject
import com.zentevo.hiwill.ui.virtual.constants.API

class CourseDetailViewModel : ViewModel() {

    var detail = MutableLiveData<Course>()

    fun queryDetail(courseId: String, block: (List<ItemCourseProject>) -> Unit) {
        scopeNetLife {
            val response = Get<Course>(API.COURSE_DETAIL(courseId)).await()
            // The LiveData is set before the callback runs, so both get the same response.
            detail.value = response
            block(response.trainingProjectList)
        }
    }
}
