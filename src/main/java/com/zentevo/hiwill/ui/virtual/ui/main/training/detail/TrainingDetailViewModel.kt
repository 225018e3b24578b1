package com.zentevo.hiwill.ui.virtual.ui.main.training.detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.scopeNetLife
import com.drake.net.Get
import com.zentevo.hiwill.ui.virtual.bean.Page
import com.zentevo.hiwill.ui.virtual.bean.Training
import com.zentevo.hiwill.ui.virtual.bean.item.ItemPermission
import com.zentevo.hiwill.ui.virtual.bean.item.ItemTrainingCurve
import com.zentevo.hiwill.ui.virtual.bean.item.ItemTrainingRecord
import com.zentevo.hiwill.ui.virtual.bean.item.ItemTrainingResource
import com.zentevo.hiwill.ui.virtual.constants.API
import com.zentevo.hiwill.util.Constant

class TrainingDetailViewModel : ViewModel() {

    var courseId: String? = null
    var trainingId: String? = null
    var trainingPermission: ItemPermission? = null
    /**
     * Any value other than 1 or 2 makes queryCurve and queryRecord finish without calling their
     * callbacks.
     */
    var trainingModule: Int? = 0 // 1 = 训练, 2 = 课程

    var trainingEnable = MutableLiveData(true)
    var training = MutableLiveData<Training>()

    init {
        scopeNetLife {
            trainingId?.let { id ->
                training.value = Get<Training>(API.TRAINING_DETAIL(id)).await()

                val permissionList =
                    Get<List<ItemPermission>>("v1/permission") {
                        setQuery("module", "study")
                    }.await()

                // first throws if no returned permission has the VS code, which ends this
                // coroutine before trainingPermission is assigned.
                trainingPermission = permissionList.first {
                    it.code == Constant.ExternalAppEnum.VS.code
                }
            }
        }
    }

    /**
     * Picks the endpoint from trainingModule and calls block only when a branch matches and the
     * request returns. For example, module 2 with courseId "" falls to else and never requests.
     */
    fun queryCurve(block: (List<ItemTrainingCurve>) -> Unit) {
        scopeNetLife {
            when {
                trainingModule == 1 && trainingId != null -> {
                    Get<List<ItemTrainingCurve>>(API.TRAINING_DETAIL_CURVE(trainingId!!)).await()
                }
                // A course needs a non-empty id here, but a training id only needs to be non-null.
                trainingModule == 2 && !courseId.isNullOrEmpty() -> {
                    Get<List<ItemTrainingCurve>>(API.COURSE_DETAIL_CURVE(courseId!!)).await()
                }
                else -> null
            }?.let(block)
        }
    }

    /**
     * Uses the same module switch as queryCurve, except that an empty courseId still sends a
     * request, because it is only checked for null.
     */
    fun queryRecord(block: (Page<List<ItemTrainingRecord>>) -> Unit) {
        scopeNetLife {
            if (trainingModule == 1) {
                trainingId?.let { id ->
                    Get<Page<List<ItemTrainingRecord>>>(API.TRAINING_DETAIL_RECORD(id)).await()
                        .let(block)
                }
            } else if (trainingModule == 2) {
                courseId?.let { id ->
                    Get<Page<List<ItemTrainingRecord>>>(API.COURSE_DETAIL_RECORD(id)).await()
                        .let(block)
                }
            }
        }
    }

    /**
     * Always uses trainingId, whatever trainingModule is, and does nothing while it is null.
     */
    fun queryResource(page: Int = 1, block: (Page<List<ItemTrainingResource>>) -> Unit) {
        scopeNetLife {
            trainingId?.let { id ->
                Get<Page<List<ItemTrainingResource>>>(API.TRAINING_DETAIL_RESOURCE(id)) {
                    // page defaults to 1, so each call without a page argument fetches the first
                    // page again.
                    setQuery("page", page)
                }.await().let(block)
            }
        }
    }

}
