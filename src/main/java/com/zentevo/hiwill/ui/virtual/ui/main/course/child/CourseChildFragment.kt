/*
 * Shows a grid of courses for one status, taken from the fragment's arguments, and opens a
 * course's detail screen when its row is tapped. Each pull-to-refresh or load-more passes the
 * layout's page index and this status to the activity-scoped view model, then appends the returned
 * records or ends the refresh on failure.
 */
package com.zentevo.hiwill.ui.virtual.ui.main.course.child

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.divider
import com.drake.brv.utils.setup
import com.drake.serialize.intent.bundle
import com.drake.serialize.intent.withArguments
import com.zentevo.hiwill.R
import com.zentevo.hiwill.databinding.FragmentVirtualCourseChildBinding
import com.zentevo.hiwill.ui.virtual.base.BaseFragment
import com.zentevo.hiwill.ui.virtual.bean.item.ItemCourse
import com.zentevo.hiwill.ui.virtual.ui.main.course.CourseViewModel
import com.zentevo.hiwill.ui.virtual.ui.main.course.detail.CourseDetailActivity

class CourseChildFragment : BaseFragment<FragmentVirtualCourseChildBinding>(FragmentVirtualCourseChildBinding::inflate) {
    /**
     * Scoped to the host activity, so sibling fragments share this one instance.
     */
    val vm by activityViewModels<CourseViewModel>()

    /**
     * Read from the fragment arguments, which must carry it before the view is created.
     */
    val status: Int by bundle()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            rv.divider {
                setDivider(16, true)
                orientation = DividerOrientation.GRID
                // Also applies the spacing around the grid's outer edges.
                includeVisible = true
            }.setup {
                addType<ItemCourse>(R.layout.item_virtual_course_child)

                onClick(R.id.rl) {
                    // The detail screen must read the id under this same key.
                    val pair = "courseId" to getModel<ItemCourse>().id
                    val context = this@CourseChildFragment.context
                    val intent = if (context != null) {
                        Intent(context, CourseDetailActivity::class.java).withArguments(pair)
                    } else {
                        Intent()
                    }
                    startActivity(intent)
                }
            }

            prl.onRefresh {
                // The failure callback calls finish(false) to stop the refresh indicator without
                // adding data.
                vm.queryList(index, status, { finish(false) }) {
                    // More pages remain while the current index is below the total page count
                    addData(records) {
                        this@onRefresh.index < pages!!
                    }
                }
            }.autoRefresh()
        }
    }
}
