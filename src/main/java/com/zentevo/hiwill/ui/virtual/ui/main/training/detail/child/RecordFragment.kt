/*
 * Lists the training records of the detail screen's project and opens a record's result screen
 * from its look button. The list is set up once per view, and it is filled from the shared view
 * model's queryRecord each time the fragment becomes visible.
 */
package com.zentevo.hiwill.ui.virtual.ui.main.training.detail.child

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.drake.serialize.intent.withArguments
import com.zentevo.hiwill.R
import com.zentevo.hiwill.databinding.FragmentVirtualRecordBinding
import com.zentevo.hiwill.ui.virtual.base.BaseFragment
import com.zentevo.hiwill.ui.virtual.bean.item.ItemTrainingRecord
import com.zentevo.hiwill.ui.virtual.ui.main.training.detail.TrainingDetailViewModel
import com.zentevo.hiwill.ui.virtual.ui.main.training.detail.result.TrainingResultActivity

/**
 * Training records of the project; each opens its result.
 */
class RecordFragment : BaseFragment<FragmentVirtualRecordBinding>(FragmentVirtualRecordBinding::inflate) {

    /**
     * Scoped to the host activity, so this fragment and its sibling fragments share one
     * TrainingDetailViewModel and its trainingModule.
     */
    val vm by activityViewModels<TrainingDetailViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rv.setup {
            addType<ItemTrainingRecord>(R.layout.item_virtual_training_record)
            onClick(R.id.btn_look) {
                // getModel gives the record bound to the tapped row. Its id and the view model's
                // trainingModule go to the result screen as extras.
                startActivity(Intent(requireContext(), TrainingResultActivity::class.java).withArguments(
                    "recordId" to getModel<ItemTrainingRecord>().id,
                    "trainingModule" to vm.trainingModule
                ))
            }
        }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Reloaded on each visit, so attempts made in the simulation app show up.
        vm.queryRecord { page -> binding.rv.models = page.records }
    }
}
