/*
 * Holds one exam record as serializable data: topic items, average scores, and question lists
 * split into before and after groups.
 */
package com.zentevo.hiwill.ui.virtual.bean.item

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each list defaults to empty, so absent JSON keys decode as empty lists; averageScoreList maps to
 * the JSON key itemAverageScoreList.
 */
@Serializable
data class ItemExamRecord(
    val itemList: MutableList<ItemTopic> = arrayListOf(),
    @SerialName("itemAverageScoreList")
    val averageScoreList: MutableList<ItemExamAverage> = mutableListOf(),

    var beforeQuestionList: MutableList<ItemQuestion> = mutableListOf(),
    var afterQuestionList: MutableList<ItemQuestion> = mutableListOf()
)
