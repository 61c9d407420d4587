/*
 * Activity base class. It sets the content view through data binding and creates the ViewModel,
 * then calls initView, observeData and initListener in that order. Finally it routes the
 * ViewModel's loading events to showLoading and dismissLoading.
 */
package com.obnevex.jetpackmvvm.base.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.viewbinding.ViewBinding
import com.obnevex.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * Activity 基类：布局绑定、ViewModel，以及子类依次实现的 initView / observeData / initListener
 */
abstract class BaseVmActivity<VM : BaseViewModel, VB : ViewBinding> : AppCompatActivity() {

    lateinit var mViewModel: VM

    lateinit var mDataBinding: VB

    abstract fun getLayoutId(): Int

    abstract fun initVM(): VM

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun observeData()

    open fun initListener() {
    }

    abstract fun showLoading(message: String)

    abstract fun dismissLoading()

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<ViewDataBinding>(this, getLayoutId())
        // LiveData bound in the layout updates the views only with a lifecycle owner.
        binding.lifecycleOwner = this
        // Unchecked cast: VB must be the binding class generated for getLayoutId(). Otherwise a
        // ClassCastException appears at the first typed use of mDataBinding, not here.
        mDataBinding = binding as VB
        // initVM runs after the binding exists and before initView, so initView can use both
        // mDataBinding and mViewModel.
        mViewModel = initVM()
        initView(savedInstanceState)
        observeData()
        initListener()
        // The activity is the lifecycle owner, so the loading callbacks only arrive while it is at
        // least started and stop after it is destroyed.
        mViewModel.loadingChange.showDialog.observe(this) { showLoading(it) }
        mViewModel.loadingChange.dismissDialog.observe(this) { dismissLoading() }
    }
}
