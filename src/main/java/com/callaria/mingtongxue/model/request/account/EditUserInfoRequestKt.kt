/*
 * Maps a MingUser onto an EditUserInfoRequest, copying the nickname and encoding sex as 1 when
 * male and 2 otherwise.
 */
@file:JvmName("EditUserInfoRequestKt")

package com.callaria.mingtongxue.model.request.account

import com.callaria.mingtongxue.model.data.MingUser
import com.callaria.mingtongxue.utils.shortOssUrl

fun MingUser.convertToEditUserInfo(): EditUserInfoRequest {
    // An avatar that is not a String becomes null.
    return EditUserInfoRequest(
        nickName = nickname,
        sex = if (isMale) 1 else 2,
        avatar = (avatar as? String)?.shortOssUrl(),
    )
}
