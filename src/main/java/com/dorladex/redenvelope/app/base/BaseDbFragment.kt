package com.dorladex.redenvelope.app.base

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import c.b.a.d.b.a_2
import c.r.a.q.b0.r
import com.obnevex.jetpackmvvm.base.viewmodel.BaseViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class BaseDbFragment<VM : BaseViewModel, DB : ViewDataBinding> : a_2<VM, DB>() {
    private var loadingDialog: r? = null

    override fun o() {
    }

    override fun p() {
        if (loadingDialog != null) {
            loadingDialog?.dismiss()
        }
    }

    override fun B(message: String) {
        // context is null while the fragment is detached; the check is what makes the !! below
        // safe, and no dialog is shown then.
        if (null != context) {
            loadingDialog = r.a_2(context!!).f(1).h(message).a()
            loadingDialog?.show()
        }

    }

    abstract override fun u(savedInstanceState: Bundle?)

    abstract override fun t(): VM

    abstract override fun v(): Int

    abstract override fun w()
    /**
     * 显示错误的消息
     *
     * @param errorMessage 错误文案
     */
    fun showErrorMessage(
        errorMessage: String,
        block:  () -> Unit = { }
    ) {
        if (null != context) {
            val loadViewHelper = r.a_2(context!!).f(3)
                .h(errorMessage).a()
            // block runs only after the dismiss, 1500 ms later; if lifecycleScope is cancelled
            // first, neither runs.
            lifecycleScope.launch(r().b()) {
                delay(1500)
                loadViewHelper.dismiss()
                block()
            }
            loadViewHelper.show()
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
        // With no context nothing is shown and block is never called.
        if (null != context) {
            val loadViewHelper = r.a_2(context!!).f(2)
                .h(successMessage).a()
            lifecycleScope.launch(r().b()) {
                delay(1500)
                loadViewHelper.dismiss()
                block()
            }
            loadViewHelper.show()
        }
    }

    /**
     * Only the loading dialog is tracked; error and success dialogs rely on their own delayed
     * dismiss.
     */
    override fun onDetach() {
        super.onDetach()
        loadingDialog?.apply {
            this.dismiss()
        }
    }

}
