/*
 * Groups a child with its guardian and members, each possibly null.
 */
package com.callaria.mingtongxue.model.response

data class ChildMemberResponse(
    val child: ChildResponse?,
    val guardian: MemberResponse?,
    val members: List<MemberResponse>?,
)
