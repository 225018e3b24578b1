package com.zentevo.hiwill.ui.virtual.util

import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.zentevo.hiwill.util.GlideApp

/**
 * Binding adapters of the simulation layouts.
 */
object BindingAdapters {

    /**
     * Loads an image URL into the view.
     */
    @JvmStatic
    @BindingAdapter("imageUrl")
    fun setImageUrl(view: ImageView, url: String?) {
        GlideApp.with(view.context)
            .load(url)
            .into(view)
    }
}
