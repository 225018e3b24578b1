/*
 * Holds one training entry as a kotlinx.serialization data class whose mutable properties each
 * default to an empty string or zero.
 */
package com.zentevo.hiwill.ui.virtual.bean

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defaults let decoding succeed when keys are absent, and description is read and written under
 * the serialized name projectDescription.
 */
@Serializable
data class Training(
    var id: String = "",
    var name: String = "",
    var code: String = "",
    var coverUrl: String = "",
    var order: Int = 0,
    @SerialName("projectDescription")
    var description: String = "",
    var useFlag: Int = 0,
    var studentNum: Int = 0,
    var modelUrl: String = "",
    var projectNo: String = "",
    var subjectId: String = "",
    var subjectName: String = "",
)
