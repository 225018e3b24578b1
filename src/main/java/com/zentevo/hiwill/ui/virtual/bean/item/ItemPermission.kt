/*
 * Defines a mutable, serializable record of one item's strings and two integer counters.
 */
package com.zentevo.hiwill.ui.virtual.bean.item

import kotlinx.serialization.Serializable

/**
 * Defaults let decoding succeed when a field is absent, leaving an empty string or zero.
 */
@Serializable
data class ItemPermission(
    var code: String = "",
    var coverUrl: String = "",
    var downloadUrl: String = "",
    var iconUrl: String = "",
    var id: String = "",
    var largeCoverUrl: String = "",
    var num: Int = 0,
    var order: Int = 0,
    var schemeUrl: String = "",
    var suiteDownloadUrl: String = "",
    var suiteSchemeUrl: String = "",
    var title: String = "",
    var url: String = ""
)
