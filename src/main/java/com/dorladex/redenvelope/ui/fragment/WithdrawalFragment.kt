/*
 * Shows withdrawal amounts in a three-column grid, lets the user pick one that still has a
 * remaining count, and submits it. loadData asks the view model for the options, and the
 * withdrawals observer refills the adapter. The chosen index lives in the adapter's
 * selectedPosition, which item clicks set and submit reads. After a submit, the resultCode value
 * becomes the balance in the shared login info, and the options are fetched again.
 */
package com.dorladex.redenvelope.ui.fragment

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.lxj.xpopup.XPopup
import app.databinding.FragmentWithdrawalBinding
import app.redenvelope.adapter.WithdrawalAmountAdapter
import app.chat.model.UserLoginViewModel
import com.gyf.immersionbar.ImmersionBar
import com.dorladex.redenvelope.R
import com.dorladex.redenvelope.app.base.BaseDbFragment
import com.dorladex.redenvelope.ui.dialog.NotesCashWithdrawalDialog
import com.dorladex.redenvelope.ui.vm.WithdrawalViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class WithdrawalFragment : BaseDbFragment<WithdrawalViewModel, FragmentWithdrawalBinding>() {
    /**
     * Obtained with Koin's sharedViewModel, so the instance is shared with other fragments; it is
     * bound to the layout and holds the login info that is read on submit and updated after it.
     */
    private val sharedViewModel: UserLoginViewModel by sharedViewModel()
    private val withdrawalAdapter = WithdrawalAmountAdapter(arrayListOf())

    override fun initVM(): WithdrawalViewModel = getViewModel()

    override fun getLayoutId(): Int = R.layout.fragment_withdrawal

    override fun loadData() {
        viewModel.withdrawDepositQuery()
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDataBinding.viewModel = sharedViewModel
        mDataBinding.clickProxy = ClickHandler()
        mDataBinding.rvRecords.adapter = withdrawalAdapter
        mDataBinding.rvRecords.layoutManager = GridLayoutManager(requireContext(), 3)
    }

    override fun observeData() {
        viewModel.errorMessage.observe(this) {
            showErrorMessage(it)
        }

        viewModel.withdrawals.observe(this) {
            // Clearing first means a null list leaves an empty grid instead of stale items.
            withdrawalAdapter.data.clear()
            it?.let {
                withdrawalAdapter.data.addAll(it)
            }
            // A selection past the end of the new list is dropped.
            if ((withdrawalAdapter.selectedPosition ?: 0) >= withdrawalAdapter.data.size) {
                // For example, a selection at index 4 with a new list of 3 items gives 4 >= 3 and
                // is cleared. A null selection counts as 0, so an empty list sets null again,
                // which changes nothing.
                withdrawalAdapter.selectedPosition = null
            }
            withdrawalAdapter.notifyDataSetChanged()
        }
        viewModel.resultCode.observe(this) {
            val loginInfo = sharedViewModel.userLoginInfo.value
            // The emitted value is taken as the new balance; if no login info is loaded, null is
            // assigned back unchanged.
            loginInfo?.money = it

            // Assigning the same object again still notifies observers, so the bound balance
            // redraws.
            sharedViewModel.userLoginInfo.value = loginInfo

            showSuccessMessage("你的提现已申请成功，稍后可在微信查看是否转账成功")
            // Reloading refreshes the remaining counts after the amount was used.
            viewModel.withdrawDepositQuery()
        }
    }

    override fun initListener() {
        // Only amounts with remaining withdrawal count can be selected
        withdrawalAdapter.setOnItemClickListener { _, _, position ->
            val count = withdrawalAdapter.data[position].count ?: 0
            if (count > 0) {
                withdrawalAdapter.selectedPosition = position
                withdrawalAdapter.notifyDataSetChanged()
            } else {
                // repetition true gives the daily-limit message; false or null gives the overall
                // one.
                if (withdrawalAdapter.data[position].repetition == true) {
                    showErrorMessage("今日没有剩余次数了")
                } else {
                    showErrorMessage("没有剩余次数了")
                }
            }
        }

    }

    inner class ClickHandler {
        fun goBack() {
            findNavController().popBackStack()
        }

        fun showNotesDialog() {
            val builder = XPopup.Builder(context)
            // Moves the popup up by the navigation bar height.
            builder.offsetY(-ImmersionBar.getNavigationBarHeight(this@WithdrawalFragment))
            builder.asCustom(NotesCashWithdrawalDialog(requireContext())).show()
        }

        fun openRecords() {
            findNavController().navigate(R.id.action_withdrawalFragment_to_withdrawalRecordFragment)
        }

        fun submit() {
            val position = withdrawalAdapter.selectedPosition

            position?.let {

                // Sends the current login info, which may be null, with the selected item's id and
                // amount.
                viewModel.withdrawalApplication(
                    sharedViewModel.userLoginInfo.value,
                    withdrawalAdapter.data[it].id,
                    withdrawalAdapter.data[it].money
                )
            } ?: showErrorMessage("请选择需要提现的金额")
        }
    }
}
