/*
 * Click helpers for View: throttling runs the first click and ignores the rest within the window,
 * while debouncing runs only once clicks stop for the wait. Both keep their state in view tags, so
 * listeners of one kind on the same view share it.
 */
package app.ui.click

import android.view.View
import app.constant.AppConfig
import app.ui.debounce.DebounceClickRunnable
import com.qmuiteam.qmui.R
import com.qmuiteam.qmui.skin.QMUISkinHelper
import com.qmuiteam.qmui.skin.QMUISkinValueBuilder

/**
 * 点击节流：在指定时间内只响应第一次点击，忽略重复点击。
 */
fun View.setDebounceClick(wait: Long = AppConfig.clickDebounceMillis.toLong(), block: (View) -> Unit) {
    setOnClickListener(throttleClickListener(wait, block))
}

/**
 * 节流点击监听：在指定时间内只响应第一次点击，忽略重复点击。
 */
fun throttleClickListener(
    windowMs: Long = AppConfig.clickDebounceMillis.toLong(),
    block: (View) -> Unit
): View.OnClickListener = object : View.OnClickListener {
    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        val last = (v.getTag(R.id.qmui_click_timestamp) as? Long) ?: 0L
        // Ignored clicks leave the stored time unchanged, so the window counts from the last
        // accepted click: with 200 ms, clicks at 1000, 1150 and 1201 run at 1000 and 1201; an
        // untagged view reads 0, so its first click runs.
        if (now - last > windowMs) {
            v.setTag(R.id.qmui_click_timestamp, now)
            block.invoke(v)
        }
    }
}

/**
 * 防抖：每次点击都重新计时，最后一次点击后等待指定时间再执行。
 */
fun debounceClickListener(
    waitMs: Long = AppConfig.clickDebounceMillis.toLong(),
    block: (View) -> Unit
): View.OnClickListener = object : View.OnClickListener {
    override fun onClick(v: View) {
        val key = R.id.qmui_click_debounce_action
        var runnable = v.getTag(key) as? DebounceClickRunnable
        if (runnable == null) {
            runnable = DebounceClickRunnable(v, block)
            v.setTag(key, runnable)
        } else {
            runnable.setBlock(block)
        }
        // Removing and reposting the same tagged runnable restarts the wait: with 200 ms, clicks
        // at 0, 100 and 250 run only the newest block, once, at 450.
        v.removeCallbacks(runnable)
        v.postDelayed(runnable, waitMs)
    }
}

/**
 * 简易防抖点击绑定，避免连续触发点击事件。
 */
fun View.setDebounceClickListener(
    wait: Long = AppConfig.clickDebounceMillis.toLong(),
    block: (View) -> Unit
) {
    setOnClickListener(debounceClickListener(wait, block))
}

/**
 * 为单个 View 设置皮肤属性。
 */
fun View.applySkin(block: QMUISkinValueBuilder.() -> Unit) {
    // acquire and release bracket the builder, so block must not keep it.
    val builder = QMUISkinValueBuilder.acquire().apply(block)
    QMUISkinHelper.setSkinValue(this, builder)
    builder.release()
}
