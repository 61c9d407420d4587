package com.dorladex.redenvelope.ui.dialog

import android.content.Context
import androidx.databinding.DataBindingUtil
import app.databinding.DialogRewardSetBinding
import com.lxj.xpopup.core.CenterPopupView
import com.dorladex.redenvelope.R

/**
 * Takes no data or listeners. The only wired control is the close image, which calls dismiss().
 */
class RewardDialog(context: Context) : CenterPopupView(context) {

    private var binding: DialogRewardSetBinding? = null

    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)

        binding?.imageClose?.setOnClickListener {
            dismiss()
        }

    }

    override fun getImplLayoutId() = R.layout.dialog_reward_set
}
