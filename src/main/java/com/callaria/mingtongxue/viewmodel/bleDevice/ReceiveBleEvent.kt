package com.callaria.mingtongxue.viewmodel.bleDevice

import com.callaria.mingtongxue.ble.BleData

import com.drake.channel.eventChannel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consumeEach

suspend fun CoroutineScope.receiveBleEvent(
    acceptData: Array<String> = arrayOf(),
    onNext: suspend CoroutineScope.(event: Any) -> Unit
) {
    eventChannel.openSubscription().consumeEach { bus ->
        val msg = bus.event
        // Other values are skipped before bus.tag is checked, so acceptData never admits them.
        if (msg is BleData) {
            // 如果acceptData的长度为0，或者acceptData中包含bus.tag
            if (acceptData.isEmpty() || acceptData.contains(bus.tag)) {
                onNext(msg)
            }
        }
    }
}
