package com.callaria.mingtongxue.model.request

/**
 * 添加兑换记录请求
 * @param merchantId 商户ID
 * @param prizeId 礼品ID
 * @param studentId 学生ID
 */
data class AddRedeemRequest(
    val merchantId: String,
    val prizeId: String,
    val studentId: String
)
