/*
 * Sends a response wrapper to a callback based on its status code.
 */
package com.dorladex.redenvelope.extensions

import com.jeremyliao.liveeventbus.LiveEventBus
import com.dorladex.redenvelope.model.http.ResponseWrapper

fun <T> ResponseWrapper<T>.unpacking(success: (T) -> Unit, failure: (String) -> Unit={}) {
    when {
        this.code == 200  -> success(this.data as T)
        this.code == 401 -> LiveEventBus.get<Any>("loginFailure").post(null)
        // Code 405 ends silently, with neither callback called.
        this.code == 405 -> return
        else -> failure(this.msg ?: "")
    }
}
