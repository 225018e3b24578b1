/*
 * Holds one exam project entry as a kotlinx-serializable record; every property has a default, so
 * keys absent from input decode to those defaults.
 */
package com.zentevo.hiwill.ui.virtual.bean.item

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialization uses the key name for projectName, so encoded data never carries a projectName
 * key.
 */
@Serializable
data class ItemExamProject(

    var completedTime: Long = 0,

    var endTime: Long = 0,

    var examProjectId: String = "",

    var id: String = "",
    //projectName:项目名称
    @SerialName("name") var projectName: String = "",

    var order: Int = 0,

    var projectId: String = "",

    var score: Int = 0,

    var startTime: Long = 0,

    var status: Int = 0,

    var weight: Int = 0
)
