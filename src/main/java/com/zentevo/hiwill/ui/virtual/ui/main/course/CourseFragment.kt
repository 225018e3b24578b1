/*
 * Shows a course screen with a toolbar whose navigation button finishes the activity, and a view
 * pager of three CourseChildFragment pages given "status" 0, 1 and 2, linked to tabs titled from
 * DEF_TAB_TEXTS by the same index. The pager adapter must be set before TabLayoutMediator
 * attaches, or attach throws.
 */
package com.zentevo.hiwill.ui.virtual.ui.main.course

import android.os.Bundle
import android.view.View
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.drake.serialize.intent.withArguments
import com.google.android.material.tabs.TabLayoutMediator
import com.zentevo.hiwill.databinding.FragmentVirtualCourseBinding
import com.zentevo.hiwill.ui.virtual.base.BaseFragment
import com.zentevo.hiwill.ui.virtual.ui.main.course.child.CourseChildFragment
import com.zentevo.hiwill.ui.virtual.util.StatusBarUtil

class CourseFragment :
    BaseFragment<FragmentVirtualCourseBinding>(FragmentVirtualCourseBinding::inflate) {
    /**
     * Title i goes to the page with status i, so this array must hold at least as many entries as
     * fragments.
     */
    private val DEF_TAB_TEXTS = arrayOf(
        "未开始",
        "进行中",
        "已结束"
    )
    // Each read makes new fragments, as the pager adapter needs a fresh one whenever it asks.
    val fragments get() = arrayOf(
        CourseChildFragment().withArguments("status" to 0),
        CourseChildFragment().withArguments("status" to 1),
        CourseChildFragment().withArguments("status" to 2)
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tb.setNavigationOnClickListener {
            activity?.finish()
        }

        binding.vp.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                // Builds all three fragments just to count them, giving 3.
                return fragments.size
            }

            override fun createFragment(position: Int): CourseChildFragment {
                // Position 1, for example, gets a new fragment with status 1.
                return fragments[position]
            }

        }

        TabLayoutMediator(
            binding.tl, binding.vp
        ) { tab, position ->
            tab.text = DEF_TAB_TEXTS[position]
        }.attach()
    }


    override fun onSupportVisible() {
        super.onSupportVisible()
        StatusBarUtil.setTextColor(requireActivity().window)
    }

    companion object {
        @Volatile
        private var fragment: CourseFragment? = null

        fun getInstance(): CourseFragment {
            // The volatile read skips the lock once set; the second check inside stops two threads
            // each creating an instance.
            return fragment ?: synchronized(this) {
                fragment ?: CourseFragment().also { fragment = it }
            }
        }
    }

}
