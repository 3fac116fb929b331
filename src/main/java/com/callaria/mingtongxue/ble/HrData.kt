/*
 * Pairs a date string with a single heart value reading.
 */
package com.callaria.mingtongxue.ble

data class HrData(
    val date: String,
    val onceHeartValue: Int
)
