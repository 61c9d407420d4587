package com.dorladex.redenvelope.ui.dialog

import android.content.Context
import androidx.databinding.DataBindingUtil
import app.databinding.DialogAnswerTipBinding
import com.lxj.xpopup.core.CenterPopupView
import com.dorladex.redenvelope.R

/**
 * Takes no data or listeners. The continue button calls dismiss() and nothing reaches the caller.
 */
class AnswerTipDialog(context: Context) : CenterPopupView(context) {

    private var binding: DialogAnswerTipBinding? = null

    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)
        binding?.textOk?.setOnClickListener {
            this.dismiss()
        }
    }

    override fun getImplLayoutId() = R.layout.dialog_answer_tip

}
