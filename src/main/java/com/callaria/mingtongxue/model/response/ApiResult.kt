/*
 * Wraps a server reply; converting it to MingApiResult turns a null code into 0 and a null msg
 * into an empty string.
 */
package com.callaria.mingtongxue.model.response

import com.callaria.mingtongxue.model.data.MingApiResult

data class ApiResult<T>(
    val code: Int? = 0,
    val msg: String? = null,
    val data: T? = null
){
    fun convertToMingApiResult(): MingApiResult<T> {
        return MingApiResult(code ?: 0, msg ?: "", data)
    }
}
