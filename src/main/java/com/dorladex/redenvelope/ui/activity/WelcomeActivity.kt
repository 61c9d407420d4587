/*
 * Shows the welcome screen and waits for the stored user-agreement flag from DataStoreViewModel.
 * When the flag is true, it posts an "initSdk" event and opens MainActivity. When no flag is
 * stored yet, it shows an agreement dialog that cannot be dismissed, and the dialog's open button
 * saves true. A stored false does nothing.
 */
package com.dorladex.redenvelope.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.asLiveData
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dorladex.redenvelope.ui.dialog.UserAgreementDialog
import com.dorladex.redenvelope.ui.vm.DataStoreViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.lxj.xpopup.XPopup

class WelcomeActivity : AppCompatActivity() {

    private val viewModel by viewModel<DataStoreViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Makes the bars transparent with light status-bar text before the agreement flag is
        // observed.
        ImmersionBar.with(this).run {
            statusBarDarkFont(false)
            transparentNavigationBar()
            init()
        }
        initListener()
    }

    /**
     * asLiveData ties collection to this activity's lifecycle. Once the dialog saves true, the
     * flow emits again and the true branch runs, so the dialog's own click never navigates.
     */
    private fun initListener() = viewModel.isAgreeUserAgreementFlow.asLiveData().observe(this) { value ->
        if (value != null) {
            if (value) {
                // 初始化 SDK
                LiveEventBus.get<Any>("initSdk").post(null)
                startActivity(Intent(this, MainActivity::class.java))
                // Finishing removes the welcome screen, so pressing back in MainActivity does not
                // return here.
                finish()
            }
        } else {
            // 显示用户协议对话框
            XPopup.Builder(this).dismissOnBackPressed(false).dismissOnTouchOutside(false)
                    .asCustom(
                            UserAgreementDialog(this).apply {
                                onOpenClickListener = { viewModel.saveIsAgreeUserAgreement(true) }
                            }
                    ).show()
        }
    }
}
