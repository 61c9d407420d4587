/*
 * Shows a family group chat whose red envelopes pay out only after the user watches a rewarded
 * video ad. In onResume the view model starts a job from the current user info and the family
 * users. Its chat list fills the adapter, and its scroll event moves to the newest message.
 * Tapping an envelope opens a dialog, and "open" runs the ad. When the ad closes with an id, the
 * view model is asked for the reward. The reward is added to the shared user info, then the screen
 * moves to a result page and plays a sound. The job is cancelled and cleared on stop, view
 * destruction and detach, so the next onResume starts a new one.
 */
package com.dorladex.redenvelope.ui.fragment

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.FragmentChatFamilyBinding
import app.chat.model.UserLoginViewModel
import app.navigation.chat.ChatFamilyFragmentDirections
import androidx.navigation.fragment.NavHostFragment
import com.lxj.xpopup.XPopup
import com.pelvonia.ad.video.VideoManager
import com.gyf.immersionbar.ImmersionBar
import com.dorladex.redenvelope.R
import com.dorladex.redenvelope.app.base.BaseDbFragment
import com.dorladex.redenvelope.model.vo.ChatFamilyVO
import com.dorladex.redenvelope.ui.adapter.ChatFamilyAdapter
import com.dorladex.redenvelope.ui.dialog.RedEnvelopeDialog
import com.dorladex.redenvelope.ui.vm.ChatFamilyViewModel
import com.dorladex.redenvelope.ui.vm.RedEnvelopeViewModel
import com.dorladex.redenvelope.ui.vm.SoundViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * 家族群
 */
class ChatFamilyFragment : BaseDbFragment<ChatFamilyViewModel, FragmentChatFamilyBinding>() {

    /**
     * Activity-scoped view models, so balance changes made here reach every screen that observes
     * the same user login info.
     */
    private val userViewModel by sharedViewModel<UserLoginViewModel>()
    private val soundViewModel by sharedViewModel<SoundViewModel>()
    private val redEnvelopeViewModel by sharedViewModel<RedEnvelopeViewModel>()
    /**
     * Assigned in initView; observeData and initListener both read it, so it must be set before
     * either runs.
     */
    private lateinit var adapter: ChatFamilyAdapter

    /**
     * 当前点击对象是否加载完成
     */
    var loadComplete = true

    /**
     * False while an ad is loading or showing; only onClose or onError set it back to true.
     */
    var isAdAvailable = true

    /**
     * 当前点击的对象
     */
    private var currentChat: ChatFamilyVO? = null

    override fun initVM(): ChatFamilyViewModel = getViewModel()

    override fun loadData() {
    }

    override fun observeData() {
        viewModel.errorMessage.observe(this) { msg -> showErrorMessage(msg) }
        viewModel.singleEvent.observe(this) {
            // Guards against scrolling to position -1 when the list is empty.
            if (adapter.data.isNotEmpty()) {
                mDataBinding.messageList.scrollToPosition(adapter.data.size - 1)
            }
        }
        viewModel.chatList.observe(this) { list ->
            adapter.data.clear()
            adapter.data.addAll(list ?: arrayListOf())
            // canScrollVertically(1) is false when the list is already at the bottom or fits on
            // screen; only then does it jump to the newest message, so a user reading older
            // messages is not pulled down.
            if (!mDataBinding.messageList.canScrollVertically(1)) {
                adapter.notifyDataSetChanged()
                mDataBinding.messageList.scrollToPosition(adapter.data.size - 1)
            } else {
                adapter.notifyDataSetChanged()
            }
        }

        viewModel.redEnvelopeLiveData.observe(this) { vo ->
            if (vo == null) {
                showErrorMessage("没有获取到红包的数据")
                return@observe
            }
            // The same object is changed in place and set back on the LiveData so observers are
            // notified; if the value is null, nothing is added.
            val data = userViewModel.userLoginInfo
            data.value = data.value?.apply {
                //更新当前用户的红包数据
                money = money?.plus(vo.addRedPacket ?: 0)
                // A null total stays null because of ?.plus, and a missing increment counts as 0.
                savingPot = savingPot?.plus(vo.addSavingBot ?: 0)
                popularValue = popularValue?.plus(vo.addPopularValue ?: 0)
                // Popularity is clamped to 0..2500, e.g. 2400 + 300 becomes 2500 and 10 + (-30)
                // becomes 0.
                if ((popularValue ?: 0) < 0) {
                    popularValue = 0
                } else if ((popularValue ?: 0) > 2500) {
                    popularValue = 2500
                }
            }

            // 显示发放的红包数据
            NavHostFragment.findNavController(this@ChatFamilyFragment)
                .navigate(ChatFamilyFragmentDirections.actionToGetRedEnvelopeFragment(null, currentChat, vo))

            // currentChat was set when the envelope was tapped, so the tapped message is marked
            // received and the whole list is redrawn.
            currentChat?.isRedEnvelopeReceive = true
            adapter.notifyDataSetChanged()

            //播放领取红包的声音
            soundViewModel.playSound(4)

        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference as well as cancelling lets onResume start a fresh job.
        viewModel.job?.cancel()
        viewModel.job = null
    }

    override fun onDetach() {
        super.onDetach()
        viewModel.job?.cancel()
        viewModel.job = null
    }

    override fun onResume() {
        super.onResume()
        // Skips starting a second job while one is still held.
        if (viewModel.job != null) {
            return
        }
        // Passes whatever user info is loaded at this moment, which may be null.
        viewModel.job = viewModel.initViewData(userViewModel.userLoginInfo.value, redEnvelopeViewModel.familyUsers)
    }

    override fun onStop() {
        super.onStop()
        viewModel.job?.cancel()
        viewModel.job = null
    }

    override fun initListener() {
        adapter.setRedEnvelopeClickListener { vo ->
            // 加载完成后才能点击
            lifecycleScope.launch(viewModel.coroutineContext) {
                if (!loadComplete) {
                    return@launch
                }
                loadComplete = false
                currentChat = vo
                // 显示红包弹窗，
                showRedEnvelopeDialog(vo)
                delay(1000)
                loadComplete = true
            }
        }
        adapter.setAnswerClickListener {
            // The item is marked answered and redrawn before navigating, so it shows as done on
            // return.
            it.isAnswerComplete = true
            adapter.notifyDataSetChanged()
            NavHostFragment.findNavController(this@ChatFamilyFragment)
                .navigate(ChatFamilyFragmentDirections.actionToAnswerFragment(AnswerFragment.AnswerEnum.FAMILY))
        }
    }

    private fun showRedEnvelopeDialog(chatFamilyVO: ChatFamilyVO) {
        // The negative Y offset by the navigation bar height lifts the popup above the navigation
        // bar.
        XPopup.Builder(context)
            .offsetY(- ImmersionBar.getNavigationBarHeight(this))
            .asCustom(RedEnvelopeDialog(requireContext()).apply {
                setHeadAndName(chatFamilyVO.head, chatFamilyVO.name)
                // Both ad outcomes dismiss the dialog; only the reward path asks the view model to
                // grant the envelope.
                setOnOpenClickListener {
                    // 观看完广告领取奖励信息
                    loadRewardAd({adId, behavior->
                        dismiss()
                        viewModel.adReceiveRedEnvelope(adId, behavior)
                    },{
                        dismiss()
                        showErrorMessage("观看失败")
                    })
                }
            })
            .show()
    }

    /**
     * 查看广告， 处理红包领取的操作
     */
    private fun loadRewardAd(onReward:(adId:String, behavior: Int?)->Unit, onFail:()->Unit) {
        // If an ad is already in progress, the request is dropped and neither callback runs, so
        // the dialog stays open.
        if (!isAdAvailable) {
            return
        }
        isAdAvailable = false
        // These are filled in by the listener callbacks; adClicked becomes 1 after a click and is
        // otherwise passed on as null.
        var adId:String? = null
        var adClicked:Int? = null
        // 显示弹出窗口
        showLoading("广告加载中")
        // 加载广告
        VideoManager.loadAd(activity, "shipin-jiazuqunhongbao", object : VideoManager.VideoListener {
            override fun adInfo(adName: String?, id: String?) {
               adId = id
            }
            override fun onAdShow() {
                dismissLoading()
            }
            override fun onClose() {
                isAdAvailable = true
                // The reward runs only when the ad closes, and only if adInfo gave an id;
                // otherwise an error message is shown.
                adId?.let { onReward(it, adClicked) }?: showErrorMessage("没有获取到广告相关信息，奖励发放失败")

            }
            override fun onAdClicked() {
                adClicked = 1
            }
            override fun onError() {
                // 错误处理
                dismissLoading()
                // Resets the flag so the user can try the ad again after a failure.
                isAdAvailable = true
                onFail()
            }
        })
    }


    /**
     * 监听所有的点击
     */
    inner class NavigationHandler {
        /**
         * Bound to the layout as its proxy in initView, so the layout's click handlers call these
         * methods.
         */
        fun popBack() {
            NavHostFragment.findNavController(this@ChatFamilyFragment).popBackStack()
        }

        fun navigateToWithdrawal() {
            NavHostFragment.findNavController(this@ChatFamilyFragment)
                .navigate(R.id.action_chatFamilyFragment_to_withdrawalFragment)
        }
    }

    override fun getLayoutId() = R.layout.fragment_chat_family

    override fun initView(savedInstanceState: Bundle?) {
        mDataBinding.proxy = NavigationHandler()
        mDataBinding.viewModel = viewModel
        mDataBinding.item = userViewModel
        // The adapter gets the user info as it is when the view is created.
        adapter = ChatFamilyAdapter(arrayListOf(), userViewModel.userLoginInfo.value)
        mDataBinding.messageList.adapter = adapter
        mDataBinding.messageList.layoutManager = LinearLayoutManager(requireContext())
    }
}
