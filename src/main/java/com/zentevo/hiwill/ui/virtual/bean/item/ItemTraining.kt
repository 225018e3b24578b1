package com.zentevo.hiwill.ui.virtual.bean.item

import kotlinx.serialization.Serializable

/**
 * A simulation case in the case list.
 */
@Serializable
data class ItemTraining(
    var id: String = "",
    var name: String = "",
    var code: String = "",
    var coverUrl: String = "",
    var projectNo: String = "",
    var subjectId: String = "",
    var subjectName: String = ""
)
