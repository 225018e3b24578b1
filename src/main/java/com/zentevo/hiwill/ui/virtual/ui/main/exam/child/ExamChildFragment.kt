/*
 * Shows a paged list of exams filtered by the status argument, sharing an ExamViewModel with the
 * host activity. The pull-refresh layout asks the view model for each page and appends its
 * records. The list is refreshed again every time the fragment becomes visible. Tapping start goes
 * through showStartDialog according to the item's status, while tapping result opens the results
 * screen with the exam id.
 */
package com.zentevo.hiwill.ui.virtual.ui.main.exam.child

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
import com.zentevo.hiwill.databinding.FragmentVirtualExamChildBinding
import com.zentevo.hiwill.ui.virtual.base.BaseFragment
import com.zentevo.hiwill.ui.virtual.bean.item.ItemExam
import com.zentevo.hiwill.ui.virtual.ui.main.exam.ExamViewModel
import com.zentevo.hiwill.ui.virtual.ui.main.exam.detail.ExamDetailActivity
import com.zentevo.hiwill.ui.virtual.ui.main.exam.result.ExamResultActivity
import com.zentevo.hiwill.ui.virtual.widget.ExamStartDialog

class ExamChildFragment :
    BaseFragment<FragmentVirtualExamChildBinding>(FragmentVirtualExamChildBinding::inflate) {

    val vm: ExamViewModel by activityViewModels()

    /**
     * Read from the fragment arguments under the property name and passed unchanged to queryList
     * as the list filter.
     */
    val status: Int by bundle()

    /**
     * Created on first use and then reused; its confirm callback reads the dialog's current item,
     * so it acts on the item most recently passed to show.
     */
    private var startDialog: ExamStartDialog? = null


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rv.divider {
            setDivider(10, true)
            orientation = DividerOrientation.GRID
            includeVisible = true
        }.setup {
            addType<ItemExam>(R.layout.item_virtual_exam_child)
            onClick(R.id.btn_start, R.id.btn_result) {
                val model = getModel<ItemExam>()
                when (it) {
                    R.id.btn_start -> {
                        showStartDialog(model)
                    }
                    R.id.btn_result -> {
                        val intent = context?.let {
                            Intent(it, ExamResultActivity::class.java).apply {
                                withArguments(
                                    "examId" to model.id
                                )
                            }
                        } ?: Intent()
                        startActivity(intent)
                    }
                }
            }
        }
        binding.prl.onRefresh {
            // index is the layout's current page number; the first lambda passed to queryList ends
            // the refresh with finish(false).
            vm.queryList(index, status, { finish(false) }) { page ->
                addData(page.records) {
                    // More pages remain while the current index is below the total page count,
                    // e.g. index 2 of 3 pages keeps loading enabled.
                    index < page.pages!!
                }
            }
        }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        binding.prl.refresh()
    }

    private fun showStartDialog(item: ItemExam) {
        if (item.status == 0) {
            if (startDialog == null) {
                startDialog = ExamStartDialog(requireContext()) {
                    // Marks the exam as started and notifies its bindings so the row updates
                    // before the detail screen opens.
                    startDialog?.item?.status = 1
                    startDialog?.item?.notifyChange()
                    startDialog?.dismiss()

                    val examId = startDialog?.item?.id
                    val intent = context?.let {
                        Intent(it, ExamDetailActivity::class.java).apply {
                            withArguments(
                                "examId" to examId
                            )
                        }
                    } ?: Intent()
                    startActivity(intent)
                }
            }

            startDialog?.show(item)
        } else if (item.status == 1) {
            val intent = context?.let {
                Intent(it, ExamDetailActivity::class.java).apply {
                    withArguments(
                        "examId" to item.id
                    )
                }
            } ?: Intent()
            startActivity(intent)
        }
    }
}
