/*
 * Holds one training resource decoded with kotlinx.serialization, where the JSON key url fills
 * resourceUrl. The resourceType string selects the icon to draw and the URL to show. The class
 * also implements java.io.Serializable for Java serialization.
 */
package com.zentevo.hiwill.ui.virtual.bean.item

import com.zentevo.hiwill.R
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ItemTrainingResource(
    var id: String = "",

    var name: String = "",

    var coverUrl: String = "",

    var description: String = "",

    var resourceType: String = "",

    @SerialName("url")
    var resourceUrl: String = "",

    var videoId: String = ""
) : java.io.Serializable {

    /**
     * Picks the small icon for each type. An unknown or empty type returns 0, which is not a valid
     * Android resource id.
     */
    fun getResourceTypeIcon(): Int {
        return when (resourceType) {
            "video" -> R.mipmap.icon_virtual_study_video
            "audio" -> R.mipmap.icon_virtual_study_audio
            "pdf" -> R.mipmap.icon_virtual_study_pdf
            "image" -> R.mipmap.icon_virtual_study_image
            else -> 0
        }
    }

    /**
     * Picks the large icon. The image type has no large icon, so it also returns 0.
     */
    fun getResourceTypeBigIcon(): Int {
        return when (resourceType) {
            "video" -> R.mipmap.icon_virtual_study_play
            "audio" -> R.mipmap.icon_virtual_study_audio_big
            "pdf" -> R.mipmap.icon_virtual_study_pdf_big
            else -> 0
        }
    }

    /**
     * An image shows its own resourceUrl. Every other type, including an empty one, shows
     * coverUrl, so a pdf shows coverUrl.
     */
    fun getShowUrl(): String {
        return if ("image" == resourceType) {
            resourceUrl
        } else {
            coverUrl
        }
    }
}
