/*
 * Serializable holder for a scored topic entry and its question list, whose scoreIcon picks a
 * mipmap resource from score against sumScore.
 */
package com.zentevo.hiwill.ui.virtual.bean.item

import com.zentevo.hiwill.R
import kotlinx.serialization.Serializable

@Serializable
data class ItemTopicChild(
    var id: String = "",

    var name: String = "",

    var projectItemId: String = "",

    var score:Int = 0,

    var sumScore:Int = 0,

    var questionList: MutableList<ItemQuestion> = mutableListOf(),

    var seq:String = ""
) {
    val scoreIcon: Int
        get(){
            // A sumScore of zero or less yields 0, so no icon; otherwise score 5 of 5 gives the
            // correct icon and 3 of 5 the incorrect one.
            return if (sumScore > 0) {
                if (score >= sumScore) {
                    R.mipmap.icon_virtual_correct
                } else {
                    R.mipmap.icon_virtual_incorrect
                }
            }else{
                0
            }
        }
}
