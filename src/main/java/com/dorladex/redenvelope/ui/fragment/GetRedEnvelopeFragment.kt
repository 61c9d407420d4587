/*
 * Shows a received red envelope and a list of its records, fed by a fragment-level view model and
 * two view models shared with the hosting activity. The chat, family chat and envelope come from
 * navigation arguments and are handed straight to the layout through data binding. Loading sends
 * the shared user map, the current login info and the envelope to the view model. The view model's
 * list and error streams drive the record adapter and error display.
 */
package com.dorladex.redenvelope.ui.fragment

import android.os.Bundle
import androidx.lifecycle.observe
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.FragmentGetRedEnvelopeBinding
import app.redenvelope.adapter.RedEnvelopeRecordAdapter
import app.navigation.chat.GetRedEnvelopeFragmentArgs
import app.chat.model.UserLoginViewModel
import com.dorladex.redenvelope.R
import com.dorladex.redenvelope.app.base.BaseDbFragment
import com.dorladex.redenvelope.ui.vm.GetRedEnvelopeViewModel
import com.dorladex.redenvelope.ui.vm.RedEnvelopeViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class GetRedEnvelopeFragment : BaseDbFragment<GetRedEnvelopeViewModel, FragmentGetRedEnvelopeBinding>() {

    private  val  navArgs by navArgs<GetRedEnvelopeFragmentArgs>()
    private val redEnvelopeViewModel by sharedViewModel<RedEnvelopeViewModel>()
    private val userViewModel by sharedViewModel<UserLoginViewModel>()
    /**
     * The adapter keeps one list instance for its whole life; the observer refills it in place.
     */
    private val adapter = RedEnvelopeRecordAdapter(arrayListOf())

    override fun getLayoutId(): Int =
            R.layout.fragment_get_red_envelope

    override fun initVM(): GetRedEnvelopeViewModel =
            getViewModel()

    override fun observeData() {

        viewModel.errorMessage.observe(this) {
            showErrorMessage(it)
        }

        viewModel.redEnvelopeList.observe(this) {
            // Each emission replaces the whole list: five shown records followed by an emission of
            // three leave three rows.
            adapter.data.clear()
            adapter.data.addAll(it)
            adapter.notifyDataSetChanged()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDataBinding.click = ClickHandler()
        mDataBinding.chat = navArgs.chatVO
        mDataBinding.chatFamily = navArgs.chatFamilyVO
        mDataBinding.redEnvelope = navArgs.redEnvelopeVO
        // The whole shared view model is bound so the layout can read login state from it.
        mDataBinding.shareViewModel = userViewModel

        mDataBinding.recyclerView.adapter = adapter
        mDataBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())

    }

    /**
     * The login info is read once as a snapshot, so it is null here if not yet loaded, and later
     * changes are not passed on.
     */
    override fun loadData() {
        // The last argument is true only when no family chat was passed in.
        viewModel.initRobotRedEnvelope(redEnvelopeViewModel.userMap,userViewModel.userLoginInfo.value,navArgs.redEnvelopeVO,navArgs.chatFamilyVO == null)
    }

    /**
     * Inner class so its handlers can reach the fragment's nav controller; the layout calls them
     * through the binding.
     */
    inner class ClickHandler {
        fun openWithdrawal(){
            findNavController().navigate(R.id.action_getRedEnvelopeFragment_to_withdrawalFragment)
        }

        fun openPopularity(){
            findNavController().navigate(R.id.action_getRedEnvelopeFragment_to_popularityFragment)
        }

        fun goBack(){
            findNavController().popBackStack()
        }
    }
}
