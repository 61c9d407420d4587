/*
 * Lists withdrawal records page by page inside a refresh layout. Every load goes through
 * recordReturnMoney: loadData asks for page 1, pull-to-refresh resets viewModel.page to 1, and
 * load-more increments it first. The result LiveData carries a Result; applyPage merges a success
 * and a failure only stops the spinner. The view model's page decides both whether rows are
 * replaced or appended and which finish call closes the refresh layout.
 */
package com.dorladex.redenvelope.ui.fragment

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.FragmentWithdrawalRecordBinding
import app.redenvelope.adapter.WithdrawalRecordAdapter
import com.dorladex.redenvelope.R
import com.dorladex.redenvelope.app.base.BaseVbFragment
import com.dorladex.redenvelope.model.vo.PageVO
import com.dorladex.redenvelope.model.vo.WithdrawalRecordVO
import com.dorladex.redenvelope.ui.vm.WithdrawalRecordViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

class WithdrawalRecordFragment : BaseVbFragment<WithdrawalRecordViewModel, FragmentWithdrawalRecordBinding>() {
    private val recordAdapter = WithdrawalRecordAdapter(arrayListOf())
    private var hasMore = true
    override fun initVM(): WithdrawalRecordViewModel = getViewModel()

    override fun getLayoutId(): Int = R.layout.fragment_withdrawal_record

    override fun initView(savedInstanceState: Bundle?) {
        mDataBinding.recyclerView.adapter = recordAdapter
        mDataBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())

        mDataBinding.imageBack.setOnClickListener {
            findNavController().popBackStack()
        }
        with(mDataBinding.refreshLayout) {
            setEnableRefresh(true)
            // hasMore is still true here, since no page has arrived yet.
            setEnableLoadMore(hasMore)
        }

        recordAdapter.setEmptyView(R.layout.layout_empty)
    }

    override fun observeData() {
        viewModel.errorMessage.observe(this) {
            showErrorMessage(it)
        }
        viewModel.withdrawalRecordLiveData.observe(this) {
            if (it.isSuccess) {
                applyPage(it.getOrNull())
            }

            // On failure the page number picks which spinner stops, reporting failure.
            if (it.exceptionOrNull() != null) {
                if (viewModel.page == 1) {
                    mDataBinding.refreshLayout.finishRefresh(false)
                } else {
                    mDataBinding.refreshLayout.finishLoadMore(false)
                }
            }
        }
    }

    private fun applyPage(pageVO: PageVO<WithdrawalRecordVO>?) {
        // Page 1 replaces the rows and any later page appends, so page 3 adds to the rows of pages
        // 1 and 2; a null list adds nothing.
        if (viewModel.page == 1) {
            recordAdapter.data.clear()
            recordAdapter.data.addAll(pageVO?.list ?: arrayListOf())
            mDataBinding.refreshLayout.finishRefresh(true)
        } else {
            recordAdapter.data.addAll(pageVO?.list ?: arrayListOf())
            mDataBinding.refreshLayout.finishLoadMore(true)
        }
        recordAdapter.notifyDataSetChanged()

        // Without a page the no-more-data state stays as it was.
        if (pageVO == null) return
        // A null hasNextPage counts as no more data.
        if (pageVO.hasNextPage == true) {
            hasMore = true
            mDataBinding.refreshLayout.setNoMoreData(false)
        } else {
            hasMore = false
            mDataBinding.refreshLayout.setNoMoreData(true)
        }
    }

    override fun loadData() {
        viewModel.recordReturnMoney(1)
    }

    override fun initListener() {
        mDataBinding.refreshLayout.setOnRefreshListener {
            viewModel.page = 1
            viewModel.recordReturnMoney()
        }

        mDataBinding.refreshLayout.setOnLoadMoreListener {
            // Incrementing before the request makes applyPage see a page above 1, so the results
            // are appended.
            viewModel.page++
            viewModel.recordReturnMoney()
        }
    }
}
