package com.zentevo.hiwill.ui.virtual.bean

import kotlinx.serialization.Serializable

/**
 * One page of a list reply: the records and the page counts.
 */
@Serializable
data class Page<T>(
    var records: T? = null,
    var pages: Int? = 0,
    var total: Int? = 0
)
