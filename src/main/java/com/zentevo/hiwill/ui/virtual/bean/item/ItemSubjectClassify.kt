package com.zentevo.hiwill.ui.virtual.bean.item

import androidx.databinding.BaseObservable
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * A classify under a subject of the case filter; checked marks the selected one.
 */
@Serializable
class ItemSubjectClassify(
    var id: String = "",
    var name: String = ""
) : BaseObservable() {

    @Transient
    var checked: Boolean = false
}
