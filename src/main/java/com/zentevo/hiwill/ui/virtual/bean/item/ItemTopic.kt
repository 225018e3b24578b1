/*
 * Serializable topic row whose child items feed an expandable BRV list, which starts expanded.
 */
package com.zentevo.hiwill.ui.virtual.bean.item

import android.view.View
import com.drake.brv.item.ItemExpand
import kotlinx.serialization.Serializable

@Serializable
data class ItemTopic(
    var id: String = "",
    var name: String = "",
    var order: Int = 0,
    var projectItemId: String = "",
    var score: Double = 0.0,
    var sumScore: Int = 0,
    var subItemList: MutableList<ItemTopicChild> = mutableListOf(),
    var seq: String = "",
) : ItemExpand {

    override var itemGroupPosition: Int = 0
    override var itemExpand: Boolean = true
    /**
     * Returns subItemList itself, not a copy, so the expander sees its current contents.
     */
    override val itemSublist: List<Any?>
        get() = subItemList

    /**
     * Rounds to a whole number in the default locale, e.g. a score of 87.6 becomes "88".
     */
    fun getScoreStr(): String = String.format("%.0f", score)

    // Visibility of the score view: shown only when the topic carries a total score
    fun isShowScore(): Int = if (sumScore > 0) View.VISIBLE else View.GONE
}
