/*
 * Models a scanned device whose mac and data are Compose snapshot state, so any composable reading
 * them recomposes when they are reassigned, while rssi is fixed at construction. A signal icon is
 * derived from rssi in four bands, and equality and hashing depend on mac alone.
 */
package com.callaria.mingtongxue.ble

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.callaria.mingtongxue.R

class MingDevice(
    mac: String,
    val rssi: Int,
    data: MingDeviceData = MingDeviceData()
) {
    var mac: String by mutableStateOf(mac)
    var data: MingDeviceData by mutableStateOf(data)

    /**
     * rssi is a plain val, so this never changes after creation; e.g. -80 fails -75 but meets -85,
     * giving ic_rssi_3.
     */
    val rssiRes by derivedStateOf {
        when {
            rssi >= -75 -> R.drawable.ic_rssi_4
            rssi >= -85 -> R.drawable.ic_rssi_3
            rssi >= -95 -> R.drawable.ic_rssi_2
            else -> R.drawable.ic_rssi_1
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MingDevice) return false

        // rssi and data are ignored here, so two scans of one mac compare equal.
        return mac == other.mac
    }

    override fun hashCode(): Int {
        return mac.hashCode()
    }


}
