/*
 * Fragment base class that sets up in two stages. onCreateView inflates the layout through data
 * binding, and onViewCreated sets the lifecycle owner, the ViewModel and the subclass hooks.
 * viewModel survives view recreation on the same fragment instance. As a result, initVM and
 * observeData run once per instance, while initView, initListener and the loading observers run
 * for every new view.
 */
package com.obnevex.jetpackmvvm.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.obnevex.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * Fragment 基类：布局绑定、ViewModel，initView / observeData / initListener 在视图创建后调用，
 * observeData 与 loadData（第一次可见时）每个 Fragment 只调用一次
 */
abstract class BaseVmFragment<VM : BaseViewModel, VB : ViewBinding> : Fragment() {

    lateinit var viewModel: VM

    lateinit var mDataBinding: VB

    /**
     * Per instance; it is cleared on the first onResume, so the sequence resume, pause, resume
     * calls loadData once.
     */
    private var isFirst = true

    abstract fun getLayoutId(): Int

    abstract fun initVM(): VM

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun observeData()

    open fun initListener() {
    }

    abstract fun loadData()

    abstract fun showLoading(message: String)

    abstract fun dismissLoading()

    fun showToast(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // false for attachToParent, because the fragment manager adds the returned root to the
        // container itself.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, getLayoutId(), container, false)
        // Unchecked cast: a VB that does not match the generated binding for getLayoutId() only
        // fails at the first typed use.
        mDataBinding = binding as VB
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // LiveData bound in the layout updates the views only with a lifecycle owner.
        (mDataBinding as ViewDataBinding).lifecycleOwner = viewLifecycleOwner
        // The fragment owns the observers and the first load, so a view made again (back from
        // another screen) registers no second observer and loads nothing again.
        val first = !::viewModel.isInitialized
        if (first) viewModel = initVM()
        initView(savedInstanceState)
        if (first) observeData()
        initListener()
        // Registered again for each view, but tied to viewLifecycleOwner, so observers from an
        // earlier view are removed when that view is destroyed and do not pile up.
        viewModel.loadingChange.showDialog.observe(viewLifecycleOwner) { showLoading(it) }
        viewModel.loadingChange.dismissDialog.observe(viewLifecycleOwner) { dismissLoading() }
    }

    override fun onResume() {
        super.onResume()
        // A fragment recreated after process death is a new instance, so isFirst starts true again
        // and loadData runs once more.
        if (isFirst) {
            isFirst = false
            loadData()
        }
    }
}
