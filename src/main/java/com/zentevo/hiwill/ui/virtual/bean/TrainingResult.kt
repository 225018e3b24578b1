/*
 * Serializable data holder for one record of timestamps, counts, score, time used, project
 * identifiers, a name, and lists of topic items, average item scores, and questions placed before
 * and after.
 */
package com.zentevo.hiwill.ui.virtual.bean

import com.zentevo.hiwill.ui.virtual.bean.item.ItemExamAverage
import com.zentevo.hiwill.ui.virtual.bean.item.ItemQuestion
import com.zentevo.hiwill.ui.virtual.bean.item.ItemTopic
import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization generates this class's encoder and decoder; since every property has a
 * default, input that omits a field decodes to that default, and only itemList is declared
 * mutable.
 */
@Serializable
data class TrainingResult(
    var id: String = "",
    var startTime: Long = 0,
    var endTime: Long = 0,
    var num: Int = 0,
    var projectId: String = "",
    var projectNo: String = "",
    var score: Int = 0,
    var timeUsed: Int = 0,
    var name: String = "",
    var validNum: Int = 0,
    var itemList: MutableList<ItemTopic> = mutableListOf(),
    var itemAverageScoreList: List<ItemExamAverage> = emptyList(),
    var beforeQuestionList: List<ItemQuestion> = emptyList(),
    var afterQuestionList: List<ItemQuestion> = emptyList()
)
