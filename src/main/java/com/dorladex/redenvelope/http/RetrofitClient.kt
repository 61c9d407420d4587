/*
 * Retrofit factory whose OkHttp client keeps a disk response cache and persistent cookies.
 */
package com.dorladex.redenvelope.http

import app.net.RetrofitFactory
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.dorladex.redenvelope.app.App
import okhttp3.Cache
import okhttp3.OkHttpClient
import java.io.File

object RetrofitClient : RetrofitFactory() {

    /**
     * Built on first use. Cookies are kept in memory and stored in shared preferences, so sessions
     * survive restarts.
     */
    private val cookieJar by lazy {
        PersistentCookieJar(
            SetCookieCache(),
            SharedPrefsCookiePersistor(App.context)
        )
    }
    override fun configureClient(builder: OkHttpClient.Builder) {
        // 10 * 1024 * 1024 gives a 10485760-byte cache in the "responses" folder.
        builder.cache(Cache(File(App.context.cacheDir, "responses"), 10 * 1024 * 1024.toLong()))
            .cookieJar(cookieJar)
            .addInterceptor(CacheInterceptor())

    }

}
