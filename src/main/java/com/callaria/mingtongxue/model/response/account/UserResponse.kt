/*
 * Maps a user response onto the shared AppUser's user fields, then saves that user locally. Null
 * strings become empty strings and a null watchTime becomes 0, except teacherId and realName,
 * which are copied as they are.
 */
package com.callaria.mingtongxue.model.response.account

import com.callaria.mingtongxue.AppUser
import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.utils.fullOssUrl
import com.callaria.mingtongxue.utils.toBoolean

data class UserResponse(
    val id: String?,
    val account: String?,
    val password: String?,
    val realName: String?,
    val nickName: String?,
    val sex: Int?,
    val avatar: String?,
    val teacherId: String?,
    val clientId: String?,
    val official: Any?,
    val vipTypeId: String?,
    val vipExpireTime: String?,
    val bindTime: String?,
    val watchTime: Int?,
) {
    fun copyToAppUser() {
        AppUser.apply {
            user.nickname = nickName ?: ""
            user.id = id ?: ""
            user.phone = account ?: ""
            // A null or blank avatar falls back to the default avatar drawable; otherwise the path
            // is expanded by fullOssUrl.
            user.avatar = if (avatar.isNullOrBlank()) R.drawable.pic_default_avatar else avatar.fullOssUrl()
            // Only sex 1 counts as male; null, 0 or any other value gives false.
            user.isMale = sex == 1
            user.teacherId = teacherId
            user.teacherName = realName
            user.clientId = clientId ?: ""
            user.isOfficialUser = toBoolean(official)
            user.watchTime = watchTime ?: 0
            user.bindingTime = bindTime ?: ""
            saveUserLocal()
        }
    }
}
