package com.callaria.mingtongxue.ble

import com.callaria.mingtongxue.utils.mingBleLog
import com.drake.channel.sendEvent
import com.jstyle.blesdk2208a.ble.BleConnection
import com.jstyle.blesdk2208a.callback.BleConnectionListener

/**
 * The one link to a bracelet. Every reply of the bracelet goes onto the event bus as a BleData, tagged
 * with its data type, for receiveBleEvent.
 */
class BleManager private constructor() {

    private val connection = BleConnection().apply {
        setDataListener { maps ->
            val data = BleData(maps)
            mingBleLog("Response: $maps")
            sendEvent(data, data.dataType)
        }
    }

    fun isConnected(): Boolean = connection.isConnected()

    fun writeValue(value: ByteArray) {
        connection.write(value)
    }

    /**
     * Connects to the bracelet with this MAC, dropping any link open before; the callback hears how it
     * goes.
     */
    fun connectDevice(address: String, isReconnect: Boolean, callback: BleConnectionListener) {
        mingBleLog("connectDevice: $address")
        connection.connect(address, isReconnect, callback)
    }

    /**
     * Closes the link; the callback given to connectDevice is not told.
     */
    fun disconnectDevice() {
        connection.disconnect()
    }

    companion object {
        @Volatile
        private var instance: BleManager? = null

        @JvmStatic
        fun getInstance(): BleManager =
            instance ?: synchronized(this) { instance ?: BleManager().also { instance = it } }
    }
}
