/*
 * Shows a searchable, filterable, paged grid of training items and opens a detail screen when one
 * is tapped. Search text and the subject and classify filters live in a TrainingViewModel shared
 * across the host activity. The search key, the clear button and a returned filter result each set
 * the refresh layout back to page 1 and start a refresh. The refresh handler passes the current
 * page index to vm.queryList and appends the records it returns.
 */
package com.zentevo.hiwill.ui.virtual.ui.main.training

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.cardview.widget.CardView
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.divider
import com.drake.brv.utils.setup
import com.drake.serialize.intent.withArguments
import com.dylanc.activityresult.launcher.StartActivityLauncher
import com.zentevo.hiwill.R
import com.zentevo.hiwill.databinding.FragmentVirtualTrainingBinding
import com.zentevo.hiwill.ui.virtual.base.BaseFragment
import com.zentevo.hiwill.ui.virtual.bean.item.ItemTraining
import com.zentevo.hiwill.ui.virtual.ui.main.training.child.TrainingFilterActivity
import com.zentevo.hiwill.ui.virtual.ui.main.training.detail.TrainingDetailActivity
import com.zentevo.hiwill.ui.virtual.util.StatusBarUtil

class TrainingFragment : BaseFragment<FragmentVirtualTrainingBinding>(FragmentVirtualTrainingBinding::inflate) {

    private val vm by activityViewModels<TrainingViewModel>()
    private val activityLauncher = StartActivityLauncher(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view's lifecycle, not the fragment's, drives the binding, so bound values stop
        // updating once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.fg = this
        binding.vm = vm
        binding.tb.setNavigationOnClickListener { activity?.finish() }

        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // This reads vm.keyword rather than s, so the keyword must already hold the new
                // text when this callback runs.
                binding.btnDelete.visibility = if (vm.keyword.isNullOrEmpty()) View.GONE else View.VISIBLE
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        // This returns true for every action, so the editor never handles an action itself. A
        // search with an empty keyword does nothing.
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (!vm.keyword.isNullOrEmpty()) {
                    // The index is reset before autoRefresh so the new keyword is loaded from the
                    // first page.
                    binding.prl.index = 1
                    binding.prl.autoRefresh()
                    hideSoftInput()
                }
            }
            return@setOnEditorActionListener true
        }

        binding.prl.onRefresh {
            // A failure only ends the refresh. On success, more pages remain while index < pages:
            // at index 2 of 3 pages, loading continues; at 3 of 3 it stops.
            vm.queryList(index, { finish(false) }) { page ->
                addData(page?.records) { index < page?.pages!! }
            }
        }

        // Card height: 4/7 of the width of one of the two grid columns
        val width = (resources.displayMetrics.widthPixels - resources.getDimensionPixelSize(R.dimen.min_size) * 3) / 2
        // Integer division runs before the multiply. With width 516, 516 / 7 = 73, and 73 * 4 =
        // 292 px.
        val itemSize = width / 7 * 4
        binding.rv.divider {
            setDivider(16, true)
            orientation = DividerOrientation.GRID
            includeVisible = true
        }.setup {
            addType<ItemTraining>(R.layout.item_virtual_training)
            // Every bound card is given the same fixed height, so rows stay even whatever the
            // content.
            onBind {
                findView<CardView>(R.id.cv).let {
                    val lp = it.layoutParams
                    lp.height = itemSize
                    it.layoutParams = lp
                }
            }
            onClick(R.id.ll) {
                val model = getModel<ItemTraining>()
                val context = this@TrainingFragment.context
                val intent = if (context != null) Intent(context, TrainingDetailActivity::class.java).withArguments(
                        "trainingId" to model.id,
                        "trainingModule" to 1,
                        "trainingEnable" to true
                ) else Intent()
                // If there is no context, an empty Intent is passed here.
                startActivity(intent)
            }
        }

        // This loads the first page as soon as the view is set up.
        binding.prl.refresh()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // The status bar text colour is set again each time this fragment becomes visible.
        StatusBarUtil.setTextColor(requireActivity().window, true)
    }

    fun onClick(view: View) {
        when (view.id) {
            R.id.btn_delete -> {
                // Clearing the text hides the delete button through the watcher. The list then
                // reloads from page 1 with no keyword.
                binding.etSearch.setText(null)
                hideSoftInput()
                binding.prl.index = 1
                binding.prl.autoRefresh()
            }

            R.id.btn_filter -> {
                // The current filter ids are passed along so the filter screen can start from
                // them.
                val b = bundleOf("subjectId" to vm.subjectId, "classifyId" to vm.classifyId)
                activityLauncher.launch(TrainingFilterActivity::class.java, b) { resultCode, result ->
                    if (resultCode == Activity.RESULT_OK) {
                        vm.subjectId = result?.getStringExtra("subjectId")
                        vm.classifyId = result?.getStringExtra("classifyId")
                        // The selected icon shows when either id is something other than "total",
                        // including null when no extra is returned.
                        if (vm.subjectId != "total" || vm.classifyId != "total") binding.btnFilter.setImageResource(R.mipmap.btn_virtual_filter_sel)
                        else binding.btnFilter.setImageResource(R.mipmap.btn_virtual_filter)
                        binding.prl.index = 1
                        binding.prl.autoRefresh()
                    }
                }
                // This runs right after launch, so the filter screen opens with these animations.
                activity?.overridePendingTransition(R.anim.trans_bottom_in, R.anim.alpha_scale_out)
            }
        }
    }
}
