/*
 * Groups one child request, one guardian and an optional member list.
 */
package com.callaria.mingtongxue.model.request

data class ChildMemberRequest(
    val child: ChildRequest,
    val guardian: MemberRequest,
    val members: List<MemberRequest>?
)
