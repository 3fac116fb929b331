package com.callaria.mingtongxue.repository

import androidx.lifecycle.LiveDataScope
import com.huawei.hms.hatool.r1_2
import com.callaria.mingtongxue.network.NetworkRequest
import com.callaria.mingtongxue.utils.mingApiLog
import com.callaria.mingtongxue.utils.mingErrorLog

/**
 * Emits one Result.success per call; the payload type differs between success and error, so
 * observers must tell them apart.
 */
suspend fun LiveDataScope<Result<Any>>.getCommentStudentList(classId: String) {
    var trySend: Any
    try {
        com.callaria.mingtongxue.utils.mingApiLog("api: " + "getCommentStudentList" + " request data: " + classId);
        val commentStudentList =
            com.callaria.mingtongxue.network.NetworkRequest.getCommentStudentList(classId);
        trySend = commentStudentList
        com.callaria.mingtongxue.utils.mingApiLog("api: " + "getCommentStudentList" + " response data: " + trySend);
    } catch (e: Exception) {
        // e.message can be null, which logs as "fire: null"; no stack trace is kept.
        com.callaria.mingtongxue.utils.mingErrorLog("fire: " + e.message,);
        trySend = r1_2.n("网络不畅，请稍后再试")
    }
    emit(Result.success(trySend));
}
