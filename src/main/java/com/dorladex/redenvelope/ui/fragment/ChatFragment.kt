/*
 * Shows a chat message list whose red envelope items open a dialog. Opening an envelope first
 * plays a rewarded video ad, and only after the ad closes is the view model asked to grant it. The
 * resulting event credits the user's balances, moves to a result screen and raises a stored count
 * of claimed envelopes. That count, read back from a data store flow, blocks sending messages
 * until ten envelopes are claimed, while the chatIdle and adIdle flags drop repeated taps.
 */
package com.dorladex.redenvelope.ui.fragment

import android.os.Bundle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.FragmentChatBinding
import app.navigation.chat.ChatFragmentDirections
import app.chat.model.UserLoginViewModel
import com.lxj.xpopup.XPopup
import com.pelvonia.ad.video.VideoManager
import com.gyf.immersionbar.ImmersionBar
import com.dorladex.redenvelope.R
import com.dorladex.redenvelope.app.base.BaseDbFragment
import com.dorladex.redenvelope.model.vo.ChatVO
import com.dorladex.redenvelope.ui.adapter.ChatAdapter
import com.dorladex.redenvelope.ui.dialog.RedEnvelopeDialog
import com.dorladex.redenvelope.ui.vm.ChatViewModel
import com.dorladex.redenvelope.ui.vm.DataStoreViewModel
import com.dorladex.redenvelope.ui.vm.SoundViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ChatFragment : BaseDbFragment<ChatViewModel, FragmentChatBinding>() {
    override fun initVM(): ChatViewModel = getSharedViewModel()

    private val userViewModel: UserLoginViewModel by sharedViewModel()

    private val soundViewModel: SoundViewModel by sharedViewModel()

    private val dataStoreViewModel: DataStoreViewModel by sharedViewModel()

    private val adapter = ChatAdapter(arrayListOf())

    override fun getLayoutId() = R.layout.fragment_chat

    override fun loadData() {}

    /**
     * Cleared when a red envelope tap is handled and set again one second later, so further taps
     * within that second are ignored.
     */
    var chatIdle = true

    /**
     * False while an ad is loading or showing, and set back on ad error or close, so only one ad
     * request runs at a time.
     */
    var adIdle = true

    // 已领取红包的数量
    private var redEnvelopeCount: Int = 0

    override fun initView(savedInstanceState: Bundle?) {
        mDataBinding.proxy = ClickHandler()
        mDataBinding.viewModel = viewModel
        mDataBinding.item = userViewModel

        mDataBinding.messageList.adapter = adapter
        mDataBinding.messageList.layoutManager = LinearLayoutManager(requireContext())
        // Fills the list from the current cached value and scrolls to the last message after
        // layout; later changes arrive through the chatList observer.
        viewModel.chatList.value?.let {
            adapter.data.clear()
            adapter.data.addAll(it)
            adapter.notifyDataSetChanged()

            mDataBinding.messageList.post {
                mDataBinding.messageList.scrollToPosition(adapter.data.size - 1)
            }
        }
    }

    inner class ClickHandler {

        fun goBack() {
            findNavController().popBackStack()
        }

        fun goToWithdrawal() {
            findNavController().navigate(R.id.action_chatFragment_to_withdrawalFragment)
        }

        fun onOpenClick() {
            // Sending stays blocked until the stored claim count reaches ten; with a count of 7
            // the message asks for 3 more envelopes.
            if (redEnvelopeCount < 10) {
                showErrorMessage("需再抢${10 - redEnvelopeCount}个红包后即可发言")
                return
            }

            val userInfo = userViewModel.userLoginInfo.value
            viewModel.sendUserMessage(userInfo)
        }
    }

    private var chatVO: ChatVO? = null

    /**
     * onReward runs when the ad closes, but only if adInfo has supplied an id, with rewardType 1
     * if the ad was clicked and null otherwise. onFail runs on a load error, and a call made while
     * another ad is in progress returns at once.
     */
    private fun loadAdThen(onReward: (adId: String, rewardType: Int?) -> Unit, onFail: () -> Unit) {
        if (!adIdle) return
        adIdle = false

        var adId: String? = null
        var rewardType: Int? = null
        showLoading("广告加载中")
        VideoManager.loadAd(
            activity,
            "shipin-tongchengqunhongbao",
            object : VideoManager.VideoListener {
                override fun adInfo(type: String?, id: String?) {
                    adId = id
                }

                override fun onAdShow() {
                    dismissLoading()
                }

                override fun onError() {
                    dismissLoading()
                    adIdle = true
                    onFail()
                }

                // Closing without an id from adInfo gives no reward and only shows the error
                // message below.
                override fun onClose() {
                    adIdle = true
                    adId?.let {
                        onReward(it, rewardType)
                        return
                    }

                    showErrorMessage("没有获取到广告相关信息，奖励发放失败")
                }

                override fun onAdClicked() {
                    // 点击广告回调
                    rewardType = 1
                }
            }
        )
    }

    private fun showRedEnvelopeDialog(chatVO: ChatVO) {
        val builder = XPopup.Builder(context)
        // 向上偏移导航栏的高度
        builder.offsetY(-ImmersionBar.getNavigationBarHeight(this))
        val redEnvelopeDialog = RedEnvelopeDialog(requireContext())
        redEnvelopeDialog.setHeadAndName(chatVO.head, chatVO.name)
        // The dialog is dismissed and the envelope claimed only after the ad reward, so a failed
        // ad leaves the dialog open for another try.
        redEnvelopeDialog.setOnOpenClickListener {
            loadAdThen(
                onReward = { adId, rewardType ->
                    redEnvelopeDialog.dismiss()
                    viewModel.adReceiveRedEnvelope(adId, rewardType)
                },
                onFail = {
                    showErrorMessage("观看失败")
                }
            )
        }
        builder
            .asCustom(redEnvelopeDialog)
            .show()
    }

    override fun initListener() {
        adapter.setOnRedEnvelopeClickListener {
            lifecycleScope.launch(viewModel.coroutineContext) {
                if (!chatIdle) {
                    return@launch
                }
                chatIdle = false
                // The tapped message is kept so the redEnvelopeEvent observer can pass it to the
                // result screen and mark it received.
                chatVO = it

                showRedEnvelopeDialog(it)
                delay(1000)
                chatIdle = true
            }
        }
    }

    override fun observeData() {
        viewModel.errorMessage.observe(this) {
            showErrorMessage(it)
        }
        viewModel.chatList.observe(this) {
            adapter.data.clear()
            adapter.data.addAll(it)
            // If the list is already at its bottom, it follows new messages by scrolling to the
            // last one; otherwise the reader's scroll position is kept.
            if (mDataBinding.messageList.canScrollVertically(1)) {
                adapter.notifyDataSetChanged()
            } else {
                adapter.notifyDataSetChanged()
                mDataBinding.messageList.smoothScrollToPosition(adapter.data.size - 1)
            }
        }
        viewModel.redEnvelopeEvent.observe(this) {
            // A null event means the claim returned no data, so nothing is credited or counted.
            if (it == null) {
                showErrorMessage("没有获取到红包的数据")
                return@observe
            }

            val item = userViewModel.userLoginInfo
            item.value?.apply {
                // Each reward is added to its matching balance, with a missing reward counted as
                // zero, while a null balance stays null.
                money = money?.plus((it.addRedPacket ?: 0))
                savingPot = savingPot?.plus((it.addSavingBot ?: 0))
                popularValue = popularValue?.plus((it.addPopularValue ?: 0))
                // Popularity is clamped to 0..2500, so 2400 plus 300 becomes 2500 and 100 minus
                // 250 becomes 0.
                if ((popularValue ?: 0) < 0) {
                    popularValue = 0
                } else if ((popularValue ?: 0) > 2500) {
                    popularValue = 2500
                }
            }
            // Reassigning the same object makes the LiveData notify its observers of the changed
            // fields.
            item.value = item.value

            val action = ChatFragmentDirections.actionToGetRedEnvelopeFragment(chatVO, null, it)
            findNavController().navigate(action)
            chatVO?.apply {
                isRedEnvelopeReceive = true
            }
            adapter.notifyDataSetChanged()
            // The stored count stops rising at ten, the value that unlocks sending;
            // redEnvelopeCount itself only changes through the flow observer below.
            if (redEnvelopeCount < 10) {
                dataStoreViewModel.saveRedEnvelopeNum(redEnvelopeCount + 1)
            }
            soundViewModel.playSound(4)
        }

        dataStoreViewModel.redEnvelopeNumFlow.asLiveData().observe(this) {
            // A missing stored value counts as zero claimed envelopes.
            redEnvelopeCount = it ?: 0
        }
    }

}
