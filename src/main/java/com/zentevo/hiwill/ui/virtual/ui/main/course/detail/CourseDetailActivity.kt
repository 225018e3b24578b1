package com.zentevo.hiwill.ui.virtual.ui.main.course.detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.drake.brv.utils.dividerSpace
import com.drake.brv.utils.setModels
import com.drake.brv.utils.setup
import com.drake.serialize.intent.bundle
import com.drake.serialize.intent.newTask
import com.drake.serialize.intent.withArguments
import com.zentevo.hiwill.R
import com.zentevo.hiwill.databinding.ActivityVirtualCourseDetailBinding
import com.zentevo.hiwill.ui.virtual.base.BaseActivity
import com.zentevo.hiwill.ui.virtual.bean.item.ItemCourseProject
import com.zentevo.hiwill.ui.virtual.ui.main.training.detail.TrainingDetailActivity

/**
 * Shows one course's projects in a list. Tapping a project opens TrainingDetailActivity with that
 * project's ids and whether the course's status permits training.
 */
class CourseDetailActivity : BaseActivity<ActivityVirtualCourseDetailBinding
        >(ActivityVirtualCourseDetailBinding::inflate) {

    internal val vm by viewModels<CourseDetailViewModel>()

    // Read from the extras of the intent that launched this activity, and passed to queryDetail
    // once the list is set up.
    private val courseId by bundle<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the layout's LiveData bindings follow this activity's lifecycle.
        binding.lifecycleOwner = this
        binding.ac = this
        binding.vm = vm
        binding.tb.setNavigationOnClickListener {
            finish()
        }

        // Pixel gap placed between list rows.
        val divider = resources.getDimensionPixelSize(R.dimen.min_size)
        binding.rv.dividerSpace(divider).setup {
            // Each row binds one ItemCourseProject, and a tap on the row's ll view runs the
            // handler below.
            addType<ItemCourseProject>(R.layout.item_virtual_course_detail)
            onClick(R.id.ll) {
                val data = getModel<ItemCourseProject>()
                val context: Context = this@CourseDetailActivity
                // trainingEnable is true only when the loaded detail's status equals 1. It reads
                // vm.detail, so it relies on queryDetail having already filled it.
                val params = arrayOf<Pair<String, Any?>>(
                    "courseId" to data.id,
                    "trainingId" to data.projectId,
                    "courseTrainingId" to data.courseProjectId,
                    "trainingModule" to 2,
                    "trainingEnable" to (vm.detail.value!!.status == 1)
                )
                val intent = Intent(context, TrainingDetailActivity::class.java)
                if (params.isNotEmpty()) {
                    intent.withArguments(*params)
                }
                // Starting from a non-activity context requires a new task
                if (context !is Activity) {
                    intent.newTask()
                }
                context.startActivity(intent)
            }
        }
        // The callback receives the course's project list and replaces the adapter's models with
        // it.
        vm.queryDetail(courseId) {
            binding.rv.setModels(it)
        }
    }
}
