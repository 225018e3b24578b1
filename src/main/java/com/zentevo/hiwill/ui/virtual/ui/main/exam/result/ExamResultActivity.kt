/*
 * Shows an exam's result as a list of projects. Each row gets a weight label, a color chosen by
 * its position, and an embedded record fragment that the row's button shows or hides. The exam id
 * comes from the launching intent's bundle. queryDetail loads the detail, and its callback fills
 * the list from recordList. Row binding reads vm.result, so result must already be set when the
 * models arrive.
 */
package com.zentevo.hiwill.ui.virtual.ui.main.exam.result

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.drake.brv.utils.setModels
import com.drake.brv.utils.setup
import com.drake.serialize.intent.bundle
import com.drake.serialize.intent.withArguments
import com.zentevo.hiwill.R
import com.zentevo.hiwill.databinding.ActivityVirtualExamResultBinding
import com.zentevo.hiwill.databinding.ItemVirtualExamProjectBinding
import com.zentevo.hiwill.ui.virtual.base.BaseActivity
import com.zentevo.hiwill.ui.virtual.bean.item.ItemExamProject
import com.zentevo.hiwill.ui.virtual.constants.AppConfig
import com.zentevo.hiwill.ui.virtual.ui.main.exam.result.child.ExamRecordFragment

class ExamResultActivity : BaseActivity<ActivityVirtualExamResultBinding>(ActivityVirtualExamResultBinding::inflate) {
    // 考试id
    private val examId: String by bundle()
    private val vm: ExamResultViewModel by viewModels()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.lifecycleOwner = this
        binding.ac = this
        binding.vm = vm
        binding.tb.setNavigationOnClickListener {
            finish()
        }
        binding.rv.setup {
            addType<ItemExamProject>(R.layout.item_virtual_exam_project)
            onBind {
                val model = getModel<ItemExamProject>()
                val itemBinding = getBinding<ItemVirtualExamProjectBinding>()
                // 权重
                if (vm.result.value!!.weightType == 1){
                    itemBinding.tvWeight.text = "平均"
                }else{
                    itemBinding.tvWeight.text = "${model.weight}%"
                }
                // The colors repeat every seven rows, so row 9 gets index 2; both color arrays are
                // read at indices 0 to 6.
                val index = layoutPosition % 7
                itemBinding.tvScore.backgroundTintList = AppConfig.EXAM_RESULT_PROGRESS_COLORS[index]
                itemBinding.pbWeight.progressTintList = AppConfig.EXAM_RESULT_PROGRESS_COLORS[index]
                itemBinding.flWeight.backgroundTintList = AppConfig.EXAM_RESULT_BACKGROUND_COLORS[index]
                if (model.id.isNotEmpty()) {
                    // Rows are reused, so any fragment left in this container from an earlier bind
                    // is removed first; the container then gets a new id, and the new fragment is
                    // placed under that id.
                    val fragment =
                        supportFragmentManager.findFragmentById(itemBinding.ll.id)
                    if (fragment != null) {
                        supportFragmentManager.beginTransaction().remove(fragment).commit()
                    }
                    itemBinding.ll.id = View.generateViewId()
                    val recordFragment = ExamRecordFragment().withArguments(
                        "projectId" to model.id
                    )
                    supportFragmentManager.beginTransaction()
                        .replace(itemBinding.ll.id, recordFragment)
                        .commit()
                }
            }
            onClick(R.id.btn) {
                val model = getModel<ItemExamProject>()
                // Rows with an empty id never get a fragment, so the click skips them; otherwise
                // the cast would fail on null.
                if (model.id.isNotEmpty()) {
                    val itemBinding = getBinding<ItemVirtualExamProjectBinding>()
                    val recordFragment =
                        supportFragmentManager.findFragmentById(itemBinding.ll.id) as ExamRecordFragment
                    // A hidden record view is shown and reloaded with queryData. Any other state
                    // takes the else branch and hides it.
                    if (recordFragment.view?.visibility == View.GONE) {
                        recordFragment.view?.visibility = View.VISIBLE
                        recordFragment.queryData()
                    } else {
                        recordFragment.view?.visibility = View.GONE
                    }
                }
            }
        }
        vm.queryDetail(examId){
            binding.rv.setModels(it.recordList)
        }
    }
}
