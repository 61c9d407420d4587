/*
 * Network interceptor that falls back to cached responses when the device is offline and rewrites
 * the caching headers on every response.
 */
package com.dorladex.redenvelope.http

import app.util.common.network.NetworkUtils
import com.dorladex.redenvelope.app.App
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

class CacheInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        // When offline, the request is forced to the cache, so OkHttp answers from stored data or
        // returns an error.
        if (!NetworkUtils.isConnected(App.context)) {
            request = request.newBuilder()
                .cacheControl(CacheControl.FORCE_CACHE)
                .build()
        }
        val response = chain.proceed(request)
        val maxAge = 60 * 60
        val maxStale = 60 * 60 * 24 * 28
        // Connectivity is checked again here. Online responses may be cached for 3600 seconds;
        // offline ones accept data up to 2419200 seconds (28 days) old.
        return if (NetworkUtils.isConnected(App.context)) {
            response.newBuilder()
                .removeHeader("Pragma")
                .header("Cache-Control", "public, max-age=$maxAge")
                .build()
        } else {
            response.newBuilder()
                .removeHeader("Pragma")
                .header("Cache-Control", "public, only-if-cached, max-stale=$maxStale")
                .build()
        }
    }
}
