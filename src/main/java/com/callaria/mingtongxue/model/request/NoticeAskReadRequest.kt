/*
 * Pairs a detailId with its owner, given as a HomeSchoolUserRequest.
 */
package com.callaria.mingtongxue.model.request

data class NoticeAskReadRequest(val detailId: String, val owner: HomeSchoolUserRequest)
