/*
 * Full-screen popup that shows a QR bitmap and two share buttons. Each button starts dismissing
 * the popup and runs its listener only once the dismiss has finished. onCreate reads qrCode once,
 * so setQrCode must be called before the popup is created; the listeners are read at click time
 * and can be set any time before a click.
 */
package com.dorladex.redenvelope.ui.dialog

import android.content.Context
import android.graphics.Bitmap
import androidx.databinding.DataBindingUtil
import app.databinding.DialogShareBinding
import com.lxj.xpopup.impl.FullScreenPopupView
import com.dorladex.redenvelope.R

/**
 * 分享：显示下载二维码，点微信或朋友圈后关闭并调用对应的监听
 */
class ShareDialog(context: Context) : FullScreenPopupView(context) {

    private var binding: DialogShareBinding? = null
    private var qrCode: Bitmap? = null
    /**
     * Defaults to a no-op, so a click with no listener set only closes the popup.
     */
    private var onShareWXListener: () -> Unit = {}
    private var onCircleFriendsListener: () -> Unit = {}

    override fun onCreate() {
        super.onCreate()
        // Binds to popupImplView, which the library inflated from getImplLayoutId; if that layout
        // is not a data-binding layout, binding stays null and the ?. calls below do nothing.
        binding = DataBindingUtil.bind(popupImplView)
        // A null qrCode clears the image instead of throwing.
        binding?.imageQrCode?.setImageBitmap(qrCode)
        binding?.imageWeChat?.setOnClickListener {
            dismissWith {
                onShareWXListener()
            }
        }
        binding?.imageCircleFriends?.setOnClickListener {
            dismissWith {
                onCircleFriendsListener()
            }
        }
    }

    override fun getImplLayoutId() = R.layout.dialog_share

    fun setQrCode(qrCode: Bitmap) {
        this.qrCode = qrCode
    }

    fun setOnShareWXListener(onShareWXListener: () -> Unit) {
        this.onShareWXListener = onShareWXListener
    }

    fun setOnCircleFriendsListener(onCircleFriendsListener: () -> Unit) {
        this.onCircleFriendsListener = onCircleFriendsListener
    }
}
