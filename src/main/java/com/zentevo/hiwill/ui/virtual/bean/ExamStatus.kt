package com.zentevo.hiwill.ui.virtual.bean

import kotlinx.serialization.Serializable

/**
 * Whether an exam project may be started now, and the reason when not.
 */
@Serializable
data class ExamStatus(
    var start: Boolean = false,
    var message: String = ""
)
