/*
 * Records a date with a sleep unit length and quality string.
 */
package com.callaria.mingtongxue.ble

data class SleepData(
    val date: String,
    val sleepUnitLength: Int,
    val arraySleepQuality: String
)
