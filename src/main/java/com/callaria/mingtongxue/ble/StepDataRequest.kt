/*
 * Attaches step, distance and calorie figures to a child id and timestamp.
 */
package com.callaria.mingtongxue.ble

data class StepDataRequest(
    val childId: String,
    val distance: Float,
    val calories: Float,
    val step: Int,
    /**
     * 数据上报时间戳
     */
    val dateTime: Long,
)
