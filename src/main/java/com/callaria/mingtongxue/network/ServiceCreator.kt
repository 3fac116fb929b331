/*
 * Builds Retrofit service proxies and H5 page links from base addresses that system properties can
 * override. Every service made by create shares one lazily built OkHttp client with 30-second
 * connect, read and write timeouts, and parses bodies with Gson. createDataWebUrl joins the query
 * pairs with the current user's token and logs the link with the token masked.
 */
package com.callaria.mingtongxue.network

import retrofit2.Retrofit

import com.callaria.mingtongxue.AppUser
import com.callaria.mingtongxue.utils.mingLog

import retrofit2.converter.gson.GsonConverterFactory

import com.google.gson.Gson

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

/**
 * Retrofit构造器
 */
object ServiceCreator {

    // 接口地址
    val baseUrl: String = System.getProperty("ming.api.url", "https://api.app.example/")

    // 分享地址
    private val shareBaseUrl: String = System.getProperty("ming.share.url", "https://share.app.example/share")

    val articleShareUrl = "${shareBaseUrl}/shareArticle.html"

    // H5页面地址
    private val webAppBaseUrl: String = System.getProperty("ming.web.url", "https://web.app.example/appiframeweb/index.html")

    private val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder().apply {
            connectTimeout(30, TimeUnit.SECONDS)
            readTimeout(30, TimeUnit.SECONDS)
            writeTimeout(30, TimeUnit.SECONDS)
        }.build()
    }

    /**
     * A custom getter builds a new Retrofit on each access, so every create call gets a fresh
     * Retrofit around the same client.
     */
    private val retrofit: Retrofit
        get() = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .build()

    fun <T> create(serviceClass: Class<T>): T {
        return retrofit.create(serviceClass)
    }

    inline fun <reified T> create(): T = create(T::class.java)

    /**
     * H5页面地址统一生成
     */
    fun createDataWebUrl(
        pageName: String = "dragVerify", vararg queries: Pair<String, Any?>
    ): String {
        // Null values are dropped, so ("id" to 5, "x" to null) gives "id=5". With no pairs this is
        // an empty string and the link reads "?&token=...".
        var paramsString = queries.filter {
            it.second != null
        }.joinToString("&") { "${it.first}=${it.second}" }
        val token = AppUser.user.token
        return "${webAppBaseUrl}?${paramsString}&token=${token}&debug=2#/${pageName}".apply {
            // 日志中隐藏token
            mingLog(replace("&token=${token}", "&token=***"))
        }
    }

}
