/*
 * Shows an exam's details, with a toolbar, a description that can expand and a list of exam items
 * whose start buttons open an external training app. Each time the screen resumes, the bundled
 * examId is queried and the result replaces the list models. The item binder reads vm.detail, so
 * that value must be non-null whenever items bind. Starting an item first passes vm.checkStatus,
 * then calls Constant.startExternalAPP, and shows a download dialog if that call throws.
 */
package com.zentevo.hiwill.ui.virtual.ui.main.exam.detail

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.drake.brv.utils.dividerSpace
import com.drake.brv.utils.setModels
import com.drake.brv.utils.setup
import com.drake.net.utils.TipUtils
import com.drake.serialize.intent.bundle
import com.zentevo.hiwill.R
import com.zentevo.hiwill.databinding.ActivityVirtualExamDetailBinding
import com.zentevo.hiwill.databinding.ItemVirtualExamDetailBinding
import com.zentevo.hiwill.ui.loading.SplashActivity
import com.zentevo.hiwill.ui.virtual.base.BaseActivity
import com.zentevo.hiwill.ui.virtual.bean.item.ItemExamDetail
import com.zentevo.hiwill.util.Constant
import com.zentevo.hiwill.widget.DownloadExternalAppDialog

class ExamDetailActivity :
    BaseActivity<ActivityVirtualExamDetailBinding>(ActivityVirtualExamDetailBinding::inflate) {


    companion object {
        /**
         * Compared with the incoming intent's scheme and also passed to Constant.startExternalAPP.
         */
        const val SCHEME = "hiwill_exam_detail_activity"
    }

    val vm by viewModels<ExamDetailViewModel>()

    private val examId by bundle<String>()

    private var downloadExternalAppDialog: DownloadExternalAppDialog? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.lifecycleOwner = this
        binding.ac = this
        binding.vm = vm

        // A launch through SCHEME only opens SplashActivity and closes this screen, so initView
        // never runs.
        if (intent.scheme != null && intent.scheme == SCHEME) {
            startActivity(Intent(this, SplashActivity::class.java))
            finish()
        } else {
            initView()
        }
    }


    private fun initView() {
        binding.tb.setNavigationOnClickListener { finish() }

        binding.btnExpand.setOnClickListener {
            // Flips the description's expanded state and swaps the icon to match: expanded shows
            // the retract image.
            if (binding.tvDesc.isExpand) {
                binding.tvDesc.isExpand = false
                binding.btnExpand.setImageResource(R.mipmap.btn_virtual_expand)
            } else {
                binding.tvDesc.isExpand = true
                binding.btnExpand.setImageResource(R.mipmap.btn_virtual_retract)

            }
        }

        val divider = resources.getDimensionPixelSize(R.dimen.min_size)
        binding.rv.dividerSpace(divider).setup {
            addType<ItemExamDetail>(layout = R.layout.item_virtual_exam_detail)
            onBind {
                val viewBinding = getBinding<ItemVirtualExamDetailBinding>()
                val item = getModel<ItemExamDetail>()
                // Weight type and time window come from the whole detail, not the item; weightType
                // 1 shows the average label with no unit.
                val data = vm.detail.value!!
                if (data.weightType == 1) {
                    viewBinding.tvWeight.text = "平均"
                    viewBinding.tvWeightUnit.visibility = View.GONE
                } else {
                    viewBinding.tvWeight.text = item.weight.toString()
                    viewBinding.tvWeightUnit.visibility = View.VISIBLE
                }
                val currentTime = System.currentTimeMillis()
                // Shows only for items with status 0 while now lies inside the inclusive window,
                // e.g. start 1000, end 2000, now 2000 shows it. The bounds are compared with
                // currentTimeMillis, so they are epoch milliseconds.
                if (item.status == 0 && data.examStartTime <= currentTime && currentTime <= data.examEndTime) {
                    viewBinding.btnStart.visibility = View.VISIBLE
                } else {
                    viewBinding.btnStart.visibility = View.GONE
                }
            }

            onClick(R.id.btn_start) {
                // A bound button can stay visible after the window closes, until the list rebinds,
                // so isOver is checked again on click.
                if (vm.isOver.value == true) {
                    TipUtils.toast("本场考试已结束")
                    return@onClick
                }
                startExternalApp(getModel<ItemExamDetail>())
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Keeps the latest intent so later reads of intent see it.
        setIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so statuses refresh after returning from the external app.
        vm.queryDetail(examId) {
            binding.rv.setModels(it)
        }
    }



    fun startExternalApp(studentExamProject: ItemExamDetail) {
        vm.checkStatus(studentExamProject.id) {
            try {
                // Starts with "&" so it can be appended to a query string.
                val subjectExtras =
                    "&id=${studentExamProject.id}&projectId=${studentExamProject.projectId}&examProjectId=${studentExamProject.examProjectId}"
                vm.trainingPermission.let {
                    // With no trainingPermission, nothing is launched and no dialog appears.
                    if (it != null) {
                        Constant.startExternalAPP(
                            this,
                            it.schemeUrl,
                            SCHEME,
                            3,
                            3,
                            subjectExtras
                        )
                    }
                }
            } catch (e: java.lang.Exception) {
                // Any exception from the launch is treated as the app not being installed.
                showDownloadExternalAppDialog()
            }
        }

    }

    /**
     * 弹出未安装培训App对话框
     */
    fun showDownloadExternalAppDialog() {
        // Created once and reused, receiving the current trainingPermission each time it is shown.
        if (downloadExternalAppDialog == null) {
            downloadExternalAppDialog = DownloadExternalAppDialog(this)
        }
        downloadExternalAppDialog?.setData(vm.trainingPermission)?.show()
    }

}
