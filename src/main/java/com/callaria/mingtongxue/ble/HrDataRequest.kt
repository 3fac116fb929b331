/*
 * Ties one heart value to a child id and a report timestamp.
 */
package com.callaria.mingtongxue.ble

data class HrDataRequest(
    val childId: String,
    val onceHeartValue: Int,
    /**
     * 数据上报时间戳
     */
    val dateTime: Long,
)
