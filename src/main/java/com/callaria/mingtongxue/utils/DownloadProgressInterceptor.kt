/*
 * Passes each request on unchanged and returns the response rebuilt with its body wrapped in a
 * ProgressResponseBody holding a DownloadProgressListener made from the two callbacks.
 */
package com.callaria.mingtongxue.utils

import okhttp3.Interceptor
import okhttp3.Response

/**
 * OkHttp 下载进度回调处理类
 * @param onProgress 回调下载进度的函数。该函数的参数为一个Float类型，表示下载进度。
 * @param onComplete 下载完成后执行的代码
 */

class DownloadProgressInterceptor(
    private val onComplete: () -> Unit,
    private val onProgress: (Float) -> Unit,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())

        // checkNotNull throws IllegalStateException if the response carries no body.
        return response.newBuilder()
            .body(
                ProgressResponseBody(
                    checkNotNull(response.body),
                    DownloadProgressListener(onComplete, onProgress)
                )
            )
            .build()
    }

}
