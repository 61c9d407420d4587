/*
 * Centered agreement popup. Confirm dismisses it and then calls onOpenClickListener, while cancel
 * dismisses it and finishes the hosting activity.
 */
package com.dorladex.redenvelope.ui.dialog

import android.app.Activity
import android.content.Context
import androidx.databinding.DataBindingUtil
import app.databinding.DialogUserAgreementBinding
import com.lxj.xpopup.core.CenterPopupView
import com.dorladex.redenvelope.R

/**
 * 用户协议：同意后关闭并调用 onOpenClickListener，不同意则关闭并退出当前页面
 */
class UserAgreementDialog(context: Context) : CenterPopupView(context) {

    private var binding: DialogUserAgreementBinding? = null
    var onOpenClickListener: () -> Unit = {}

    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)
        binding?.textConfirm?.setOnClickListener {
            dismissWith {
                onOpenClickListener()
            }
        }
        binding?.textCancel?.setOnClickListener {
            // finish() is called right after dismiss() starts, without waiting for the dismiss to
            // end. When the context is not an Activity, only the popup closes.
            dismiss()
            (context as? Activity)?.finish()
        }
    }

    override fun getImplLayoutId() = R.layout.dialog_user_agreement
}
