/*
 * Shows a paged list of record messages with pull-to-refresh and load-more. viewModel.page is the
 * shared cursor: refresh sets it to 1 and load-more increments it before each recordMessage call.
 * The observed Result decides between replacing the list (page 1) or appending to it, or, on
 * failure, closing the matching refresh or load-more indicator as failed. Whether more pages exist
 * is read from each page and passed to setNoMoreData.
 */
package com.dorladex.redenvelope.ui.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.FragmentSystemNewsBinding
import app.redenvelope.adapter.SystemNewsAdapter
import androidx.navigation.fragment.findNavController
import com.dorladex.redenvelope.R
import com.dorladex.redenvelope.app.base.BaseVbFragment
import com.dorladex.redenvelope.model.vo.PageVO
import com.dorladex.redenvelope.model.vo.RecordMessageVO
import com.dorladex.redenvelope.ui.vm.SystemNewsViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

class SystemNewsFragment: BaseVbFragment<SystemNewsViewModel, FragmentSystemNewsBinding>() {

    private val adapter = SystemNewsAdapter(arrayListOf())
    /**
     * This flag starts true and is read only in initView; after that, load-more is stopped through
     * setNoMoreData.
     */
    private var hasNextPage: Boolean = true

    override fun initVM(): SystemNewsViewModel {
        return getViewModel<SystemNewsViewModel>()
    }

    override fun observeData() {
        viewModel.errorMessage.observe(this) { error ->
            showErrorMessage(error)
        }
        viewModel.recordMessageLiveData.observe(this) { result ->
            result.onSuccess { handleListPage(it) }
            // On failure the page number picks which indicator to finish, so a failed first page
            // closes the refresh spinner and a failed later page closes the load-more footer.
            result.exceptionOrNull()?.let {
                if (viewModel.page == 1) {
                    mDataBinding.refreshLayout.finishRefresh(false)
                } else {
                    mDataBinding.refreshLayout.finishLoadMore(false)
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDataBinding.imageBack.setOnClickListener {
            findNavController().popBackStack()
        }
        mDataBinding.refreshLayout.apply {
            setEnableRefresh(true)
            setEnableLoadMore(hasNextPage)
        }
        mDataBinding.recyclerView.adapter = adapter
        mDataBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // The empty layout appears whenever the adapter list holds no items, for example after
        // page 1 comes back empty.
        adapter.setEmptyView(R.layout.layout_empty)
    }

    override fun initListener() {
        mDataBinding.refreshLayout.setOnRefreshListener {
            viewModel.page = 1
            viewModel.recordMessage()
        }
        mDataBinding.refreshLayout.setOnLoadMoreListener {
            // The page is incremented before the request, so handleListPage sees a page above 1
            // and appends rather than replaces.
            viewModel.page++
            viewModel.recordMessage()
        }
    }

    override fun loadData() {
        viewModel.recordMessage(1)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_system_news
    }

    /**
     * A null pageVO counts as an empty list, so page 1 still clears the adapter; the method then
     * returns before the no-more-data state changes. Example: page 1 with 10 items and hasNextPage
     * true replaces the list and allows load-more; page 2 with hasNextPage null appends and sets
     * no-more-data.
     */
    private fun handleListPage(pageVO: PageVO<RecordMessageVO>?) {
        if (viewModel.page == 1) {
            adapter.data.clear()
            adapter.data.addAll(pageVO?.list ?: arrayListOf())
            mDataBinding.refreshLayout.finishRefresh(true)
        } else {
            adapter.data.addAll(pageVO?.list ?: arrayListOf())
            mDataBinding.refreshLayout.finishLoadMore(true)
        }
        adapter.notifyDataSetChanged()
        pageVO ?: return
        // Only an explicit true keeps load-more open; false or null both end paging.
        if (pageVO.hasNextPage == true) {
            hasNextPage = true
            mDataBinding.refreshLayout.setNoMoreData(false)
        } else {
            hasNextPage = false
            mDataBinding.refreshLayout.setNoMoreData(true)
        }
    }

}
