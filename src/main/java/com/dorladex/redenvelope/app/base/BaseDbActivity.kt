/*
 * Base activity for DataBinding screens that adds a replaceable loading dialog and self-closing
 * success and error dialogs on top of BaseVmActivity. showLoading and dismissLoading share the
 * loadingDialog field. Each message method builds a fresh MessageDialog, and the only difference
 * between them is the type given to setType: 1 in showLoading, 3 for errors and 2 for success.
 */
package com.dorladex.redenvelope.app.base

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import com.obnevex.jetpackmvvm.base.activity.BaseVmActivity
import com.obnevex.jetpackmvvm.base.viewmodel.BaseViewModel
import com.dorladex.redenvelope.app.widget.MessageDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * DataBinding形式的基类
 */
abstract class BaseDbActivity<VM : BaseViewModel, DB : ViewDataBinding> : BaseVmActivity<VM, DB>() {
    private var loadingDialog: MessageDialog? = null

    /**
     * Empty body, so subclasses that have nothing to observe need not override it.
     */
    override fun observeData() {
    }

    /**
     * The field is never cleared, so a later call dismisses the same dialog again.
     */
    override fun dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog?.dismiss()
        }
    }

    override fun showLoading(message: String) {
        // Closing the previous dialog first means a second showLoading call replaces the tracked
        // dialog instead of leaving the old one open.
        loadingDialog?.dismiss()
        loadingDialog = MessageDialog.Builder(this).setType(1).setMessage(message).build()
        loadingDialog?.show()
    }

    abstract override fun initView(savedInstanceState: Bundle?)

    abstract override fun getLayoutId(): Int

    /**
     * 显示错误的消息
     *
     * @param errorMessage 错误文案
     */
    fun showErrorMessage(errorMessage: String) {
        val messageDialog = MessageDialog.Builder(this).setType(3)
            .setMessage(errorMessage).build()
        // The dismiss runs in lifecycleScope, so the dialog closes about 1500 ms after show. If
        // the activity is destroyed sooner, the coroutine is cancelled and the dismiss never runs.
        lifecycleScope.launch {
            delay(1500)
            messageDialog.dismiss()
        }
        messageDialog.show()
    }

    /**
     * 显示成功的消息
     *
     * @param successMessage 成功文案
     */
    fun showSuccessMessage(successMessage: String) {
        val messageDialog = MessageDialog.Builder(this).setType(2)
            .setMessage(successMessage).build()
        lifecycleScope.launch {
            delay(1500)
            messageDialog.dismiss()
        }
        messageDialog.show()
    }

}
