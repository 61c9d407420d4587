/*
 * Runnable invoking a replaceable action on its view; keeping one instance lets removeCallbacks
 * cancel earlier posts.
 */
package app.ui.debounce

import android.view.View

/**
 * 将点击事件延后执行，实现防抖，避免快速重复触发。
 */
class DebounceClickRunnable(
    private val target: View,
    private var action: (View) -> Unit
) : Runnable {
    override fun run() {
        action.invoke(target)
    }

    fun setBlock(block: (View) -> Unit) {
        action = block
    }
}
