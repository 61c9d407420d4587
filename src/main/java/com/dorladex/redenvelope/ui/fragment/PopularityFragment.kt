/*
 * Runs the popularity page. On load it fetches the popularity king, and when that arrives it works
 * out the gap between the logged-in user and the king. Each ranking list that arrives opens a
 * ranking popup, and the user can share a download link to WeChat or Moments. Login info and the
 * dictionary holding the download URL come from activity-scoped view models shared with other
 * screens. A successful share calls redPacketUser, and its redPacketUserCount result is written
 * back into the shared login info as the user's popular value.
 */
package com.dorladex.redenvelope.ui.fragment

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle

import androidx.lifecycle.Observer

import androidx.navigation.fragment.NavHostFragment
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.lxj.xpopup.XPopup
import app.databinding.FragmentPopularityBinding
import app.chat.model.UserLoginViewModel

import com.gyf.immersionbar.ImmersionBar
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.dorladex.redenvelope.R
import com.dorladex.redenvelope.app.base.BaseDbFragment
import com.dorladex.redenvelope.ui.dialog.PopularityRankingDialog
import com.dorladex.redenvelope.ui.dialog.ShareDialog
import com.dorladex.redenvelope.ui.vm.PopularityViewModel
import com.dorladex.redenvelope.ui.vm.RedEnvelopeViewModel

import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class PopularityFragment : BaseDbFragment<PopularityViewModel, FragmentPopularityBinding>() {

    /**
     * Activity-scoped, so changes made here to userLoginInfo reach every other screen observing
     * it.
     */
    private val shareViewModel by sharedViewModel<UserLoginViewModel>()
    private val redEnvelopeViewModel by sharedViewModel<RedEnvelopeViewModel>()

    override fun initVM(): PopularityViewModel = getViewModel()

    override fun observeData() {
        viewModel.errorMessage.observe(this, Observer {
            showErrorMessage(it)
        })

        // The dialog reads popularityKingData's current value, which is still null if the king has
        // not loaded yet.
        viewModel.rakingList.observe(this, Observer {
            // The negative offset moves the popup up by the navigation bar height; initView makes
            // that bar transparent.
            XPopup.Builder(context).offsetY(-ImmersionBar.getNavigationBarHeight(this@PopularityFragment))
                .asCustom(PopularityRankingDialog(requireContext()).apply {
                    setRankingData(it, viewModel.popularityKingData.value)
                    setViewModel(shareViewModel)
                }).show()
        })

        viewModel.popularityKingData.observe(this, Observer {
            // If login info is not yet set when the king arrives, no gap is computed, and this
            // observer does not retry until the king data changes again.
            shareViewModel.userLoginInfo.value?.let { userInfoVO ->
                viewModel.popularityDisparity(userInfoVO, it)
            }
        })

        viewModel.redPacketUserCount.observe(this, Observer {
            // Assigning the value back, not just mutating it, makes observers of the shared
            // LiveData fire. A null count becomes 0, and null login info stays null.
            shareViewModel.userLoginInfo.value = shareViewModel.userLoginInfo.value?.apply {
                popularValue = it ?: 0
            }
            // The success message shows even when login info is null and nothing was updated.
            showSuccessMessage("分享成功")
        })
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDataBinding.setClick(ClickProxy())
        mDataBinding.setViewModel(viewModel)
        mDataBinding.setShareViewModel(shareViewModel)
        ImmersionBar.with(this).apply {
            statusBarDarkFont(true)
            transparentNavigationBar()
            init()
        }
    }

    override fun loadData() {
        viewModel.popularityKing()
    }

    override fun getLayoutId() = R.layout.fragment_popularity

    inner class ClickProxy {
        fun shareWeiXinClick() {
            val url = redEnvelopeViewModel.dictionaryLiveData.value?.downloadUrl ?: ""
            // Encodes the download URL, or an empty string when the dictionary is not loaded, as a
            // 600 by 600 pixel QR code shown in the share dialog.
            val bitmap = BarcodeEncoder().encodeBitmap(url, BarcodeFormat.QR_CODE, 600, 600)
            XPopup.Builder(context).offsetY(-ImmersionBar.getNavigationBarHeight(this@PopularityFragment))
                .asCustom(ShareDialog(requireContext()).apply {
                    setQrCode(bitmap)
                    setOnShareWXListener { shareToPlatform(1) }
                    setOnCircleFriendsListener { shareToPlatform(2) }
                })
                .show()
        }

        fun goBack() {
            NavHostFragment.findNavController(this@PopularityFragment).popBackStack()
        }

        fun refresh() {
            // The result comes back through the rakingList observer, which opens a new ranking
            // dialog on every refresh.
            viewModel.rakingPopularity()
        }
    }

    /**
     * 分享网页到平台
     * @param shareMediaType 目标平台：1 微信，2 朋友圈，其他按微信处理
     */
    private fun shareToPlatform(shareMediaType: Int) {
        // Uses the same download URL that the QR code encodes.
        val web = UMWeb(redEnvelopeViewModel.dictionaryLiveData.value?.downloadUrl)
        val bitmap: Bitmap = BitmapFactory.decodeResource(
            this.resources,
            R.mipmap.cmgame_app_icon
        )
        val thumb = UMImage(this.context, bitmap)
        thumb.compressFormat = Bitmap.CompressFormat.PNG
        web.setThumb(thumb) // 设置图标
        web.setTitle("同城领红包") //标题
        web.setDescription("${shareViewModel.userLoginInfo.value?.nickname ?: ""}邀请您加入红包同城群，领取18元红包") //描述

        // For example, 2 gives WEIXIN_CIRCLE, while 1 or any other value such as 3 gives WEIXIN.
        val shareMedia = when (shareMediaType) {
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

        ShareAction(activity).setPlatform(shareMedia) //传入平台
            .setCallback(object : UMShareListener {
                override fun onStart(platform: SHARE_MEDIA?) {
                }

                // Only a completed share asks the server to update the count. Cancel and error
                // just show a message, so the popular value stays unchanged.
                override fun onResult(platform: SHARE_MEDIA?) {
                    viewModel.redPacketUser()
                }

                override fun onCancel(platform: SHARE_MEDIA?) {
                    showErrorMessage("分享已取消")
                }

                override fun onError(platform: SHARE_MEDIA?, throwable: Throwable?) {
                    showErrorMessage("分享失败")
                }
            }).withMedia(web)
            .share()
    }
}
