package com.callaria.mingtongxue.model.response

/**
 * Both fields are nullable without defaults, so callers must handle null.
 */
data class ChildRedPointsResponse(
    val childId: String?,
    val num: Int?,
)
