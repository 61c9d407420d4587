/*
 * Hosts the home screen: a three-page ViewPager2 whose page changes only through the bottom
 * navigation bar, with each tab tap also playing a sound through an activity-scoped view model.
 * The base class calls the overridden hooks, where initView builds the pager that the navigation
 * listener later moves, and loadData starts loading in the activity-shared AnswerViewModel.
 */
package com.dorladex.redenvelope.ui.fragment

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.chat.model.HomeViewModel
import app.databinding.HomeFragmentBinding
import com.gyf.immersionbar.ImmersionBar
import com.dorladex.redenvelope.R
import com.dorladex.redenvelope.app.base.BaseVbFragment
import com.dorladex.redenvelope.ui.vm.AnswerViewModel
import com.dorladex.redenvelope.ui.vm.SoundViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class HomeFragment : BaseVbFragment<HomeViewModel, HomeFragmentBinding>() {
    /**
     * Activity-scoped through Koin, so any fragment in the same activity that asks for it with
     * sharedViewModel gets this same instance and its loaded data.
     */
    private val answerViewModel: AnswerViewModel by sharedViewModel()
    private val soundViewModel: SoundViewModel by sharedViewModel()

    override fun initVM(): HomeViewModel {
        return getViewModel()
    }

    override fun observeData() {
        viewModel.toast.observe(this) { showToast(it) }
    }

    private fun initPager() {
        // Swiping is off, so the page index changes only from the bottom navigation listener
        // below.
        mDataBinding.viewPager.isUserInputEnabled = false
        mDataBinding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                // Positions 0, 1 and 2 match the home, answer and my menu items. The else branch
                // returns an empty Fragment and cannot be reached while getItemCount returns 3.
                return when (position) {
                    0 -> HomeChatViewFragment()
                    1 -> HomeAnswerFragment()
                    2 -> HomeMyFragment()
                    else -> Fragment()
                }
            }

            override fun getItemCount(): Int {
                return 3
            }
        }
    }

    override fun initListener() {
        mDataBinding.bottomNavigation.setOnNavigationItemSelectedListener { item: MenuItem ->
            when (item.itemId) {
                R.id.home -> {
                    mDataBinding.viewPager.currentItem = 0
                    soundViewModel.playSound(1)
                }

                R.id.answer -> {
                    mDataBinding.viewPager.currentItem = 1
                    soundViewModel.playSound(1)
                }

                R.id.my -> {
                    mDataBinding.viewPager.currentItem = 2
                    soundViewModel.playSound(1)
                }
            }
            // Returning true marks the tapped item as selected. This also happens for any id not
            // matched above, which leaves the page unchanged.
            true
        }
        // An enabled callback with an empty body consumes system back presses while this fragment
        // is at least started, so pressing back does nothing here.
        requireActivity().onBackPressedDispatcher.addCallback(this) { }
    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .transparentNavigationBar()
            .init()
        initPager()
    }

    override fun loadData() {
        answerViewModel.loadCompositionLoader()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_home
    }
}
