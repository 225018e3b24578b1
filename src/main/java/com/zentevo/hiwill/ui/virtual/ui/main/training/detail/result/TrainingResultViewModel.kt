/*
 * Fetches one record's result by id in a network scope bound to this ViewModel, then publishes it
 * through the LiveData and the caller's callback.
 */
package com.zentevo.hiwill.ui.virtual.ui.main.training.detail.result

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.scopeNetLife
import com.drake.net.Get
import com.zentevo.hiwill.ui.virtual.bean.TrainingResult
import com.zentevo.hiwill.ui.virtual.constants.API

class TrainingResultViewModel : ViewModel() {

    /**
     * queryDetail sets this before it calls the callback, so observers and the callback get the
     * same result.
     */
    var detail = MutableLiveData<TrainingResult>()

    fun queryDetail(recordId: String, trainingModule: Int, block: (TrainingResult) -> Unit) {
        scopeNetLife {
            var result: TrainingResult? = null
            // Module 1 reads a training record result, module 2 a course record result
            if (trainingModule == 2) {
                result = Get<TrainingResult>(API.COURSE_DETAIL_RECORD_RESULT.invoke(recordId)).await()
            } else if (trainingModule == 1) {
                result = Get<TrainingResult>(API.TRAINING_DETAIL_RECORD_RESULT.invoke(recordId)).await()
            }
            // Any module other than 1 or 2 leaves result null, so neither the LiveData nor the
            // callback fires.
            if (result != null) {
                detail.value = result
                block.invoke(result)
            }
        }
    }
}
