/*
 * Loads the subject list from "v1/simulation/project/subject" in a lifecycle-bound network scope,
 * records its size in subjectCount, and adds "total" entries at the front of the list and of each
 * subject's children. Every load resets the selection to the first aggregate subject and its first
 * classify, then passes the list to the callback.
 */
package com.zentevo.hiwill.ui.virtual.ui.main.training.child

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.scopeNetLife
import com.drake.net.Get
import com.zentevo.hiwill.ui.virtual.bean.item.ItemSubject
import com.zentevo.hiwill.ui.virtual.bean.item.ItemSubjectClassify

class TrainingFilterViewModel : ViewModel() {

    var subjectCount = MutableLiveData<Int>()

    var checkSubject: ItemSubject? = null
    var checkClassify: ItemSubjectClassify? = null

    fun queryList(block: (List<ItemSubject>) -> Unit) {
        scopeNetLife {
            val list = Get<MutableList<ItemSubject>>("v1/simulation/project/subject").await()
            // The size is taken before the aggregate subject is inserted, so it counts only server
            // subjects.
            subjectCount.value = list.size

            // The aggregate collects each subject's children before that subject gets its own
            // "total" entry, so the aggregate holds just one "total".
            val total = arrayListOf(ItemSubjectClassify("total", "全部"))
            for (item in list) {
                total.addAll(item.children)
                item.children.add(0, ItemSubjectClassify("total", "全部"))
            }
            list.add(0, ItemSubject("total", "全部", total))

            checkSubject = list[0]
            checkClassify = list[0].children[0]
            block(list)
        }
    }
}
