package com.zentevo.hiwill.ui.virtual.ui.main.exam.result

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.scopeNetLife
import com.drake.net.Get
import com.zentevo.hiwill.ui.virtual.bean.ExamResult
import com.zentevo.hiwill.ui.virtual.bean.item.ItemExamRecord
import com.zentevo.hiwill.ui.virtual.constants.API

class ExamResultViewModel : ViewModel() {

    var result = MutableLiveData<ExamResult>()

    /**
     * Loads the exam result, publishes it to [result] and passes it to [block].
     */
    fun queryDetail(examId: String?, block: (ExamResult) -> Unit) {
        scopeNetLife {
            // A null id sends no request, so neither result nor block is ever updated.
            if (examId != null) {
                val data = Get<ExamResult>(API.EXAM_RESULT(examId)).await()
                // setValue needs the main thread, where this scope's block runs.
                result.value = data
                block.invoke(data)
            }
        }
    }

    /**
     * Loads the exam record of a project and passes it to [block].
     */
    fun queryRecord(projectId: String?, block: (ItemExamRecord) -> Unit) {
        scopeNetLife {
            // Unlike queryDetail, an empty id is skipped too, and block then never runs.
            if (!projectId.isNullOrEmpty()) {
                val data =
                    Get<ItemExamRecord>(API.EXAM_RESULT_RECORD(projectId)).await()
                block.invoke(data)
            }
        }
    }

}
