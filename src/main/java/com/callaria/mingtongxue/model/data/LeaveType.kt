/*
 * Enumerates leave types, each pairing an integer code with a display label.
 */
package com.callaria.mingtongxue.model.data

sealed class LeaveType(val type: Int, val content: String) {
    /**
     * 暂无
     */
    object Default : LeaveType(0, "")

    object Shijia : LeaveType(1, "事假")

    object Bingjia : LeaveType(2, "病假")
}
