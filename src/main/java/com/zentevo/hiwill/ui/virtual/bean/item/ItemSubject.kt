package com.zentevo.hiwill.ui.virtual.bean.item

import androidx.databinding.BaseObservable
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * A subject of the case filter with its classifies; checked marks the selected one.
 */
@Serializable
class ItemSubject(
    var id: String = "",
    var name: String = "",
    var children: MutableList<ItemSubjectClassify> = mutableListOf()
) : BaseObservable() {

    @Transient
    var checked: Boolean = false
}
