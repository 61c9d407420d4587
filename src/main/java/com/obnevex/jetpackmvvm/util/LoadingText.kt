/*
 * Supplies the default text shown while a network request runs.
 */
package com.obnevex.jetpackmvvm.util

object LoadingText {
    fun defaultTitle(): String = "请求网络中..."
}
