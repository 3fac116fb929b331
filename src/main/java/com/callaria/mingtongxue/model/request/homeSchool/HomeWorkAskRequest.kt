/*
 * Carries a question on a noticeId; its nullable fields have no defaults, so callers must pass
 * them.
 */
package com.callaria.mingtongxue.model.request.homeSchool

data class HomeWorkAskRequest(
    val noticeId: String,
    val pointOfView: Int,
    val childId: String?,
    val teacherId: String?,
    val content: String,
    val imgUrl: String?
)
