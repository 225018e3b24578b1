package com.zentevo.hiwill.ui.virtual.ui.main.training.detail.child

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.drake.serialize.intent.withArguments
import com.zentevo.hiwill.R
import com.zentevo.hiwill.databinding.FragmentVirtualResourceBinding
import com.zentevo.hiwill.ui.common.AudioActivity
import com.zentevo.hiwill.ui.common.PDFActivity
import com.zentevo.hiwill.ui.common.VideoActivity
import com.zentevo.hiwill.ui.virtual.base.BaseFragment
import com.zentevo.hiwill.ui.virtual.bean.item.ItemTrainingResource
import com.zentevo.hiwill.ui.virtual.ui.common.ImageActivity
import com.zentevo.hiwill.ui.virtual.ui.main.training.detail.TrainingDetailViewModel

/**
 * Study materials of the project; each opens in the viewer of its type.
 */
class ResourceFragment : BaseFragment<FragmentVirtualResourceBinding>(FragmentVirtualResourceBinding::inflate) {

    val vm by activityViewModels<TrainingDetailViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rv.setup {
            addType<ItemTrainingResource>(R.layout.item_virtual_training_resource)
            onClick(R.id.ll) {
                val item = getModel<ItemTrainingResource>()
                when (item.resourceType) {
                    "image" -> startActivity(Intent(requireContext(), ImageActivity::class.java)
                        .withArguments("imageUrl" to item.resourceUrl))
                    "video" -> VideoActivity.startActivity(requireContext(), item.resourceUrl)
                    "audio" -> AudioActivity.startActivity(requireContext(), item.resourceUrl)
                    "pdf" -> PDFActivity.startActivity(requireContext(), item.resourceUrl)
                }
            }
        }
        vm.queryResource { page -> binding.rv.models = page.records }
    }
}
