/*
 * Sends a teacher's homework request through NetworkRequest and emits the outcome into a LiveData
 * scope as a success Result; a thrown exception is logged and replaced by errorResult's fallback.
 */
package com.callaria.mingtongxue.repository

import com.callaria.mingtongxue.model.response.ApiResult
import androidx.lifecycle.LiveDataScope
import com.callaria.mingtongxue.model.request.homeSchool.TeacherHomeWorkRequest
import com.callaria.mingtongxue.network.NetworkRequest
import com.callaria.mingtongxue.utils.mingApiLog
import com.callaria.mingtongxue.utils.mingErrorLog

suspend fun LiveDataScope<Result<ApiResult<Any>>>.teacherSendHomeWork(data: TeacherHomeWorkRequest){
    val resultData = try {
        mingApiLog("api: teacherSendNotice request data: $data")
        val response = NetworkRequest.teacherSendHomeWork(data)
        mingApiLog("api: teacherSendNotice response data: $response")
        response
    } catch (e:Exception){
        mingErrorLog("fire: ${e.message}")
        errorResult("网络不畅，请稍后再试")
    }

    // Failures travel inside the emitted value, so this function never emits Result.failure.
    emit(Result.success(resultData))

}
