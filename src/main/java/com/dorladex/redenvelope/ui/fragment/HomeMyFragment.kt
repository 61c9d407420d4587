/*
 * Shows the personal tab: a sound switch tied to the stored app settings record, plus buttons that
 * go to the withdrawal and popularity screens, open web pages or check for an app upgrade. The
 * switch and the record flow both ways. observeData pushes each emitted AppEntity's soundStatus
 * into the switch, and the switch's change listener writes the new state back to the database
 * through the activity-shared RedEnvelopeViewModel. initView gives the layout binding the shared
 * login view model and a ClickHandler whose methods the layout calls.
 */
package com.dorladex.redenvelope.ui.fragment

import android.content.Intent
import android.os.Bundle
import app.chat.model.HomeMyViewModel
import app.chat.model.UserLoginViewModel
import app.databinding.FragmentHomeMyBinding
import com.tencent.bugly.beta.Beta
import com.dorladex.redenvelope.R
import com.dorladex.redenvelope.app.base.BaseDbFragment
import com.dorladex.redenvelope.model.entity.AppEntity
import com.dorladex.redenvelope.ui.activity.WebViewActivity
import com.dorladex.redenvelope.ui.vm.RedEnvelopeViewModel
import androidx.navigation.fragment.NavHostFragment
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class HomeMyFragment : BaseDbFragment<HomeMyViewModel, FragmentHomeMyBinding>() {
    private val redEnvelopeViewModel: RedEnvelopeViewModel by sharedViewModel()
    private val userViewModel: UserLoginViewModel by sharedViewModel()
    override fun initVM(): HomeMyViewModel {
        return getViewModel()
    }

    override fun observeData() {
        viewModel.toast.observe(this) { showToast(it) }
        // Each emission of the settings record resets the switch, so it shows the stored value
        // once the record loads and after each change.
        redEnvelopeViewModel.appEntityLiveData.observe(this) { appEntity: AppEntity ->
            mDataBinding.switchSound.setChecked(appEntity.soundStatus, true)
        }
    }

    override fun initListener() {
        mDataBinding.switchSound.setOnCheckedChangeListener { isSoundOn: Boolean ->
            updateSoundStatus(
                isSoundOn
            )
        }
    }

    /**
     * Changes the current LiveData object in place and then saves it. If no record has loaded yet
     * and the value is null, the toggle is not saved.
     */
    private fun updateSoundStatus(soundStatus: Boolean) {
        val appEntity = redEnvelopeViewModel.appEntityLiveData.value
        if (appEntity != null) {
            appEntity.soundStatus = soundStatus
            redEnvelopeViewModel.updateAppEntityDB(appEntity)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDataBinding.shareViewModel = userViewModel
        mDataBinding.fragmentData = ClickHandler()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_home_my
    }

    override fun loadData() {}
    /**
     * An inner class, so its methods can reach the fragment for navigation and context. The layout
     * calls them through the fragmentData binding variable.
     */
    inner class ClickHandler {
        fun openWithdrawal() {
            // The controller is found from this fragment's nav host, and navigate throws if the
            // action id is not valid from the current destination.
            NavHostFragment.findNavController(this@HomeMyFragment)
                .navigate(R.id.action_homeFragment_to_withdrawalFragment)
        }

        fun openPopularity() {
            NavHostFragment.findNavController(this@HomeMyFragment)
                .navigate(R.id.action_homeFragment_to_popularityFragment)
        }

        fun openPrivacyPolicy() {
            val intent = Intent(context, WebViewActivity::class.java)
            // The page address goes to WebViewActivity under the webUrl extra key.
            intent.putExtra(
                "webUrl",
                "https://cdn.app.example/redPacket/PrivacyPolicy.html"
            )
            requireContext().startActivity(intent)
        }

        fun openUserAgreement() {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra(
                "webUrl",
                "https://cdn.app.example/redPacket/UserAgreement.html"
            )
            requireContext().startActivity(intent)
        }

        fun checkUpdate() {
            // Starts an upgrade check through the upgrade library's Beta entry point.
            Beta.checkUpgrade(true, true)
        }
    }
}
