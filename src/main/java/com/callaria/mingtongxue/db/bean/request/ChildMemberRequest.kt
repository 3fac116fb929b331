/*
 * Bundles one child, one lord entry and an optional, nullable list of members.
 */
package com.callaria.mingtongxue.db.bean.request

data class ChildMemberRequest(
    val child: ChildRequest,
    val lord: LordMemberRequest,
    val members: List<MemberRequest>?
)
