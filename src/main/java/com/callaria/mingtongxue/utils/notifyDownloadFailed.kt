package com.callaria.mingtongxue.utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Response

/**
 * 通知下载失败
 * @param response OkHttp实例对象 [Response]
 * @param onFailed 下载失败时执行的回调函数
 */
internal suspend fun notifyDownloadFailed(
    response: Response,
    onFailed: () -> Unit,
) {
    withContext(Dispatchers.Main) {
        mingLog(response.message)
        onFailed()
    }
}
