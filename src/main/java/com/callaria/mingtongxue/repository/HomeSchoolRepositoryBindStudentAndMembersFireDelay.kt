/*
 * Posts a ChildMemberRequest through NetworkRequest.bindStudentOrMembers and emits the ApiResult
 * to a LiveData scope. The request is logged before the call and the reply after it. An Exception
 * becomes an errorResult value instead of ending the coroutine.
 */
package com.callaria.mingtongxue.repository

import androidx.lifecycle.LiveDataScope
import com.callaria.mingtongxue.AppUser
import com.callaria.mingtongxue.model.request.ChildMemberRequest
import com.callaria.mingtongxue.model.response.ApiResult
import com.callaria.mingtongxue.network.NetworkRequest
import com.callaria.mingtongxue.utils.mingApiLog
import com.callaria.mingtongxue.utils.mingErrorLog

suspend fun bindStudentAndMembersFireDelay(emitter: LiveDataScope<Result<ApiResult<Any>>>, data: ChildMemberRequest) {
    val response: ApiResult<Any> = try {
        mingApiLog("token: " + if (AppUser.user.bearerToken.isNullOrEmpty()) "<none>" else "<redacted>")
        mingApiLog("api: bindStudentAndMembers request data: " + data)
        // The network method is named bindStudentOrMembers, while the logs say
        // bindStudentAndMembers.
        val response = NetworkRequest.bindStudentOrMembers(data)
        mingApiLog("api: bindStudentAndMembers response data: " + response)
        response
    } catch (e: Exception) {
        mingErrorLog("fire: " + e.message)
        errorResult("网络不畅，请稍后再试")
    }
    // emit sits outside the try, so an error raised while emitting is not caught here.
    emitter.emit(Result.success(response))
}
