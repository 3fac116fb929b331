/*
 * Carries a request naming a child, the target guardian and the applicant's name, with the
 * applicant ID filled in automatically.
 */
package com.callaria.mingtongxue.model.request

import com.callaria.mingtongxue.AppUser

/**
 * The applyId default reads AppUser.user.id each time an instance is built without it.
 */
data class AskLordRequest(
    val childId: String,          // 孩子ID
    val guardianId: String,          // 受让人ID
    val applyName: String,           // 申请人姓名
    val applyId: String = AppUser.user.id // 申请人的ID
)
