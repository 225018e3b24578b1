package com.zentevo.hiwill.ui.virtual.base

import android.os.Bundle
import android.view.LayoutInflater
import androidx.databinding.ViewDataBinding
import me.yokeyword.fragmentation.SupportActivity

/**
 * Base of the simulation screens: inflates the screen's data-binding layout with the given factory
 * and shows its root.
 */
abstract class BaseActivity<VB : ViewDataBinding>(private val inflate: (LayoutInflater) -> VB) : SupportActivity() {

    lateinit var binding: VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflate(layoutInflater)
        setContentView(binding.root)
    }
}
