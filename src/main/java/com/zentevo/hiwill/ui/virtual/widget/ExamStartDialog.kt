/*
 * Shows a translucent dialog: its close button dismisses it, and its main button forwards clicks
 * to the constructor's listener, which can read the exam passed to show through item.
 */
package com.zentevo.hiwill.ui.virtual.widget

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatDialog

import com.zentevo.hiwill.R
import com.zentevo.hiwill.databinding.DialogExamStartBinding
import com.zentevo.hiwill.ui.virtual.bean.item.ItemExam

class ExamStartDialog(context: Context, private var onClickListener: View.OnClickListener?) :
    AppCompatDialog(context, R.style.Default_Dialog_Translucent) {
    private lateinit var binding: DialogExamStartBinding
    var item: ItemExam? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated on the first show, so binding is unset before then.
        binding = DialogExamStartBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnClose.setOnClickListener { dismiss() }
        binding.btn.setOnClickListener(onClickListener)
    }

    fun show(item: ItemExam) {
        super.show()
        // Set after showing; clicks arrive later, so they see this exam.
        this.item = item
    }
}
