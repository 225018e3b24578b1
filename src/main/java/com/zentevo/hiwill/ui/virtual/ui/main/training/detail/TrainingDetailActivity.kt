/*
 * Shows a training item's detail screen with three tabbed child fragments and starts an external
 * app for the training itself. onCreate either sends a scheme launch on to SplashActivity or
 * copies the intent extras into TrainingDetailViewModel and links the ViewPager2 to the TabLayout.
 * The binding's click handler routes the learn button to startTraining, which reads the view model
 * and falls back to a download dialog.
 */
package com.zentevo.hiwill.ui.virtual.ui.main.training.detail

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.drake.serialize.intent.bundle
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zentevo.hiwill.R
import com.zentevo.hiwill.databinding.ActivityVirtualTrainingDetailBinding
import com.zentevo.hiwill.ui.loading.SplashActivity
import com.zentevo.hiwill.ui.virtual.base.BaseActivity
import com.zentevo.hiwill.ui.virtual.constants.AppConfig
import com.zentevo.hiwill.ui.virtual.ui.main.training.detail.child.CurveFragment
import com.zentevo.hiwill.ui.virtual.ui.main.training.detail.child.RecordFragment
import com.zentevo.hiwill.ui.virtual.ui.main.training.detail.child.ResourceFragment
import com.zentevo.hiwill.util.Constant
import com.zentevo.hiwill.widget.DownloadExternalAppDialog

class TrainingDetailActivity :
    BaseActivity<ActivityVirtualTrainingDetailBinding>(ActivityVirtualTrainingDetailBinding::inflate) {

    private val vm by viewModels<TrainingDetailViewModel>()

    // 训练项目相关
    private val courseId by bundle<String>()
    private val trainingId by bundle<String>()
    private val courseTrainingId by bundle<String>()
    /**
     * Missing extras default to module 1 and training enabled.
     */
    private val trainingModule by bundle(defValue = 1)
    private val trainingEnable by bundle(defValue = true)

    private var downloadExternalAppDialog: DownloadExternalAppDialog? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.lifecycleOwner = this
        binding.ac = this
        binding.vm = vm

        // A launch whose scheme equals SCHEME skips all setup below and closes after starting
        // SplashActivity; startTraining passes the same constant to Constant.startExternalAPP.
        if (intent.scheme != null && intent.scheme == SCHEME) {
            // 由其他APP通过scheme启动时，直接进入欢迎页
            startActivity(
                Intent(
                    this,
                    SplashActivity::class.java
                )
            )
            finish()
        } else {
            vm.courseId = courseId
            vm.trainingId = trainingId
            vm.trainingModule = trainingModule
            vm.trainingEnable.value = trainingEnable

            binding.tb.setNavigationOnClickListener { finish() }

            // Array order sets tab order: 0 CurveFragment, 1 RecordFragment, 2 ResourceFragment.
            val fragments = arrayOf(
                CurveFragment(),
                RecordFragment(),
                ResourceFragment()
            )
            binding.vp.adapter = object : FragmentStateAdapter(this@TrainingDetailActivity) {
                override fun getItemCount(): Int {
                    return fragments.size
                }

                override fun createFragment(position: Int): Fragment {
                    return fragments[position]
                }
            }
            // Titles are looked up by the same position, so AppConfig.TRAINING_TAB_TITLES needs at
            // least as many entries as fragments.
            TabLayoutMediator(
                binding.tl,
                binding.vp
            ) { tab: TabLayout.Tab, position: Int -> tab.text = AppConfig.TRAINING_TAB_TITLES[position] }.attach()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Later reads of intent see the newest launch instead of the one that created the
        // activity.
        setIntent(intent)
    }

    fun onClick(view: View) {
        when (view.id) {
            R.id.btn_learn -> startTraining()
        }
    }

    /**
     * 学习项目
     */
    private fun startTraining() {
        // A tap does nothing until the view model holds both the training and its permission.
        if (vm.training.value != null && vm.trainingPermission != null) {
            try {
                val extendData =
                    """&projectId=${vm.training.value?.id}&courseProjectId=${courseTrainingId}"""
                Constant.startExternalAPP(
                    this@TrainingDetailActivity,
                    vm.trainingPermission?.schemeUrl,
                    SCHEME,
                    trainingModule,
                    trainingModule,
                    extendData
                )
            } catch (e: Exception) {
                // Any exception from the launch leads to the download dialog.
                e.printStackTrace()
                showDownloadExternalAppDialog()
            }
        }

    }

    private fun showDownloadExternalAppDialog() {
        // The dialog is built once and reused, and setData runs on every call so it shows the
        // current trainingPermission.
        if (downloadExternalAppDialog == null) {
            downloadExternalAppDialog = DownloadExternalAppDialog(this)
        }
        downloadExternalAppDialog?.setData(vm.trainingPermission)?.show()
    }

    companion object {

        const val SCHEME = "hiwill_training_detail_activity"

    }

}
