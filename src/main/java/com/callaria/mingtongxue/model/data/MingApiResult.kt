/*
 * Wraps a status code, message and optional result; the three flags are derived from the code.
 */
package com.callaria.mingtongxue.model.data

class MingApiResult<T>(val code: Int, val message: String, val result: T? = null) {
    val success get() = code == 200
    val needLogout get() = code == 401
    val forbidden get() = code == 403
}
