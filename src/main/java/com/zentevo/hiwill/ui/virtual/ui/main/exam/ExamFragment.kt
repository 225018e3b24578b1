/*
 * Shows the exam screen as two ViewPager2 tabs, one child fragment per exam status, with a toolbar
 * whose navigation button finishes the host activity. The pager adapter takes its pages from the
 * fragments getter, and TabLayoutMediator labels page n with DEF_TAB_TEXTS[n], so the two arrays
 * must keep the same length and order. One shared instance comes from getInstance.
 */
package com.zentevo.hiwill.ui.virtual.ui.main.exam

import android.os.Bundle
import android.view.View
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.drake.serialize.intent.withArguments
import com.google.android.material.tabs.TabLayoutMediator
import com.zentevo.hiwill.databinding.FragmentVirtualExamBinding
import com.zentevo.hiwill.ui.virtual.base.BaseFragment
import com.zentevo.hiwill.ui.virtual.ui.main.exam.child.ExamChildFragment
import com.zentevo.hiwill.ui.virtual.util.StatusBarUtil

class ExamFragment : BaseFragment<FragmentVirtualExamBinding>(FragmentVirtualExamBinding::inflate) {

    // status 1: ongoing exams, status 2: finished exams. Each read makes new fragments, as the
    // pager adapter needs a fresh one whenever it asks.
    private val fragments: Array<ExamChildFragment>
        get() = arrayOf(
            ExamChildFragment().withArguments("status" to 1),
            ExamChildFragment().withArguments("status" to 2)
        )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tb.setNavigationOnClickListener {
            activity?.finish()
        }

        binding.vp.adapter =
            object : FragmentStateAdapter(this) {
                override fun getItemCount(): Int {
                    // The page count comes from the getter's array, so adding a status there adds
                    // a page.
                    return fragments.size
                }

                override fun createFragment(position: Int): ExamChildFragment {
                    return fragments[position]
                }
            }

        TabLayoutMediator(
            binding.tl,
            binding.vp
        ) { tab, position ->
            tab.text = DEF_TAB_TEXTS[position]
        }.attach()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Runs on every onSupportVisible, so the status bar text color is set again each time this
        // screen becomes visible.
        StatusBarUtil.setTextColor(requireActivity().window, true)
    }

    companion object {

        val DEF_TAB_TEXTS = arrayOf("进行中", "已结束")

        @Volatile
        private var _fragment: ExamFragment? = null

        /**
         * Double-checked locking: the volatile field lets the unlocked check skip the lock once
         * the instance exists, and the check inside the lock stops two threads from both creating
         * one.
         */
        fun getInstance(): ExamFragment {
            if (_fragment == null) {
                synchronized(this) {
                    if (_fragment == null) {
                        _fragment = ExamFragment()
                    }
                }
            }
            return _fragment!!
        }
    }
}
