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

/**
 * Paged withdrawal history. When viewModel.page is 1 the list is replaced; any later page is
 * appended.
 */
class WithdrawalRecordFragment : BaseVbFragment<WithdrawalRecordViewModel, FragmentWithdrawalRecordBinding>() {
    private val recordAdapter = WithdrawalRecordAdapter(arrayListOf())
    /**
     * This starts true and is updated from each page's hasNextPage.
     */
    private var hasMore = true
    override fun createViewModel(): WithdrawalRecordViewModel = getViewModel()

    override fun getLayoutId(): Int = R.layout.fragment_withdrawal_record

    override fun initView(savedInstanceState: Bundle?) {
        mViewBinding.recyclerView.adapter = recordAdapter
        mViewBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())

        mViewBinding.imageBack.setOnClickListener {
            findNavController().popBackStack()
        }
        with(mViewBinding.refreshLayout) {
            E(true)
            q0(hasMore)
        }

        recordAdapter.e1(R.layout.layout_empty)
    }

    override fun initObserver() {
        viewModel.errorMessage.observe(this) {
            showErrorMessage(it)
        }
        viewModel.withdrawalRecordLiveData.observe(this) {
            if (it.isSuccess) {
                applyPage(it.getOrNull())
            }

            // On failure, whether page 1 was requested decides between the refresh branch and the
            // load-more branch.
            if (it.exceptionOrNull() != null) {
                if (viewModel.page == 1) {
                    mViewBinding.refreshLayout.l(false)
                } else {
                    mViewBinding.refreshLayout.I(false)
                }
            }
        }
    }

    private fun applyPage(pageVO: PageVO<WithdrawalRecordVO>?) {
        if (viewModel.page == 1) {
            recordAdapter.T().clear()
            // A null page or list on page 1 empties the list, which leaves the empty layout
            // showing.
            recordAdapter.T().addAll(pageVO?.list ?: arrayListOf())
            mViewBinding.refreshLayout.l(true)
        } else {
            recordAdapter.T().addAll(pageVO?.list ?: arrayListOf())
            mViewBinding.refreshLayout.I(true)
        }
        recordAdapter.notifyDataSetChanged()

        // A null page leaves hasMore unchanged.
        if (pageVO == null) return
        // A null hasNextPage counts as the last page.
        if (pageVO.hasNextPage == true) {
            hasMore = true
            mViewBinding.refreshLayout.b(false)
        } else {
            hasMore = false
            mViewBinding.refreshLayout.b(true)
        }
    }

    override fun initData() {
        viewModel.loadWithdrawalPage(1)
    }

    override fun initListener() {
        mViewBinding.refreshLayout.U {
            // Resetting to 1 makes applyPage replace the list rather than append to it.
            viewModel.page = 1
            viewModel.loadWithdrawalPage()
        }

        mViewBinding.refreshLayout.r0 {
            // The page is incremented before loading, so both success and failure handling take
            // the page > 1 branch.
            viewModel.page++
            viewModel.loadWithdrawalPage()
        }
    }
}
