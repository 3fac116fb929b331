/*
 * Turns request Results into MingApiResult and handles user feedback in one place: toasts for
 * offline state, thrown errors and server messages, and a logout event when the server asks for
 * one. The extension forms forward to the top-level functions, and requestPage pushes an id/page
 * pair into a LiveData that drives paging.
 */
@file:JvmName("BaseRepositoryKt")

package com.callaria.mingtongxue.repository

import com.callaria.mingtongxue.model.data.MingApiPageResult
import com.callaria.mingtongxue.model.data.MingApiResult
import com.callaria.mingtongxue.model.response.ApiResult
import com.callaria.mingtongxue.model.response.PageListResult
import com.callaria.mingtongxue.utils.DeviceUtil
import com.callaria.mingtongxue.utils.showToast
import com.drake.channel.sendEvent
import androidx.lifecycle.MutableLiveData

/**
 * PageListResult 的统一处理
 */
fun <T> unifiedPageResult(
    response: Result<PageListResult<T>>, showSuccessMessage: Boolean = false,
    showFailureMessage: Boolean = true,
    handleLogout: Boolean = true
): MingApiResult<MingApiPageResult<T>>? {
    var apiResult: MingApiResult<MingApiPageResult<T>>? = null
    apiResult = response.getOrNull()?.convertToMingApiResult()
    // When offline, only the network toast is shown and the converted result is returned at once,
    // skipping message toasts and the logout event.
    if (!DeviceUtil.isNetworkConnected()) {
        "网络不畅，请稍后再试".showToast()
        return apiResult
    }
    val exception = response.exceptionOrNull()
    exception?.message?.showToast()
    // 请求成功 & 展示消息
    if (apiResult?.success == true) {
        if (showSuccessMessage) {
            apiResult.message.showToast()
        }
        // 请求失败 & 展示消息
    } else if (showFailureMessage) {
        // Runs on failure or on a null result. With no converted result nothing is toasted here,
        // so only the exception text above appears.
        apiResult?.message?.showToast()
    }
    if (apiResult?.needLogout == true) {
        // The event carries handleLogout as its value under the "tag_logout" tag, and it is sent
        // even when the flag is false.
        sendEvent(handleLogout, "tag_logout")
    }
    return apiResult
}

/**
 * ApiResult 的统一处理
 */
fun <T> unifiedResult(
    response: Result<ApiResult<T>>, showSuccessMessage: Boolean = false,
    showFailureMessage: Boolean = true, handleLogout: Boolean = true
): MingApiResult<T>? {
    val apiResult = response.getOrNull()?.convertToMingApiResult()
    if (!DeviceUtil.isNetworkConnected()) {
        "网络不畅，请稍后再试".showToast()
        return apiResult
    }
    response.exceptionOrNull()?.message?.showToast()
    when {
        // 请求成功 & 展示消息
        apiResult?.success == true -> {
            if (showSuccessMessage) {
                apiResult.message.showToast()
            }
        }
        // 请求失败 & 展示消息
        showFailureMessage -> {
            apiResult?.message?.showToast()
        }
    }
    if (apiResult?.needLogout == true) {
        sendEvent(handleLogout, "tag_logout")
    }
    return apiResult
}

/**
 * Extensions compile to static methods that take the receiver as their first parameter. That
 * matches the top-level functions' JVM signatures, so these need distinct JVM names.
 */
@JvmName("unifiedPageResultOf")
fun <T> Result<PageListResult<T>>.unifiedPageResult(
    showSuccessMessage: Boolean = false, showFailureMessage: Boolean = true, handleLogout: Boolean = true
) = unifiedPageResult(this, showSuccessMessage, showFailureMessage, handleLogout)

@JvmName("unifiedResultOf")
fun <T> Result<ApiResult<T>>.unifiedResult(
    showSuccessMessage: Boolean = false, showFailureMessage: Boolean = true, handleLogout: Boolean = true
) = unifiedResult(this, showSuccessMessage, showFailureMessage, handleLogout)

/**
 * 请求失败时代替服务器返回的结果，只带错误信息
 */
fun <T> errorResult(msg: String) = ApiResult<T>(msg = msg)

/**
 * 请求某个id的第几页
 */
fun MutableLiveData<Pair<String, Int>>.requestPage(id: String, page: Int) {
    // Assigning value must happen on the main thread; requestPage("42", 2) delivers ("42", 2) to
    // observers.
    value = Pair(id, page)
}
