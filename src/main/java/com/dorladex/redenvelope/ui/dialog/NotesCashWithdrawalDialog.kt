package com.dorladex.redenvelope.ui.dialog

import android.content.Context
import androidx.databinding.DataBindingUtil
import app.databinding.DialogNotesCashWithdrawalBinding
import com.lxj.xpopup.core.CenterPopupView
import com.dorladex.redenvelope.R

/**
 * Shows only a notice. The ok button calls dismiss(), and no data or listener is taken in.
 */
class NotesCashWithdrawalDialog(context: Context) : CenterPopupView(context) {

    private var binding: DialogNotesCashWithdrawalBinding? = null

    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)
        binding?.textOk?.setOnClickListener {
            this.dismiss()
        }
    }

    override fun getImplLayoutId() = R.layout.dialog_notes_cash_withdrawal

}
