package com.callaria.mingtongxue.viewmodel.bleDevice

import com.callaria.mingtongxue.ble.BleData

import d4.b_2

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.receiveBleEvent(
    acceptData: Array<String> = arrayOf(),
    onNext: suspend CoroutineScope.(event: Any) -> Unit
) {
    for (bus in b_2.a.N()) {
        val msg = bus.a
        // Other values are skipped before bus.b is checked, so acceptData never admits them.
        if (msg is BleData) {
            // 如果acceptData的长度为0，或者acceptData中包含bus.b
            if (acceptData.isEmpty() || acceptData.contains(bus.b)) {
                onNext(msg)
            }
        }
    }
}
