/*
 * Runs a WeChat sign-in screen: a tap sends an auth request, and a code posted on the
 * "wxLoginCode" bus event goes to the view model's login along with the device's Android ID. The
 * login info is copied into the activity-scoped model, and its token starts updateAppEntity. The
 * entity's user token is then posted on the bus, and "loginSuccess" is posted before the screen
 * pops. A missing token at either step shows a retry message instead.
 */
package com.dorladex.redenvelope.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import app.chat.model.UserLoginViewModel
import app.constant.WxApiHolder
import app.databinding.LoginFragmentBinding
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.dorladex.redenvelope.R
import com.dorladex.redenvelope.app.base.BaseDbFragment
import com.dorladex.redenvelope.ui.activity.WebViewActivity
import com.dorladex.redenvelope.ui.vm.LoginViewModel
import androidx.navigation.fragment.findNavController
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class LoginFragment : BaseDbFragment<LoginViewModel, LoginFragmentBinding>() {

    // Shared with the hosting activity so other screens see the login result
    private val sharedModel: UserLoginViewModel by sharedViewModel()

    override fun getLayoutId(): Int = R.layout.fragment_login

    override fun initVM(): LoginViewModel = getViewModel()

    override fun observeData() {

        viewModel.errorMessage.observe(this) { errMsg ->
            showErrorMessage(errMsg)
        }

        viewModel.userLoginInfo.observe(this) {
            // The shared value is set even when the info or its token is null, so observers of the
            // activity model also see failed attempts.
            sharedModel.userLoginInfo.value = it
            it?.token?.let { token ->
                viewModel.updateAppEntity(token)
            } ?: showSuccessMessage("未获取到登陆凭证，请重试")
        }

        viewModel.appEntity.observe(this) {
            it.userToken?.let { token ->
                LiveEventBus.get<String>("intToken").post(token)
                // The "loginSuccess" post and the back navigation run in the callback passed to
                // showSuccessMessage, not straight after the token post.
                showSuccessMessage("登陆成功") {
                    LiveEventBus.get<Any>("loginSuccess").post(null)
                    findNavController().popBackStack()
                }
            } ?: showSuccessMessage("未获取到登陆凭证，请重试")
        }

        // Each code posted to this event starts its own login call, so a repeated post triggers a
        // repeated login.
        LiveEventBus.get<String>("wxLoginCode").observe(this) { code ->
            val androidId = Settings.Secure.getString(
                requireContext().contentResolver, Settings.Secure.ANDROID_ID
            )
            viewModel.login(code, androidId)
        }
    }

    override fun initListener() {

    }

    override fun loadData() {}

    override fun initView(savedInstanceState: Bundle?) {
        // Binding both objects lets the layout call ClickHandler methods and read agree.
        mDataBinding.click = ClickHandler()
        mDataBinding.viewModel = viewModel
    }

    inner class ClickHandler {

        fun toggleAgreement() {
            // agree must already hold a value, or the !! throws.
            viewModel.agree.value = !viewModel.agree.value!!
        }

        fun loginWithWeChat() {
            // Only an explicit false blocks the request; a null agree value lets it through.
            if (viewModel.agree.value == false) {
                showSuccessMessage("请先阅读并勾选同意用户协议与隐私政策")
                return
            }
            val req = SendAuth.Req()
            req.scope = "snsapi_userinfo"
            req.state = "wechat_sdk_demo_test"
            // With a null wxApi, nothing is sent and no message is shown.
            WxApiHolder.wxApi?.sendReq(req)
        }

        /**
         * The page address reaches WebViewActivity through the "webUrl" extra; openUserAgreement
         * differs only in that URL.
         */
        fun openPrivacyPolicy() {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("webUrl", "https://cdn.app-host.example/redPacket/PrivacyPolicy.html")
            requireContext().startActivity(intent)
        }

        fun openUserAgreement() {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("webUrl", "https://cdn.app-host.example/redPacket/UserAgreement.html")
            requireContext().startActivity(intent)
        }
    }
}
