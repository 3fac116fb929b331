/*
 * Carries content for a detailId with its owner; imgUrl defaults to null.
 */
package com.callaria.mingtongxue.model.request

data class NoticeAskRequest(val detailId: String, val content: String, val owner: HomeSchoolUserRequest, val imgUrl: String? = null)
