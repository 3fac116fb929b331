/*
 * Carries a child id together with one battery reading value.
 */
package com.callaria.mingtongxue.ble

data class BatteryDataRequest(
    val childId: String,
    val battery: Int,
)
