/*
 * Runs the home screen: it shows today's integral ranking in a list and offers buttons for the
 * answer tip, reward, last winners, WeChat sharing and entering the answer game. loadData asks
 * HomeAnswerViewModel for today's and yesterday's rankings. Each ranking is passed back with the
 * user map of the shared RedEnvelopeViewModel to build integral results, and today's list then
 * refills the adapter. A successful share reloads the red packet user, whose value is written into
 * the shared login info. Entering the game either spends 5 physical power or, below that, requires
 * watching a rewarded ad first.
 */
package com.dorladex.redenvelope.ui.fragment

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.FragmentHomeAnswerBinding
import app.redenvelope.adapter.HomeAnswerAdapter
import app.navigation.chat.HomeFragmentDirections
import app.chat.model.UserLoginViewModel
import androidx.navigation.fragment.NavHostFragment
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.lxj.xpopup.XPopup
import com.pelvonia.ad.video.VideoManager
import com.gyf.immersionbar.ImmersionBar
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.dorladex.redenvelope.R
import com.dorladex.redenvelope.app.base.BaseDbFragment
import com.dorladex.redenvelope.ui.dialog.AnswerTipDialog
import com.dorladex.redenvelope.ui.dialog.LastWinningDialog
import com.dorladex.redenvelope.ui.dialog.RewardDialog
import com.dorladex.redenvelope.ui.dialog.ShareDialog
import com.dorladex.redenvelope.ui.vm.AnswerViewModel
import com.dorladex.redenvelope.ui.vm.HomeAnswerViewModel
import com.dorladex.redenvelope.ui.vm.RedEnvelopeViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.util.ArrayList

/**
 * @Description: 首页
 */
class HomeAnswerFragment : BaseDbFragment<HomeAnswerViewModel, FragmentHomeAnswerBinding>() {

    /**
     * Obtained with sharedViewModel, so these three instances belong to the host activity and are
     * shared with other fragments of that activity.
     */
    private val redEnvelopeViewModel by sharedViewModel<RedEnvelopeViewModel>()
    private val userViewModel by sharedViewModel<UserLoginViewModel>()
    private val answerViewModel by sharedViewModel<AnswerViewModel>()
    /**
     * Starts with an empty list; the integralToday observer replaces its contents in place.
     */
    private val adapter = HomeAnswerAdapter(ArrayList())
    /**
     * Guards loadAdThenRun so only one ad request runs at a time; it is cleared again when the ad
     * closes or fails.
     */
    var canLoadAd: Boolean = true



    override fun initVM(): HomeAnswerViewModel = getViewModel()


    override fun observeData() {
        viewModel.errorMessage.observe(this, Observer { s ->
            showToast(s)
        })
        viewModel.rankingToday.observe(this, Observer {
            // The true flag marks this result as today's; yesterday's conversion below passes
            // false.
            viewModel.getIntegralVOResult(redEnvelopeViewModel.userMap, it, true)
        })
        viewModel.rankingYesterday.observe(this, Observer {
            viewModel.getIntegralVOResult(redEnvelopeViewModel.userMap, it, false)
        })
        viewModel.integralToday.observe(this, Observer {
            // Clearing before adding means a null result leaves the list empty rather than showing
            // stale rows.
            adapter.data.clear()
            if (it != null) adapter.data.addAll(it)
            adapter.notifyDataSetChanged()
        })
        viewModel.redPacketUser.observe(this, Observer {
            val value = userViewModel.userLoginInfo.value
            // A null count is stored as 0; if no login info is loaded, nothing is changed, but the
            // toast below still shows.
            value?.popularValue = it ?: 0
            // Assigning the same object back to the LiveData is what notifies observers, such as
            // the binding that uses it as shareViewModel.
            userViewModel.userLoginInfo.value = value
            showToast("分享成功")
        })
    }

    override fun getLayoutId(): Int = R.layout.fragment_home_answer

    override fun initView(savedInstanceState: Bundle?) {
        // Layout click handlers call into ClickProxy, and the layout reads answerViewModel and
        // userViewModel directly.
        mDataBinding.clickProxy = ClickProxy()
        mDataBinding.answerViewModel = answerViewModel
        mDataBinding.shareViewModel = userViewModel
        mDataBinding.recyclerView.adapter = adapter
        mDataBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())

    }

    override fun loadData(){
        // Both loads report back through the rankingToday and rankingYesterday observers in
        // observeData, not through return values.
        viewModel.loadIntegralRakingToday()
        viewModel.loadIntegralRakingYesterday()
    }

    inner class ClickProxy {
        fun showAnswerTip() {
            // A negative offset equal to the navigation bar height lifts the popup above that bar;
            // the other dialogs here use the same offset.
            XPopup.Builder(context).apply { offsetY(-ImmersionBar.getNavigationBarHeight(this@HomeAnswerFragment)) }
                .asCustom(AnswerTipDialog(requireContext())).show()
        }

        fun shareWeiXinClick() {
            val dictionaryVO = redEnvelopeViewModel.dictionaryLiveData.value
            // A missing download URL becomes an empty string before it is encoded into the QR code.
            val qrCodeResult = dictionaryVO?.downloadUrl ?: ""
            // Encodes the URL into a 600 by 600 pixel QR bitmap each time the dialog is opened.
            val qrCode = BarcodeEncoder().encodeBitmap(qrCodeResult, BarcodeFormat.QR_CODE, 600, 600)
            XPopup.Builder(context).apply { offsetY(-ImmersionBar.getNavigationBarHeight(this@HomeAnswerFragment)) }
                .asCustom(ShareDialog(requireContext()).apply {
                    setQrCode(qrCode)
                    // Type 1 shares to a WeChat chat and type 2 to WeChat Moments; see share
                    // below.
                    setOnShareWXListener { share(1) }
                    setOnCircleFriendsListener { share(2) }
                }).show()
        }

        private fun share(type: Int) {
            val dictionaryVO = redEnvelopeViewModel.dictionaryLiveData.value
            // The shared link, title, description and app icon thumbnail are all built fresh from
            // the current LiveData values on each share.
            val web = UMWeb(dictionaryVO?.downloadUrl)
            val image =
                UMImage(context, BitmapFactory.decodeResource(resources, R.mipmap.cmgame_app_icon))
            image.compressFormat = Bitmap.CompressFormat.PNG
            // 缩略图
            web.setThumb(image)
            // 标题
            web.title = "同城领红包"
            // 描述
            web.description =
                (userViewModel.userLoginInfo.value?.nickname ?: "") + "邀请您加入红包同城群，领取18元红包"

            // Any type other than 1 or 2 also falls back to a WeChat chat.
            val shareType = when (type) {
                1 -> {
                    SHARE_MEDIA.WEIXIN
                }
                2 -> {
                    SHARE_MEDIA.WEIXIN_CIRCLE
                }
                else -> {
                    SHARE_MEDIA.WEIXIN
                }
            }
            // 分享操作
            ShareAction(activity)
                .setPlatform(shareType)
                .setCallback(object : UMShareListener {
                    override fun onStart(platform: SHARE_MEDIA?) {

                    }

                    override fun onResult(platform: SHARE_MEDIA?) {
                        // The success toast is not shown here; it appears when this reload
                        // delivers a value to the redPacketUser observer.
                        viewModel.loadRedPacketUser()
                    }

                    override fun onError(platform: SHARE_MEDIA?, throwable: Throwable?) {
                        showToast("分享失败")
                    }

                    override fun onCancel(platform: SHARE_MEDIA?) {
                        showToast("分享已取消")
                    }
                })
                .withMedia(web)
                .share()

        }

        fun showReward() {
            XPopup.Builder(context).apply { offsetY(-ImmersionBar.getNavigationBarHeight(this@HomeAnswerFragment)) }
                .asCustom(RewardDialog(requireContext())).show()
        }

        fun showLastWinning() {
            // Yesterday's integral list is not observed; it stays null until the rankingYesterday
            // result has been converted, so an early tap only shows a wait message.
            val value = viewModel.integralYesterday.value
            if (value == null) {
                showToast("数据还未准备好，请稍等")
            } else {
                XPopup.Builder(context).apply { offsetY(-ImmersionBar.getNavigationBarHeight(this@HomeAnswerFragment)) }
                    .asCustom(LastWinningDialog(requireContext()).apply { setData(value) }).show()
            }
        }

        /**
         * Nothing happens while answerEntity or its physicalPower is null. Below 5 the user
         * watches an ad and then enters without spending power; at 5 or more, 5 is deducted (e.g.
         * 12 becomes 7) before navigating.
         */
        fun openAnswerPrepareFragment() {
            val value = answerViewModel.answerEntity.value
            if (value != null) {
                value.physicalPower?.let {
                    if (it < 5) {
                        loadAdThenRun {
                            // Navigation is launched after the ad closes, after a 500 ms delay, in
                            // the fragment's lifecycleScope with the view model's error handler.
                            lifecycleScope.launch(viewModel.coroutineExceptionHandler(true)) {
                                delay(500)
                                val action =
                                    HomeFragmentDirections.actionHomeFragmentToAnswerFragment(
                                        AnswerFragment.AnswerEnum.ANSWER
                                    )
                                NavHostFragment.findNavController(this@HomeAnswerFragment).navigate(action)
                            }
                        }
                    } else {
                        // The entity is changed in place and then handed to updateAnswer, for
                        // example power 12 becomes 7. initAnswer runs only after that and before
                        // navigating.
                        answerViewModel.updateAnswer(
                            answerViewModel.answerEntity.value?.also { answer ->
                                answer.physicalPower = answer.physicalPower!! - 5
                            } ?: throw RuntimeException("at HomeAnswerFragment.openAnswerPrepareFragment：answerViewModel.answerEntity is null")
                        )
                        answerViewModel.initAnswer()
                        val action =
                            HomeFragmentDirections.actionHomeFragmentToAnswerFragment(
                                AnswerFragment.AnswerEnum.ANSWER
                            )
                        NavHostFragment.findNavController(this@HomeAnswerFragment).navigate(action)
                    }
                }
            }

        }

    }


    /**
     * Runs callback only after the user closes the ad. If an ad is already loading, or the load
     * fails, the callback never runs.
     */
    private fun loadAdThenRun(callback: () -> Unit) {
        if (!canLoadAd) {
            return
        }
        canLoadAd = false
        // The loading indicator is removed when the ad appears or when loading fails.
        showLoading("广告加载中")
        VideoManager.loadAd(
            activity,
            "shipin-lingqutili",
            object : VideoManager.VideoListener {
                override fun onAdShow() {
                    dismissLoading()
                }

                override fun onClose() {
                    // The flag is reset before the callback so a later tap can request a new ad.
                    canLoadAd = true
                    callback()
                }

                override fun onError() {
                    dismissLoading()
                    // On failure the flag is also reset, so the user can retry by tapping again.
                    canLoadAd = true
                    showToast("广告加载失败")
                }

                override fun adInfo(adName: String?, adValue: String?) {

                }

                override fun onAdClicked() {

                }
            })
    }
}
