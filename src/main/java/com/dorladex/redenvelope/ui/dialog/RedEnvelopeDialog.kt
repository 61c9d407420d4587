/*
 * Shows a red envelope from a sender in a full-screen popup, with close and open images. Glide
 * loads the sender's avatar, and the caption is built from the name. setHeadAndName must run
 * before the popup is created, because onCreate reads head and name only once. The open listener,
 * in contrast, is read at tap time.
 */
package com.dorladex.redenvelope.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import androidx.databinding.DataBindingUtil
import app.databinding.DialogRedEnvelopeBinding
import com.bumptech.glide.Glide
import com.lxj.xpopup.impl.FullScreenPopupView
import com.dorladex.redenvelope.R

class RedEnvelopeDialog(context: Context) : FullScreenPopupView(context) {

    private var binding: DialogRedEnvelopeBinding? = null
    private var head: String? = null
    private var name: String? = null
    private var onOpenClickListener: () -> Unit = {}

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)

        binding?.imageClose?.setOnClickListener {
            dismiss()
        }
        binding?.imageOpen?.setOnClickListener {
            // Opening calls only the listener, without dismiss(), so what follows the tap is left to the
            // caller.
            onOpenClickListener()
        }

        binding?.imageUserHead?.let {
            Glide.with(context)
                .load(head)
                .into(it)
        }

        // With name "A", the caption reads "A发出的红包".
        binding?.textContent?.text = "${name}发出的红包"
    }

    override fun getImplLayoutId() = R.layout.dialog_red_envelope

    fun setHeadAndName(head: String?, name: String?) {
        this.head = head
        this.name = name
    }

    fun setOnOpenClickListener(onOpenClickListener: () -> Unit) {
        this.onOpenClickListener = onOpenClickListener
    }

}
