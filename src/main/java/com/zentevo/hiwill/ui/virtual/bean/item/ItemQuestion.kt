/*
 * Holds one serializable answer record for a question and picks a correct or incorrect icon
 * resource from its rightFlag.
 */
package com.zentevo.hiwill.ui.virtual.bean.item

import com.zentevo.hiwill.R
import kotlinx.serialization.Serializable

@Serializable
data class ItemQuestion(
    var id:String = "",//作答id
    var name: String = "",
    var questionId: String = "",
    var rightFlag: Int = 0,
    var score: Double = 0.0,
    var sumScore: Int = 0
){
    val scoreIcon: Int get() {

        // Only rightFlag 1 gives the correct icon; the default 0 and any other value show the
        // incorrect one.
        return if (rightFlag==1) R.mipmap.icon_virtual_correct else R.mipmap.icon_virtual_incorrect
    }
}
