/*
 * Builds Retrofit services on two OkHttp setups: one with Gson and 15-second timeouts, and one
 * with FileConverterFactory and 120-second timeouts. Both log requests at BASIC level, then hand
 * the builder to the subclass's configureClient just before building. Each create call builds a
 * new client and a new Retrofit instance, and nothing is cached between calls.
 */
package app.net

import app.constant.AppConfig
import com.cm.retrofit2.converter.file.FileConverterFactory
import com.cm.retrofit2.converter.file.body.HttpClientHelper
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

abstract class RetrofitFactory {

    private fun createClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
        val loggingInterceptor = HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.BASIC
        }
        builder.addInterceptor(loggingInterceptor)
            .connectTimeout(AppConfig.shortTimeoutSeconds.toLong(), TimeUnit.SECONDS)
            .writeTimeout(AppConfig.shortTimeoutSeconds.toLong(), TimeUnit.SECONDS)
            .readTimeout(AppConfig.shortTimeoutSeconds.toLong(), TimeUnit.SECONDS)
        // Called after the defaults, so timeouts the subclass sets replace the 15-second values,
        // and its interceptors run after the logging one.
        configureClient(builder)
        return builder.build()
    }

    private fun createDownloadClient(): OkHttpClient {
        // Starts from HttpClientHelper's builder rather than a fresh one; the 120-second timeouts
        // below override any timeouts it carries.
        val builder = HttpClientHelper.getOkHttpClientBuilder()
        val loggingInterceptor = HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.BASIC
        }
        builder.addInterceptor(loggingInterceptor)
            .connectTimeout(AppConfig.longTimeoutSeconds.toLong(), TimeUnit.SECONDS)
            .writeTimeout(AppConfig.longTimeoutSeconds.toLong(), TimeUnit.SECONDS)
            .readTimeout(AppConfig.longTimeoutSeconds.toLong(), TimeUnit.SECONDS)
        configureClient(builder)
        return builder.build()
    }

    fun <S> createService(serviceClass: Class<S>, baseUrl: String): S {
        val retrofit = Retrofit.Builder()
            .client(createDownloadClient())
            .addConverterFactory(FileConverterFactory.create())
            .baseUrl(baseUrl)
            .build()
        return retrofit.create(serviceClass)
    }

    fun <S> createJsonService(serviceClass: Class<S>, baseUrl: String): S {
        val retrofit = Retrofit.Builder()
            .client(createClient())
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(baseUrl)
            .build()
        return retrofit.create(serviceClass)
    }

    /**
     * Subclasses must implement this; it receives every builder, JSON or download, right before
     * build.
     */
    abstract fun configureClient(builder: OkHttpClient.Builder)
}
