/*
 * Fragment counterpart of the DataBinding base activity, with the same loadingDialog handling and
 * the same 1500 ms success and error dialogs. Every dialog is built only while the fragment has a
 * context, and the message methods take a callback that runs after the dialog closes. Those
 * delayed coroutines use the view model's coroutineExceptionHandler, and the loading dialog is
 * also dismissed in onDetach.
 */
package com.dorladex.redenvelope.app.base

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import com.obnevex.jetpackmvvm.base.fragment.BaseVmFragment
import com.obnevex.jetpackmvvm.base.viewmodel.BaseViewModel
import com.dorladex.redenvelope.app.widget.MessageDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class BaseDbFragment<VM : BaseViewModel, DB : ViewDataBinding> : BaseVmFragment<VM, DB>() {
    private var loadingDialog: MessageDialog? = null

    override fun observeData() {
    }

    override fun dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog?.dismiss()
        }
    }

    override fun showLoading(message: String) {
        // context is null while the fragment is detached. In that case showLoading does nothing,
        // and any earlier loading dialog stays as it was.
        if (null != context) {
            loadingDialog?.dismiss()
            loadingDialog = MessageDialog.Builder(context!!).setType(1).setMessage(message).build()
            loadingDialog?.show()
        }

    }

    abstract override fun initView(savedInstanceState: Bundle?)

    abstract override fun initVM(): VM

    abstract override fun getLayoutId(): Int

    abstract override fun loadData()
    /**
     * 显示错误的消息
     *
     * @param errorMessage 错误文案
     */
    fun showErrorMessage(
        errorMessage: String,
        block:  () -> Unit = { }
    ) {
        // When there is no context, no dialog is shown and block is never called.
        if (null != context) {
            val messageDialog = MessageDialog.Builder(context!!).setType(3)
                .setMessage(errorMessage).build()
            // An exception thrown by block goes to the view model's handler. block runs only after
            // the dismiss, about 1500 ms later, and not at all if lifecycleScope is cancelled
            // first.
            lifecycleScope.launch(viewModel.coroutineExceptionHandler()) {
                delay(1500)
                messageDialog.dismiss()
                block()
            }
            messageDialog.show()
        }
    }

    /**
     * 显示成功的消息
     *
     * @param successMessage 成功文案
     */
    fun showSuccessMessage(
        successMessage: String,
        block:   () -> Unit = { }
    ) {
        if (null != context) {
            val messageDialog = MessageDialog.Builder(context!!).setType(2)
                .setMessage(successMessage).build()
            lifecycleScope.launch(viewModel.coroutineExceptionHandler()) {
                delay(1500)
                messageDialog.dismiss()
                block()
            }
            messageDialog.show()
        }
    }

    /**
     * Dismisses the loading dialog when the fragment detaches. The field keeps its reference, so a
     * later dismissLoading calls dismiss on the same dialog again.
     */
    override fun onDetach() {
        super.onDetach()
        loadingDialog?.apply {
            this.dismiss()
        }
    }

}
