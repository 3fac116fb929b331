/*
 * Pairs a member id with a nickName; neither field may be null.
 */
package com.callaria.mingtongxue.db.bean.request

data class EditMemberRequest(
    val id:String,
    val nickName:String
)
