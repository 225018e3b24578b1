package com.zentevo.hiwill.ui.virtual.ui.main.course

import androidx.lifecycle.ViewModel
import com.drake.net.Get
import com.drake.net.NetConfig
import com.drake.net.utils.scope
import com.zentevo.hiwill.ui.virtual.bean.Page
import com.zentevo.hiwill.ui.virtual.bean.item.ItemCourse

class CourseViewModel : ViewModel() {


    /**
     * Defaults ask for page 1 with status 0. If the request fails, block isn't called: the error
     * goes to NetConfig.errorHandler and then error runs.
     */
    fun queryList(
        page: Int? = 1,
        status: Int? = 0,
        error: () -> Unit = {},
        block: Page<List<ItemCourse>>.() -> Unit
    ) {
        scope {
            block(Get<Page<List<ItemCourse>>>("v1/simulation/course") {
                setQuery("page", page)
                setQuery("status", status)
            }.await())
        }.catch {
            NetConfig.errorHandler.onError(it)
            error()
        }
    }

}
