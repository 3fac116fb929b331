/*
 * Sends sleep unit length and quality string for a child, timestamped.
 */
package com.callaria.mingtongxue.ble

data class SleepDataRequest(
    val childId: String,
    val sleepUnitLength: Int,
    val arraySleepQuality: String,
    /**
     * 数据上报时间戳
     */
    val dateTime: Long,
)
