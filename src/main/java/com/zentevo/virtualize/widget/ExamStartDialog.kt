/*
 * Shows a translucent dialog built from its layout binding in onCreate, where the close button
 * dismisses it and the main button runs the listener given at construction.
 */
package com.zentevo.virtualize.widget

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatDialog

import com.zentevo.hiwill.R
import com.zentevo.hiwill.databinding.DialogExamStartBinding

class ExamStartDialog(context: Context,
                      private var onClickListener: View.OnClickListener?,
) : AppCompatDialog(context, R.style.Default_Dialog_Translucent) {
    private lateinit var binding: DialogExamStartBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogExamStartBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnClose.setOnClickListener { dismiss() }
        // The dialog does not dismiss itself on this click, and a null listener leaves the button
        // with no handler.
        binding.btn.setOnClickListener(onClickListener)
    }
}
