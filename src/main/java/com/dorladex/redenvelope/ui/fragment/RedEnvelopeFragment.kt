/*
 * Runs the app's startup sequence. loadData checks permissions and then logs in by token. When a
 * user comes back, it is stored in the shared login view model, its token is posted on the
 * "intToken" event bus, and red-envelope initialisation starts. Once initialisation reports true,
 * the chat robot is seeded and a splash ad is shown. Every ad outcome that ends the splash
 * navigates to the home fragment, so the order is: permission, login, init, chat robot, ad, home.
 */
package com.dorladex.redenvelope.ui.fragment

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.findNavController
import app.databinding.FragmentRedEnvelopeBinding
import app.chat.model.LocationViewModel
import app.chat.model.UserLoginViewModel
import com.pelvonia.ad.s.SplashManager
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dorladex.redenvelope.R
import com.dorladex.redenvelope.app.base.BaseVbFragment
import com.dorladex.redenvelope.ui.vm.ChatViewModel
import com.dorladex.redenvelope.ui.vm.RedEnvelopeViewModel
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class RedEnvelopeFragment : BaseVbFragment<RedEnvelopeViewModel, FragmentRedEnvelopeBinding>() {

    /**
     * These three view models come from Koin's sharedViewModel, so they are the activity-scoped
     * instances that other fragments in the same activity also receive.
     */
    private val sharedUserViewModel: UserLoginViewModel by sharedViewModel()
    private val chatViewModel: ChatViewModel by sharedViewModel()
    private val sameCityGroupViewModel: LocationViewModel by sharedViewModel()

    override fun initVM(): RedEnvelopeViewModel {
        return getSharedViewModel<RedEnvelopeViewModel>()
    }

    override fun observeData() {
        viewModel.errorMessage.observe(this) { error ->
            showErrorMessage(error)
        }

        viewModel.userLoginLiveData.observe(this) { user ->
            if (user == null) {
                // 自动登录失败，导航到登陆获取用户信息的页面
                findNavController().navigate(R.id.loginFragment)
            } else {
                // Publishing the user here lets other fragments read the login without logging in
                // again.
                sharedUserViewModel.userLoginInfo.value = user
                val token = user.token
                if (token != null) {
                    // The token is posted before initRedEnvelope runs, so bus listeners receive it
                    // before initialisation starts.
                    LiveEventBus.get<String>("intToken").post(token)
                    viewModel.initRedEnvelope()
                } else {
                    showSuccessMessage("没有获取到登陆凭证，请重试")
                }
            }
        }

        // This is a second path into initialisation, used when login completes elsewhere and
        // raises "loginSuccess" instead of going through userLoginLiveData.
        LiveEventBus.get<Any>("loginSuccess").observe(this) {
            viewModel.initRedEnvelope()
        }

        viewModel.initializedLiveData.observe(this) { isInitialized ->
            if (isInitialized) {
                // phrases and userMap are read at the moment true arrives, so they must already be
                // filled when initializedLiveData emits true.
                chatViewModel.initChatVORobot(viewModel.phrases, viewModel.userMap)
                showSplashAd()
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .transparentNavigationBar()
            .init()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_red_envelope
    }

    override fun loadData() {
        // Both callbacks call tokenLogin, so login goes ahead whether or not location permission
        // is given; only the first callback also requests a location.
        viewModel.checkPermissions(this,{
            sameCityGroupViewModel.requestLocation()
            viewModel.tokenLogin()
        }, {
            showSuccessMessage("没有定位权限将无法定位到相应的同城群")
            viewModel.tokenLogin()
        })
    }

    private fun showSplashAd() {
        SplashManager.loadAd(
            requireContext() as AppCompatActivity,
            mDataBinding.rootLayout,
            R.id.root,
            object : SplashManager.SplashListener {
                // No ad, close and error all lead to the same home navigation, so the user never
                // stays on this screen; the click, show and adInfo callbacks do nothing.
                override fun onNoAd() {
                    findNavController().navigate(R.id.action_redEnvelopeFragment_to_homeFragment)
                }

                override fun onAdClicked() {

                }

                override fun onAdShow() {

                }

                override fun onClose() {
                    findNavController().navigate(R.id.action_redEnvelopeFragment_to_homeFragment)
                }

                override fun onError(error: String?) {
                    findNavController().navigate(R.id.action_redEnvelopeFragment_to_homeFragment)
                }

                override fun adInfo(adType: String?, adId: String?) {

                }

            })
    }
}
