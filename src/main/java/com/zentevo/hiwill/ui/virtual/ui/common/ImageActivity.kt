/*
 * Displays one image whose URL arrives in the launching intent's extras, loading it with Glide
 * into the bound image view.
 */
package com.zentevo.hiwill.ui.virtual.ui.common

import android.os.Bundle
import com.drake.serialize.intent.bundle
import com.zentevo.hiwill.databinding.ActivityVirtualImageBinding
import com.zentevo.hiwill.ui.virtual.base.BaseActivity
import com.zentevo.hiwill.util.GlideApp

class ImageActivity : BaseActivity<ActivityVirtualImageBinding>(ActivityVirtualImageBinding::inflate) {

    /**
     * Resolved lazily from the intent extras on first access, which happens in onCreate.
     */
    private val imageUrl: String by bundle()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        GlideApp.with(this)
            .load(imageUrl)
            .into(binding.iv)
    }

}
