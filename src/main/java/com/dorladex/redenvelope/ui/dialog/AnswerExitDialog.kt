/*
 * Asks whether to leave answering, in a full-screen popup with exit and continue buttons.
 * setExitListener only stores the listener, and the click handler reads the field at tap time, so
 * setting it after the popup is shown still takes effect.
 */
package com.dorladex.redenvelope.ui.dialog

import android.content.Context
import androidx.databinding.DataBindingUtil
import app.databinding.DialogAnswerExitBinding
import com.lxj.xpopup.impl.FullScreenPopupView
import com.dorladex.redenvelope.R

class AnswerExitDialog(context: Context) : FullScreenPopupView(context) {

    private var binding: DialogAnswerExitBinding? = null
    private var exitListener: () -> Unit = {}

    /**
     * Only the exit button reaches the listener. The continue button calls dismiss() and reports nothing
     * back.
     */
    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)
        binding?.textExit?.setOnClickListener {
            // The exit listener runs only after the dismiss has finished.
            dismissWith {
                exitListener()
            }
        }
        binding?.textContinue?.setOnClickListener {
            this.dismiss()
        }
    }

    fun setExitListener(exitListener: () -> Unit) {
        this.exitListener = exitListener
    }

    override fun getImplLayoutId() = R.layout.dialog_answer_exit
}
