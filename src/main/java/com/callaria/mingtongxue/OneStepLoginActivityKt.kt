/*
 * Turns an SDK failure response into a user-facing message by parsing errorCode and errorDesc from
 * its JSON, mapping known codes to texts and logging all three.
 */
@file:JvmName("OneStepLoginActivityKt")

package com.callaria.mingtongxue

import com.g.gysdk.GYResponse
import com.callaria.mingtongxue.utils.mingErrorLog

import org.json.JSONObject

fun GYResponse.getErrorMsg(): String? {
    // Unparseable msg gives (0, ""), and a missing errorCode also reads as 0 through optInt; both
    // return null.
    val (errorCode, errorDesc) = try {
        val jsonObject = JSONObject(this.msg)
        //错误码
        val errorCode = jsonObject.optInt("errorCode")
        //错误描述
        val errorDesc = jsonObject.optString("errorDesc")
        Pair(errorCode, errorDesc)
    } catch (e: Exception) {
        e.printStackTrace()
        Pair(0, "")
    }

    val msg = when (errorCode) {
        0 ->
            null

        -10003 ->
            "网络异常"

        -10006 ->
            "网络异常"

        -20200 ->
            "网络异常"

        -20201 ->
            "请插入手机卡"

        -20202 ->
            "请开启移动数据网络"

        -20203 ->
            "暂不支持该运营商手机卡"

        else ->
            "无法使用一键登录"
    }
    mingErrorLog("(${errorCode}, $msg, ${errorDesc})")
    return msg
}
