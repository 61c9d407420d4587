/*
 * Builds a small dialog entirely in code. It is a white, padded horizontal row with a progress
 * spinner for type 1, followed by the message text, which uses a different colour for type 3. The
 * Builder collects a type, default 1, and a message, and build() creates the dialog.
 */
package com.dorladex.redenvelope.app.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * 提示框：type 1 加载中（带进度圈），2 成功，3 错误
 */
class MessageDialog private constructor(context: Context, type: Int, message: String?) : Dialog(context) {

    init {
        // 16 dp converted to pixels; for example, a density of 2.0 gives 32 px.
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val content = LinearLayout(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            setPadding(padding, padding, padding, padding)
            setBackgroundColor(Color.WHITE)
        }
        if (type == 1) content.addView(ProgressBar(context))
        content.addView(TextView(context).apply {
            text = message
            setPadding(padding, 0, 0, 0)
            setTextColor(if (type == 3) Color.rgb(0xC6, 0x28, 0x28) else Color.rgb(0x21, 0x21, 0x21))
        })
        setContentView(content)
        // 加载中不能被返回键关闭
        setCancelable(type != 1)
    }

    class Builder(private val context: Context?) {
        private var type = 1
        private var message: String? = null

        fun setType(type: Int) = apply { this.type = type }

        fun setMessage(message: String?) = apply { this.message = message }

        /**
         * context!! throws NullPointerException when the Builder was created with a null context.
         */
        fun build() = MessageDialog(context!!, type, message)
    }
}
