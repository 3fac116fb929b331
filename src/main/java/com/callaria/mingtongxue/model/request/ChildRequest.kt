/*
 * Immutable payload of one child's details, where only childId and studentId may be null.
 */
package com.callaria.mingtongxue.model.request

data class ChildRequest(
    val childId: String?,
    val name: String,
    val studentId: String?,
    val avatar: String,
    val facePic: String,
    val glassesType: Int,
    val wearsOkGlasses: Int,
    val ossRequestId: String
)
