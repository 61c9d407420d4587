/*
 * First home page. It fills its layout with its own HomeChatViewModel and four ViewModels shared
 * at activity scope, plus a listener whose methods navigate to other screens. Because the shared
 * ones come from sharedViewModel, every fragment of the same activity that asks for those types
 * sees the same instances and data.
 */
package com.dorladex.redenvelope.ui.fragment

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import app.chat.model.HomeChatViewModel
import app.chat.model.LocationViewModel
import app.chat.model.UserLoginViewModel
import app.databinding.FragmentHomeChatBinding
import com.dorladex.redenvelope.R
import com.dorladex.redenvelope.app.base.BaseDbFragment
import com.dorladex.redenvelope.ui.vm.ChatFamilyViewModel
import com.dorladex.redenvelope.ui.vm.ChatViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * 首页第一页：余额、同城群与家族群的最新消息、系统消息
 */
class HomeChatViewFragment : BaseDbFragment<HomeChatViewModel, FragmentHomeChatBinding>() {
    /**
     * sharedViewModel scopes to the host activity, so the instance outlives this fragment's view
     * and is shared with sibling fragments.
     */
    private val userViewModel: UserLoginViewModel by sharedViewModel()
    private val chatViewModel: ChatViewModel by sharedViewModel()
    private val chatFamilyViewModel: ChatFamilyViewModel by sharedViewModel()
    private val locationViewModel: LocationViewModel by sharedViewModel()

    /**
     * getViewModel scopes this one to the fragment, unlike the shared ones above.
     */
    override fun initVM(): HomeChatViewModel = getViewModel()

    override fun getLayoutId(): Int = R.layout.fragment_home_chat

    override fun initView(savedInstanceState: Bundle?) {
        // The layout reads these through its variables; they are set again each time a new view is
        // created.
        mDataBinding.shareViewModel = userViewModel
        mDataBinding.chatViewModel = chatViewModel
        mDataBinding.chatFamilyViewModel = chatFamilyViewModel
        mDataBinding.locationViewModel = locationViewModel
        // The inner class keeps a reference to the fragment, so findNavController resolves from
        // this fragment's navigation host.
        mDataBinding.homeChatListener = HomeChatListener()
    }

    /**
     * Left empty; BaseVmFragment calls it only on the first resume.
     */
    override fun loadData() {}

    /**
     * 各卡片的点击，用首页的导航动作打开对应页面
     */
    inner class HomeChatListener {
        fun toWithdrawal() {
            // These action ids start at homeFragment. navigate throws IllegalArgumentException if
            // the current destination has no such action, for example after a fast double tap has
            // already navigated away.
            findNavController().navigate(R.id.action_homeFragment_to_withdrawalFragment)
        }

        fun toFamilyChat() {
            findNavController().navigate(R.id.action_homeFragment_to_chatFamilyFragment)
        }

        fun toChat() {
            findNavController().navigate(R.id.action_homeFragment_to_chatFragment)
        }

        fun toSystemNews() {
            findNavController().navigate(R.id.action_homeFragment_to_systemNewsFragment)
        }
    }
}
