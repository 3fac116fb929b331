package com.callaria.mingtongxue.ble

import com.jstyle.blesdk2208a.constant.DeviceKey

/**
 * One reply of the bracelet as the SDK parsed it.
 */
class BleData(val data: Map<String, Any>) {
    val dataType: String get() = data[DeviceKey.DataType] as? String ?: ""

    override fun toString(): String = "BleData($data)"
}
