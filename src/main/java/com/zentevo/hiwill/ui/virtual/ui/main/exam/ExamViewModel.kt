package com.zentevo.hiwill.ui.virtual.ui.main.exam

import androidx.lifecycle.ViewModel
import androidx.lifecycle.scopeNetLife
import com.drake.net.Get
import com.drake.net.NetConfig
import com.zentevo.hiwill.ui.virtual.bean.Page
import com.zentevo.hiwill.ui.virtual.bean.item.ItemExam
import com.zentevo.hiwill.ui.virtual.constants.API

class ExamViewModel : ViewModel() {

    /**
     * One page of the student's simulation exams with the given status (1 ongoing, 2 finished).
     * A failure goes to the global error handler and then runs error.
     */
    fun queryList(page: Int? = 1, status: Int? = 1, error: () -> Unit = {}, block: (Page<List<ItemExam>>) -> Unit) {
        scopeNetLife {
            block(Get<Page<List<ItemExam>>>(API.EXAM) {
                setQuery("page", page)
                setQuery("status", status)
            }.await())
        }.catch {
            NetConfig.errorHandler.onError(it)
            error()
        }
    }
}
