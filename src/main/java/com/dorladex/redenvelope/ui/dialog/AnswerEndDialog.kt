/*
 * Shows the end-of-answering result in a full-screen popup whose texts are chosen from the answer
 * count and the isFamily flag. setAnswerInfo and the two listener setters only store values.
 * onCreate reads them once, when the popup's view is built, so they must be set before the popup
 * is shown. Each of the two buttons dismisses the popup and then calls its own listener.
 */
package com.dorladex.redenvelope.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.databinding.DataBindingUtil
import app.util.setVisible
import app.databinding.DialogAnswerEndBinding
import com.lxj.xpopup.impl.FullScreenPopupView
import com.dorladex.redenvelope.R

class AnswerEndDialog(context: Context) : FullScreenPopupView(context) {

    private var binding: DialogAnswerEndBinding? = null
    private var answerNum: Int? = null
    private var isFamily: Boolean? = null
    private var isAd: Boolean? = null
    private var onClickListener: () -> Unit = {}
    private var onExitClickListener: () -> Unit = {}

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)
        binding?.textTitle?.text = "恭喜您答对${answerNum}题"

        binding?.textContent?.text = when (isFamily) {
            true -> {
                "返回即可领取红包"
            }
            false -> {
                "获得积分+$answerNum"
            }
            else -> {
                ""
            }
        }

        binding?.textBack?.text = when {
            isFamily == true -> {
                "返回"
            }
            isFamily == false -> {
                "继续"
            }
            else -> {
                ""
            }
        }

        // A null isAd hides the ad image.
        binding?.imageAd?.setVisible(isAd ?: false)

        // 关闭
        binding?.view?.setOnClickListener {
            // dismissWith runs the listener only after the popup has finished dismissing.
            dismissWith {
                onClickListener()
            }
        }

        // INVISIBLE, unlike GONE, keeps the exit button's space in the layout while hiding it in
        // the family case.
        binding?.textExit?.visibility = if (isFamily == true) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }

        binding?.textExit?.setOnClickListener {
            dismissWith {
                onExitClickListener()
            }
        }
    }

    override fun getImplLayoutId() = R.layout.dialog_answer_end

    fun setAnswerInfo(
        answerNum: Int,
        isFamily: Boolean,
        isAd: Boolean,
    ) {
        this.answerNum = answerNum
        this.isFamily = isFamily
        this.isAd = isAd
    }

    fun setOnClickListener(onClickListener: () -> Unit) {
        this.onClickListener = onClickListener
    }

    fun setOnExitClickListener(onExitClickListener: () -> Unit) {
        this.onExitClickListener = onExitClickListener
    }

}
