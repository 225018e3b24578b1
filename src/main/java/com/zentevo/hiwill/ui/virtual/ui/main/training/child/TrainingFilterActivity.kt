/*
 * A filter screen with two grid lists: subjects, and the classifications belonging to the checked
 * subject. Checking a subject replaces the classification list with that subject's children and
 * checks the first one. When the data loads, the subject and classification whose ids came in the
 * launching intent are checked. Confirm returns the checked ids as a result, and reset checks the
 * first item of each list. The view model's checkSubject and checkClassify hold the current
 * selections, which every click and check handler reads and updates.
 */
package com.zentevo.hiwill.ui.virtual.ui.main.training.child

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.setModels
import com.drake.brv.utils.setup
import com.drake.serialize.intent.bundle
import com.zentevo.hiwill.R
import com.zentevo.hiwill.databinding.ActivityVirtualTrainingFilterBinding
import com.zentevo.hiwill.ui.virtual.base.BaseActivity
import com.zentevo.hiwill.ui.virtual.bean.item.ItemSubject
import com.zentevo.hiwill.ui.virtual.bean.item.ItemSubjectClassify

class TrainingFilterActivity : BaseActivity<ActivityVirtualTrainingFilterBinding>
    (ActivityVirtualTrainingFilterBinding::inflate) {

    val vm: TrainingFilterViewModel by viewModels()

    /**
     * Id from the launching intent's extras, used only to find which subject to check after
     * loading.
     */
    private val subjectId: String by bundle("")
    private val classifyId: String by bundle("")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.apply {
            lifecycleOwner = this@TrainingFilterActivity
            ac = this@TrainingFilterActivity
            vm = this@TrainingFilterActivity.vm
        }

        binding.rvSubject.divider {
            setDivider(16, true)
            orientation = DividerOrientation.GRID
            isEndVisible = true
        }.setup {
            addType<ItemSubject> { R.layout.item_virtual_subject }

            onClick(R.id.fl) {
                (model as ItemSubject).let {
                    // Tapping the already checked item does nothing, so the user cannot uncheck
                    // the only selection.
                    if (it.id != vm.checkSubject?.id)
                        setChecked(layoutPosition, !it.checked)
                }
            }

            // Clears the previous subject's flag, records this one in the view model, then
            // rebuilds the classification list from its children.
            onChecked { position, checked, _ ->
                getModel<ItemSubject>(position).let {
                    vm.checkSubject?.checked = false
                    vm.checkSubject?.notifyChange()
                    it.checked = checked
                    vm.checkSubject = it
                    it.notifyChange()

                    // Shows one less than the child count, so a subject with 5 children displays
                    // "(4)".
                    binding.tvClassifyCount.text = "(${it.children.size - 1})"

                    // The old classification is unchecked before the list is replaced, so the
                    // stale model does not stay flagged.
                    vm.checkClassify?.checked = false
                    vm.checkClassify?.notifyChange()
                    // The following check on position 0 fires the classification onChecked, which
                    // sets vm.checkClassify.
                    binding.rvSubjectClassify.setModels(it.children)
                    (binding.rvSubjectClassify.bindingAdapter).setChecked(0, true)
                }
            }
            // Enables checking; singleMode keeps at most one item checked at a time.
            toggle(true)
            singleMode = true
        }

        binding.rvSubjectClassify.divider {
            setDivider(16, true)
            orientation = DividerOrientation.GRID
            isEndVisible = true
        }.setup {
            addType<ItemSubjectClassify> { R.layout.item_virtual_subject_classify }

            onClick(R.id.fl) {
                (model as ItemSubjectClassify).let {
                    if (it.id != vm.checkClassify?.id)
                        setChecked(layoutPosition, !it.checked)
                }
            }

            onChecked { position, checked, _ ->
                getModel<ItemSubjectClassify>(position).let {
                    vm.checkClassify?.checked = false
                    vm.checkClassify?.notifyChange()
                    it.checked = checked
                    vm.checkClassify = it
                    it.notifyChange()
                }
            }
            toggle(true)
            singleMode = true
        }

        // Trace: with subjects [A, B, C] and subjectId B, sp counts A and stops at 1. With B's
        // children [x, y] and classifyId y, ss counts x and stops at 1.
        vm.queryList {
            binding.rvSubject.setModels(it)
            var sp = 0
            var ss = 0
            // Find the positions of the preselected subject and classify; without a match they fall back to the first item
            for (item in it) {
                if (item.id != subjectId) {
                    sp++
                    continue
                }
                val children = item.children.iterator()
                while (children.hasNext() && children.next().id != classifyId) {
                    ss++
                }
                // With no match, the loop consumes every child, so ss equals the size and is
                // reset.
                if (ss >= item.children.size) ss = 0
                break
            }
            if (sp >= it.size) sp = 0
            // The subject is checked first because that fills the classification list that ss
            // indexes into.
            binding.rvSubject.bindingAdapter.setChecked(sp, true)
            binding.rvSubjectClassify.bindingAdapter.setChecked(ss, true)
        }
    }

    fun onClick(view: View) {
        when (view.id) {
            R.id.btn_close -> finish()

            R.id.btn_confirm -> {
                val intent = Intent().apply {
                    // Either id is null when nothing in that list is checked.
                    putExtra("subjectId", vm.checkSubject?.id)
                    putExtra("classifyId", vm.checkClassify?.id)
                }
                setResult(RESULT_OK, intent)
                finish()
            }

            R.id.btn_reset -> {
                // Checking the first subject also reloads its children and checks the first of
                // them; the next line checks that position again.
                binding.rvSubject.bindingAdapter.setChecked(0, true)
                binding.rvSubjectClassify.bindingAdapter.setChecked(0, true)
            }

        }
    }

    /**
     * Every exit goes through here, including close and confirm, so each one gets the same exit
     * animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.alpha_scale_in, R.anim.trans_bottom_out)
    }
}
