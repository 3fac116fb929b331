/*
 * Sends app logs to Android's Log through helpers that each fix a tag; most log at debug level,
 * while mingErrorLog and Throwable.log log at error level.
 */
package com.callaria.mingtongxue.utils

import android.util.Log

object LogUtil {
    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun e(tag: String, msg: String) {
        Log.e(tag, msg)
    }
}

fun mingLog(msg: String, tag: String = "MingDefault=======>") {
    LogUtil.d(tag, msg)
}
fun mingPageLog(msg: String) {
    mingLog(msg, "MingUmeng=======>")
}
fun mingApiLog(msg: String) {
    mingLog(msg, "MingApi=======>")
}
fun mingBleLog(msg: String) {
    mingLog(msg, "Ble=======>")
}
fun mingPushLog(msg: String) {
    mingLog(msg, "MingPush=======>")
}
fun mingErrorLog(msg: String, tag: String = "MingError=======>") {
    LogUtil.e(tag, msg)
}
fun mingUiLog(msg: String) {
    mingLog(msg, "MingUI=======>")
}

/**
 * Logs the throwable with its stack trace at error level.
 */
fun Throwable.log(tag: String = "MingError=======>") {
    // The full stack trace, including any causes, is sent as a single message under the given tag.
    mingErrorLog(stackTraceToString(), tag)
}
