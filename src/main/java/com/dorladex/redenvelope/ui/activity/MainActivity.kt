/*
 * Runs the main screen. initView binds the layout, starts the banner ad and the pigBank and answer
 * timers, and observeData wires the LiveData observers. Login info moves from
 * mViewModel.userLoginInfo into loginViewModel. Its token then goes to updateAppEntity, and the
 * returned appEntity token is posted on the "intToken" bus key. countDownFinished links the login
 * data to the pigBank: false restarts pigBankCountDown, and the dialog opened through ClickProxy
 * claims the reward only when it is true.
 */
package com.dorladex.redenvelope.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.navigation.Navigation
import androidx.navigation.findNavController
import app.util.setVisible
import com.lxj.xpopup.XPopup
import app.databinding.ActivityMainBinding
import app.chat.model.UserLoginViewModel
import com.obnevex.jetpackmvvm.ext.setThrowableHandler
import com.pelvonia.ad.AmJyManager
import com.pelvonia.ad.b.BannerManager
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.umeng.socialize.UMShareAPI
import com.dorladex.redenvelope.R
import com.dorladex.redenvelope.app.base.BaseDbActivity
import com.dorladex.redenvelope.ui.dialog.PigBankDialog
import com.dorladex.redenvelope.ui.vm.AnswerViewModel
import com.dorladex.redenvelope.ui.vm.ChatViewModel
import com.dorladex.redenvelope.ui.vm.MainViewModel
import com.dorladex.redenvelope.ui.vm.SoundViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class MainActivity : BaseDbActivity<MainViewModel, ActivityMainBinding>() {

    private val loginViewModel by viewModel<UserLoginViewModel>()
    private val answerViewModel by viewModel<AnswerViewModel>()
    private val soundViewModel by viewModel<SoundViewModel>()
    private val chatViewModel by viewModel<ChatViewModel>()

    override fun initView(savedInstanceState: Bundle?) {
        // Any throwable passed to this handler is rethrown, so those errors crash the app instead
        // of being swallowed.
        setThrowableHandler {
            throw it
        }
        // Both variables must be set before the layout's binding expressions can use viewModel or
        // clickProxy.
        mDataBinding.viewModel = mViewModel
        mDataBinding.clickProxy = ClickProxy()
        initData()
        AmJyManager.cacheAd(this)
        loadBannerAd()
        // Starts the pigBank animation countdown with 7000, in whatever unit
        // pigBankAnimationCountDown expects.
        mViewModel.pigBankAnimationCountDown(7000)
        answerViewModel.initAnswer()
        answerViewModel.initPower()
        answerViewModel.answerKingCountDown()
    }

    override fun initVM(): MainViewModel = getViewModel()

    override fun getLayoutId(): Int = R.layout.activity_main

    private fun loadBannerAd() {
        BannerManager.loadAd(
            this,
            mDataBinding.constraintBannerAd,
            object : BannerManager.BannerListener {
                override fun onAdShow() {

                }

                override fun onAdClicked() {

                }

                // When loading fails, the banner container is hidden so it leaves no empty area.
                override fun onError(msg: String?) {
                    mDataBinding.constraintBannerAd.setVisible(false)
                }

                override fun adInfo(eCPM: String?, eCPMLevel: String?) {

                }

                override fun onClose() {

                }
            })
    }


    override fun observeData() {
        mViewModel.errorMessage.observe(this, {
            showErrorMessage(it)
        })
        // Any event on "loginFailure", whatever its payload, navigates the host fragment to
        // loginFragment.
        LiveEventBus.get<Any>("loginFailure").observe(this, {
            mDataBinding.hostFragment.findNavController().navigate(R.id.loginFragment)
        })

        loginViewModel.userLoginInfo.observe(this, {
            // A null login info or a null receiveAward counts as false, and the countDownFinished
            // observer below then restarts the pigBank countdown.
            mViewModel.countDownFinished.value = it?.receiveAward ?: false
        })

        mViewModel.animationEvent.observe(this, {
            mDataBinding.animationView.playAnimation()
        })
        mViewModel.userLoginInfo.observe(this, {
            // Copying the value into loginViewModel also feeds the observer above, which derives
            // countDownFinished from it.
            loginViewModel.userLoginInfo.value = it
            soundViewModel.playSound(3)
            val token = it?.token
            // Without a token no app entity is requested, and an error message is shown instead.
            if (token != null) {
                mViewModel.updateAppEntity(token)
            } else {
                showErrorMessage("未获取到登陆凭证，请重试")
            }

        })
        mViewModel.appEntity.observe(this, {
            val token = it.userToken
            if (token != null) {
                // The token is published under the "intToken" key for any subscriber of that key.
                LiveEventBus.get<String>("intToken").post(token)
            } else {
                showErrorMessage("未获取到登陆凭证，请重试")
            }
        })
        mViewModel.countDownFinished.observe(this, {
            // Only false restarts the countdown; true leaves it alone so the dialog can claim the
            // reward.
            if (!it) {
                mViewModel.pigBankCountDown()
            }
        })

        chatViewModel.redEnvelopeCount.observe(this, {
            // When the count reaches 3, sound 3 plays and the counter resets to 0, so counts 1, 2,
            // 3 trigger once. The reset value 0 re-enters this observer and does nothing.
            if (it >= 3) {
                soundViewModel.playSound(3)
                chatViewModel.redEnvelopeCount.value = 0
            }
        })
    }

    private fun initData() {

    }


    inner class ClickProxy {
        /**弹出存钱罐dialog*/
        fun showPigBankDialog() {
            XPopup.Builder(this@MainActivity).apply {
                // Shifts the popup up by the navigation bar height.
                offsetY(-ImmersionBar.getNavigationBarHeight(this@MainActivity))
                PigBankDialog(this@MainActivity).apply {
                    setViewModels(loginViewModel, mViewModel)
                    setOnReceiveClickListener {
                        // A null value, meaning not yet set, falls into the else branch just as
                        // false does.
                        when (mViewModel.countDownFinished.value) {
                            true -> {
                                mViewModel.receivePigBank()
                            }
                            else -> {
                                showErrorMessage("还没有到领取时间哦")
                            }
                        }
                    }
                }.also {
                    asCustom(it).show()
                }
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every activity result is also passed on to UMShareAPI.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun onSupportNavigateUp(): Boolean {
        // The super result is ignored; the return value comes only from navigateUp on the
        // host_fragment controller.
        super.onSupportNavigateUp()
        return Navigation.findNavController(this, R.id.host_fragment).navigateUp()

    }
}
