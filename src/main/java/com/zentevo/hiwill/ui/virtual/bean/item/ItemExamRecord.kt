package com.zentevo.hiwill.ui.virtual.bean.item

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defaults let missing keys decode as empty lists; averageScoreList reads itemAverageScoreList.
 */
@Serializable
data class ItemExamRecord(
    val itemList: List<ItemTopic> = arrayListOf(),
    @SerialName("itemAverageScoreList")
    val averageScoreList: List<ItemExamAverage> = listOf(),

    var beforeQuestionList: List<ItemQuestion> = listOf(),
    var afterQuestionList: List<ItemQuestion> = listOf()
)
