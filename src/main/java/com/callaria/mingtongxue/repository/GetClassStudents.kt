/*
 * Fetches the students of one class through NetworkRequest and emits the wrapped ApiResult into
 * the calling LiveData scope. Log calls surround the request, and the catch branch replaces a
 * thrown Exception with errorResult output. Observers therefore get Result.success whether the
 * request returns or throws an Exception.
 */
package com.callaria.mingtongxue.repository

import androidx.lifecycle.LiveDataScope
import com.callaria.mingtongxue.model.response.ApiResult
import com.callaria.mingtongxue.model.response.ClassStudents
import com.callaria.mingtongxue.network.NetworkRequest
import com.callaria.mingtongxue.utils.mingApiLog
import com.callaria.mingtongxue.utils.mingErrorLog

suspend fun LiveDataScope<Result<ApiResult<ClassStudents>>>.getClassStudents(classId: String) {
    var trySend: ApiResult<ClassStudents>
    try {
        com.callaria.mingtongxue.utils.mingApiLog("api: " + "getClassStudents" + " request data: " + classId);
        val classStudents =
            com.callaria.mingtongxue.network.NetworkRequest.getClassStudents(classId);
        trySend = classStudents
        com.callaria.mingtongxue.utils.mingApiLog("api: " + "getClassStudents" + " response data: " + trySend);
    } catch (e: Exception) {
        com.callaria.mingtongxue.utils.mingErrorLog("fire: " + e.message,);
        trySend = errorResult<ClassStudents>("网络不畅，请稍后再试")
    }
    // Because emit sits after the try-catch rather than inside it, an exception thrown by emit
    // itself is not caught and logged as a network error.
    emit(Result.success(trySend));
}
