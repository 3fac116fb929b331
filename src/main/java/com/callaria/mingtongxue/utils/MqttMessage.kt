package com.callaria.mingtongxue.utils

import com.google.gson.Gson

/**
 * One MQTT payload: type says what it is (e.g. 100 a text message, 101 a call), data carries it.
 */
data class MqttMessage<T>(
    val type: Int,
    val data: T? = null,
)

data class PhoneCallMessage(
    val channelId: String,
    val token: String,
)

fun Any.toJsonString(): String = Gson().toJson(this)
