package com.zendelia.funlife.net

import android.os.Handler
import android.os.Looper
import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import com.zendelia.funlife.BuildConfig
import com.zendelia.funlife.utils.ConfigUtils
import com.zendelia.urlswitch.ServerSelectDialog
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * The one Retrofit of the app. Its base URL is the server stored by ServerSelectDialog, else
 * BuildConfig.BASE_URL; every request carries the user's token and the app's type and version.
 */
object RequestAgent {
    private var retrofit: Retrofit? = null

    /** The server the app talks to, without a trailing slash. */
    @JvmStatic
    fun getBaseUrl(): String {
        val stored = ServerSelectDialog.getSelectedUrl(Utils.getApp())
        return (if (stored.isNullOrEmpty()) BuildConfig.BASE_URL else stored).trimEnd('/')
    }

    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                val request = chain.request().newBuilder()
                    .header("token", ConfigUtils.getUserToken(Utils.getApp()) ?: "")
                    .header("type", "android")
                    .header("version", "v" + BuildConfig.VERSION_CODE)
                    .build()
                chain.proceed(request)
            }
            .build()
    }

    /** Rebuilt when the stored server changes. */
    @JvmStatic
    @Synchronized
    fun getRetrofit(): Retrofit {
        val baseUrl = getBaseUrl() + "/"
        val current = retrofit
        if (current != null && current.baseUrl().toString() == baseUrl) return current
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            // callbacks on the main thread, as Retrofit does on a device (also under Robolectric)
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .build()
            .also { retrofit = it }
    }
}
