/*
 * Hosts three tab fragments in one container and switches among them from the bottom radio group.
 * All three are loaded at once with the training fragment shown. Each check change hides the last
 * shown fragment and shows the chosen one. It also widens and labels the chosen button while
 * shrinking and blanking the previous one, with prevFG and prevRB tracking the last choice.
 */
package com.zentevo.hiwill.ui.virtual.ui.main

import android.os.Bundle
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.activity.viewModels
import com.zentevo.hiwill.R
import com.zentevo.hiwill.databinding.ActivityVirtualMainBinding
import com.zentevo.hiwill.ui.virtual.base.BaseActivity
import com.zentevo.hiwill.ui.virtual.base.BaseFragment
import com.zentevo.hiwill.ui.virtual.ui.main.course.CourseFragment
import com.zentevo.hiwill.ui.virtual.ui.main.exam.ExamFragment
import com.zentevo.hiwill.ui.virtual.ui.main.training.TrainingFragment

class MainActivity : BaseActivity<ActivityVirtualMainBinding>(ActivityVirtualMainBinding::inflate) {

    private val vm: MainViewModel by viewModels()

    private lateinit var prevFG: BaseFragment<*>        /* 记录上一个Frament 主要用来隐藏 */
    private lateinit var prevRB: RadioButton   /* 记录上一个RadioButton 主要用来动态设置 权重 */

    private var trainingFG: TrainingFragment = TrainingFragment()
    private var courseFG: CourseFragment = CourseFragment()
    private var examFG: ExamFragment = ExamFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.lifecycleOwner = this
        binding.vm = vm

        // Seeded to match index 0 given to loadMultipleRootFragment, so the first switch hides the
        // training fragment and resets the home button.
        prevRB = binding.rbHome
        prevFG = trainingFG
        loadMultipleRootFragment(R.id.fl_container,0,trainingFG, courseFG,examFG)
        /* 底部导航栏切换 */
        binding.rgHomeNav.setOnCheckedChangeListener { _,checkedId ->
            when (checkedId){
                R.id.rb_home ->{
                    switchFragment(binding.rbHome,"案例",trainingFG)
                }
                R.id.rb_course ->{
                    switchFragment(binding.rbCourse,"任务",courseFG)
                }
                R.id.rb_exam ->{
                    switchFragment(binding.rbExam,"考试",examFG)
                }
            }
        }
    }

    private fun switchFragment(rb: RadioButton, text:String="", fg: BaseFragment<*>) {
        /* 上个RaioButton宽度变小 文本清空*/
        prevRB.layoutParams = RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,0.0f)
        prevRB.text = null
        /* RaioButton宽度变大 设置文本*/
        rb.layoutParams = RadioGroup.LayoutParams(0,ViewGroup.LayoutParams.WRAP_CONTENT,1.0f)
        rb.text = text
        /* 切换Fragment */
        showHideFragment(fg,prevFG)
        // Recorded only after showHideFragment, which still needs the old fragment to hide.
        prevRB = rb
        prevFG = fg
    }

}
