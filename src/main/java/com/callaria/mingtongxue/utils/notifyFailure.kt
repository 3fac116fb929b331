/*
 * Runs onFailed on the Main dispatcher, whatever dispatcher the caller is suspended on.
 */
package com.callaria.mingtongxue.utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 通知失败
 * @param onFailed 失败时的回调函数 [onFailed]
 */
internal suspend fun notifyFailure(onFailed: () -> Unit) {
    withContext(Dispatchers.Main) {
        onFailed()
    }
}
