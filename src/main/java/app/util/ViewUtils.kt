/*
 * Extension that switches a view between VISIBLE and GONE, never INVISIBLE.
 */
@file:JvmName("ViewUtils")

package app.util

import android.view.View

/**
 * true 显示，false 隐藏（GONE）
 */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
