/*
 * Member payload whose phone and nickName both have defaults, so either may be omitted.
 */
package com.callaria.mingtongxue.model.request

data class MemberRequest(
    val phone: String = "",
    val nickName: String = ""
)
