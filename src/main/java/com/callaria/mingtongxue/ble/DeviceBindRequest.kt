/*
 * Holds a child id, with bracelet MAC defaulting to empty and type to null.
 */
package com.callaria.mingtongxue.ble

data class DeviceBindRequest(
    val childId: String,
    val braceletMac: String = "",
    val type: Int? = null
)
