package com.dorladex.redenvelope.app.base

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import c.b.a.d.a.b_2
import c.r.a.q.b0.r
import com.obnevex.jetpackmvvm.base.viewmodel.BaseViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * DataBinding形式的基类
 */
abstract class BaseDbActivity<VM : BaseViewModel, DB : ViewDataBinding> : b_2<VM, DB>() {
    private var loadingDialog: r? = null

    override fun i() {
    }

    /**
     * The field is never cleared, so a later call dismisses the same dialog again; a dialog
     * replaced by a newer v call is no longer dismissed here.
     */
    override fun k() {
        if (loadingDialog != null) {
            loadingDialog?.dismiss()
        }
    }

    override fun v(message: String) {
        loadingDialog = r.a_2(this).f(1).h(message).a()
        loadingDialog?.show()
    }

    abstract override fun p(savedInstanceState: Bundle?)

    abstract override fun q(): Int

    /**
     * 显示错误的消息
     *
     * @param errorMessage 错误文案
     */
    fun showErrorMessage(errorMessage: String) {
        val loadViewHelper = r.a_2(this).f(3)
            .h(errorMessage).a()
        // delay suspends, so show below runs first and the dialog stays up 1500 ms; if the
        // activity is destroyed sooner, the scope is cancelled and this dismiss never runs.
        lifecycleScope.launch {
            delay(1500)
            loadViewHelper.dismiss()
        }
        loadViewHelper.show()
    }

    /**
     * 显示成功的消息
     *
     * @param successMessage 成功文案
     */
    fun showSuccessMessage(successMessage: String) {
        val loadViewHelper = r.a_2(this).f(2)
            .h(successMessage).a()
        lifecycleScope.launch {
            delay(1500)
            loadViewHelper.dismiss()
        }
        loadViewHelper.show()
    }

}
