/*
 * Maps a thrown Throwable to the text shown to the user, matching types in order with the first
 * match winning, and holds one app-wide error handler.
 */
package com.obnevex.jetpackmvvm.ext

import android.content.Context
import com.obnevex.jetpackmvvm.CustomException
import retrofit2.HttpException
import java.io.IOException

/**
 * 把协程中抛出的异常转成给用户看的文字
 */
fun Throwable.toErrorMessage(context: Context): String = when (this) {
    is CustomException -> message ?: ""
    is HttpException -> "网络请求失败（${code()}）"
    is IOException -> "网络连接失败，请检查网络后重试"
    else -> message ?: javaClass.simpleName
}

/**
 * 应用设置的异常处理器（MainActivity 设置）
 */
var throwableHandler: ((Throwable) -> Unit)? = null
    private set

/**
 * Only way to set the handler, since its setter is private; each call replaces the previous one.
 */
fun setThrowableHandler(handler: (Throwable) -> Unit) {
    throwableHandler = handler
}
