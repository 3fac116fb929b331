package com.callaria.mingtongxue.model.data

/**
 * 请假审批状态
 * @property type Int
 */
sealed class LeaveStep(val type: Int, val content: String) {
    /**
     * 暂无
     */
    data object Default : LeaveStep(0, "无。")


    /**
     * 同意
     */
    data object Agree : LeaveStep(1, "同意。")

    /**
     * 拒绝
     */
    data object Disagree : LeaveStep(2, "拒绝。")

    /**
     * 已撤销
     */
    data object Revoked : LeaveStep(3, "已撤销。")

}
