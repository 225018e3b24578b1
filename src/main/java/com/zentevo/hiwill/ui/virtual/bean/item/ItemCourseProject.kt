/*
 * Holds one course project record for kotlinx.serialization; each property has a default, so
 * missing JSON keys still decode.
 */
package com.zentevo.hiwill.ui.virtual.bean.item

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON keys validNum and projectDescription map to testValidNum and description; all other
 * keys match the property names.
 */
@Serializable
data class ItemCourseProject(
    var id: String = "",
    var projectId: String = "",
    var courseProjectId: String = "",
    var order: Int = 0,
    var sumTime: Int = 0,
    @SerialName("validNum")
    var testValidNum: Int = 0,
    var highestScore: Int = 0,
    var firstTime: Int = 0,
    var lastTime: Int = 0,
    var standardFlag: Int = 0,
    var standardScore: Int = 0,
    @SerialName("projectDescription")
    var description: String = "",
    var name: String = "",
    var coverUrl: String = "",
    var num: Int = 0,
)
