package com.zentevo.hiwill.ui.virtual.ui.main.training

import androidx.lifecycle.ViewModel
import androidx.lifecycle.scopeNetLife
import com.drake.net.Get
import com.drake.net.NetConfig
import com.zentevo.hiwill.ui.virtual.bean.Page
import com.zentevo.hiwill.ui.virtual.bean.item.ItemTraining

class TrainingViewModel : ViewModel() {

    var keyword: String = ""

    /**
     * "total" is the sentinel for no filter; it is never sent as a query value.
     */
    var subjectId: String? = "total"

    var classifyId: String? = "total"

    fun queryList(page: Int? = 1, error: () -> Unit = {}, block: (data: Page<List<ItemTraining>>) -> Unit) {
        scopeNetLife {
            val data = Get<Page<List<ItemTraining>>>("v1/simulation/project") {
                setQuery("page", page)
                // An empty keyword is left out of the query entirely.
                if (keyword.isNotEmpty()) {
                    setQuery("keyword", keyword)
                }

                // The classify filter takes precedence over the subject filter; both go out as "subjectId"
                val id: String? = when {
                    classifyId != "total" -> classifyId
                    subjectId != "total" -> subjectId
                    else -> null
                }
                if (id != null) {
                    setQuery("subjectId", id)
                }
            }.await()
            // Runs only after a successful request; failures skip the callback, go to the global
            // error handler and then run error.
            block(data)
        }.catch {
            NetConfig.errorHandler.onError(it)
            error()
        }
    }
}
