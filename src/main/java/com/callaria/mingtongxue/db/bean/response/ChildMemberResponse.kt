/*
 * Bundles a child with its optional lord and its member list.
 */
package com.callaria.mingtongxue.db.bean.response

data class ChildMemberResponse(
    val child: ChildResponse,
    val lord: MemberResponse?,
    val members: List<MemberResponse>
)
