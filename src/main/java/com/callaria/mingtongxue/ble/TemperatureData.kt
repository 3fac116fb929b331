/*
 * An immutable value that pairs a date string with a float temperature.
 */
package com.callaria.mingtongxue.ble

data class TemperatureData(
    val date: String,
    val temperature: Float
)
