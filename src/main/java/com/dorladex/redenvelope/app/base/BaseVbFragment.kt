/*
 * Gives fragments the same loading, error and success dialogs, and the timed dialogs can run a
 * callback once they close. The latest loading dialog sits in one field that both dismissLoading
 * and onDetach close. Error and success dialogs stay local and are closed by a coroutine.
 */
package com.dorladex.redenvelope.app.base

import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.obnevex.jetpackmvvm.base.fragment.BaseVmFragment
import com.obnevex.jetpackmvvm.base.viewmodel.BaseViewModel
import com.dorladex.redenvelope.app.widget.MessageDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class BaseVbFragment<VM : BaseViewModel, VB : ViewBinding> : BaseVmFragment<VM, VB>() {

    /**
     * Only the latest loading dialog; a second showLoading call closes the first.
     */
    private var messageDialog: MessageDialog? = null

    override fun showLoading(message: String) {
        // type 1: loading
        val messageDialog =
            MessageDialog.Builder(context).setType(1)
                .setMessage(message).build()
        this.messageDialog?.dismiss()
        this.messageDialog = messageDialog
        messageDialog?.show()
    }

    fun showErrorMessage(errorMessage: String, block: () -> Unit = {}) {
        // type 3: error; closes itself after 1.5 s, then runs block
        val messageDialog = MessageDialog.Builder(context).setType(3)
            .setMessage(errorMessage).build()
        // Uses the fragment's own lifecycleScope, not the view's. If the fragment is destroyed
        // within 1.5 s, the coroutine is cancelled and neither dismiss nor block runs.
        lifecycleScope.launch(viewModel.coroutineExceptionHandler()) {
            delay(1500)
            messageDialog.dismiss()
            block()
        }
        messageDialog.show()
    }

    fun showSuccessMessage(successMessage: String, block: () -> Unit = {}) {
        // type 2: success; closes itself after 1.5 s, then runs block
        val messageDialog = MessageDialog.Builder(context).setType(2)
            .setMessage(successMessage).build()
        lifecycleScope.launch(viewModel.coroutineExceptionHandler()) {
            delay(1500)
            messageDialog.dismiss()
            block()
        }
        messageDialog.show()
    }

    override fun onDetach() {
        super.onDetach()
        // Closes a loading dialog that is still open at detach; timed dialogs are not reached
        // here.
        messageDialog?.dismiss()
    }

    override fun dismissLoading() {
        messageDialog?.dismiss()
    }

    override fun initListener() {

    }
}
