package com.zentevo.hiwill.ui.virtual.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import me.yokeyword.fragmentation.SupportFragment

/**
 * Base of the simulation fragments: inflates the fragment's data-binding layout with the given
 * factory; subclasses fill it in onViewCreated.
 */
abstract class BaseFragment<VB : ViewDataBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : SupportFragment() {

    lateinit var binding: VB

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = inflate(inflater, container, false)
        return binding.root
    }
}
