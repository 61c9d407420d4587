/*
 * Shows a full-screen popup whose content comes from two view models bound through data binding.
 * setViewModels must run before the popup is created, since onCreate hands the stored models to
 * the binding only once and they stay null otherwise. The context must be a LifecycleOwner, or the
 * cast in onCreate throws ClassCastException. The close image only dismisses; receive dismisses
 * and then calls the receive listener.
 */
package com.dorladex.redenvelope.ui.dialog

import android.content.Context
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import app.databinding.DialogPigBankBinding
import app.chat.model.UserLoginViewModel
import com.lxj.xpopup.impl.FullScreenPopupView
import com.dorladex.redenvelope.R
import com.dorladex.redenvelope.ui.vm.MainViewModel

class PigBankDialog(context: Context) : FullScreenPopupView(context) {

    private var binding: DialogPigBankBinding? = null
    private var shareViewModel: UserLoginViewModel? = null
    private var mainViewModel: MainViewModel? = null
    /**
     * This defaults to an empty lambda, so a tap on receive before a listener is set only
     * dismisses the popup.
     */
    private var onReceiveClickListener: () -> Unit = {}

    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)
        // The bound LiveData (savings, countdown) updates the views only with a lifecycle owner.
        binding?.lifecycleOwner = context as LifecycleOwner
        binding?.shareViewModel = shareViewModel
        binding?.mainViewModel = mainViewModel

        binding?.imageClose?.setOnClickListener {
            dismiss()
        }

        binding?.viewReceive?.setOnClickListener {
          // The receive listener runs straight after dismiss(), not inside a dismissWith callback as in
          // the answer dialogs.
          dismiss()
          onReceiveClickListener()
        }
    }

    fun setViewModels(shareViewModel: UserLoginViewModel, mainViewModel: MainViewModel) {
        this.shareViewModel = shareViewModel
        this.mainViewModel = mainViewModel
    }

    fun setOnReceiveClickListener(onReceiveClickListener: () -> Unit)  {
        this.onReceiveClickListener = onReceiveClickListener
    }

    override fun getImplLayoutId() = R.layout.dialog_pig_bank
}
