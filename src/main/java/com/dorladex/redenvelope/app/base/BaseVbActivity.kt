/*
 * Shows loading, error and success dialogs for a view-model activity, each a MessageDialog chosen
 * by type. Only the loading dialog is kept in a field, so dismissLoading can close it later. Error
 * and success dialogs stay local and close themselves from a coroutine on the activity's lifecycle
 * scope.
 */
package com.dorladex.redenvelope.app.base

import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.obnevex.jetpackmvvm.base.activity.BaseVmActivity
import com.obnevex.jetpackmvvm.base.viewmodel.BaseViewModel
import com.dorladex.redenvelope.app.widget.MessageDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class BaseVbActivity<VM : BaseViewModel, VB : ViewBinding> : BaseVmActivity<VM, VB>() {

    private var messageDialog: MessageDialog? = null

    /**
     * Has no effect on error or success dialogs, which are never stored.
     */
    override fun dismissLoading() {
        messageDialog?.dismiss()
    }

    override fun showLoading(message: String) {
        // type 1: loading
        val messageDialog =
            MessageDialog.Builder(this).setType(1).setMessage(message)
                .build()
        // An earlier loading dialog is closed before it loses its reference.
        this.messageDialog?.dismiss()
        this.messageDialog = messageDialog
        messageDialog?.show()
    }

    fun showErrorMessage(errorMessage: String) {
        // type 3: error; closes itself after 1.5 s
        val messageDialog = MessageDialog.Builder(this).setType(3)
            .setMessage(errorMessage).build()
        // lifecycleScope is cancelled when the activity is destroyed, so the delayed dismiss then
        // never runs.
        lifecycleScope.launch {
            delay(1500)
            messageDialog.dismiss()
        }
        messageDialog.show()
    }

    fun showSuccessMessage(successMessage: String) {
        // type 2: success; closes itself after 1.5 s
        val messageDialog = MessageDialog.Builder(this).setType(2)
            .setMessage(successMessage).build()
        lifecycleScope.launch {
            delay(1500)
            messageDialog.dismiss()
        }
        messageDialog.show()
    }

    /**
     * Empty default; subclasses override it to attach their listeners.
     */
    override fun initListener() {
    }
}
