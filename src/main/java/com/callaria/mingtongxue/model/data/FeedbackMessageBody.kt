/*
 * Holds one scored feedback item with optional praise text and image.
 */
package com.callaria.mingtongxue.model.data

data class FeedbackMessageBody(
    val reason: String, //原因
    val score: Int, //分数
    val rightContent: String?, //优点
    val rightImg: String?
)
