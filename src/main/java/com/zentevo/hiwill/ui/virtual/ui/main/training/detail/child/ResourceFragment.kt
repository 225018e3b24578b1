/*
 * Lists the project's study materials and, on a tap, hands the item's URL to a viewer chosen by
 * its resourceType. The list is loaded once per created view from the shared view model's
 * queryResource.
 */
package com.zentevo.hiwill.ui.virtual.ui.main.training.detail.child

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.drake.serialize.intent.withArguments
import com.zentevo.hiwill.R
import com.zentevo.hiwill.databinding.FragmentVirtualResourceBinding
import com.zentevo.hiwill.ui.virtual.base.BaseFragment
import com.zentevo.hiwill.ui.virtual.bean.item.ItemTrainingResource
import com.zentevo.hiwill.ui.virtual.ui.common.ImageActivity
import com.zentevo.hiwill.ui.virtual.ui.main.training.detail.TrainingDetailViewModel

/**
 * Study materials of the project; each opens in the viewer of its type.
 */
class ResourceFragment : BaseFragment<FragmentVirtualResourceBinding>(FragmentVirtualResourceBinding::inflate) {

    /**
     * Shared with the host activity, so the resource list comes from the same
     * TrainingDetailViewModel that the other tabs use.
     */
    val vm by activityViewModels<TrainingDetailViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rv.setup {
            addType<ItemTrainingResource>(R.layout.item_virtual_training_resource)
            onClick(R.id.ll) {
                val item = getModel<ItemTrainingResource>()
                try { when (item.resourceType) {
                    "image" -> startActivity(Intent(requireContext(), ImageActivity::class.java)
                        .withArguments("imageUrl" to item.resourceUrl))
                    // video, audio and pdf go to the device's viewer of that type
                    "video", "audio" -> startActivity(Intent(Intent.ACTION_VIEW)
                        .setDataAndType(Uri.parse(item.resourceUrl), item.resourceType + "/*"))
                    "pdf" -> startActivity(Intent(Intent.ACTION_VIEW)
                        .setDataAndType(Uri.parse(item.resourceUrl), "application/pdf"))
                }
                } catch (e: ActivityNotFoundException) {
                    // no app on the device can open this type
                }
            }
        }
        // Unlike RecordFragment, this query does not run again when the fragment becomes visible
        // again.
        vm.queryResource { page -> binding.rv.models = page.records }
    }
}
