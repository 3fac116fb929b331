/*
 * Builds Members from MemberResponses, turning null strings into empty ones.
 */
package com.callaria.mingtongxue.model.response

import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.model.data.Member
import com.callaria.mingtongxue.utils.Constant
import com.callaria.mingtongxue.utils.fullOssUrl

fun MemberResponse.convertToMember() = Member(
    id = id ?: "",
    userId = userId ?: "",
    phone = phone ?: "",
    avatar = if (!avatar.isNullOrBlank()) {
        avatar.fullOssUrl()
    } else {
        if (nickName in Constant.parentFemaleTitles) {
            R.drawable.pic_default_avatar_female
        } else {
            R.drawable.pic_default_avatar
        }
    },
    title = nickName ?: ""
)

fun List<MemberResponse>.convertToMembers() = map { it.convertToMember() }
