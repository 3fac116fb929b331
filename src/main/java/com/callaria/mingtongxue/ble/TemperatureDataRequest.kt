/*
 * An immutable value holding a child id, a temperature and a Long date-time.
 */
package com.callaria.mingtongxue.ble

data class TemperatureDataRequest(
    val childId: String,
    val temperature: Float,
    val dateTime: Long
)
