/*
 * Turns one child record into a SubscribeChildItem with a combined display name, an avatar source
 * that falls back to a default image, and a bind flag.
 */
package com.callaria.mingtongxue.model.response

import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.utils.fullOssUrl
import com.callaria.mingtongxue.utils.toBoolean

data class SubscribeChildResponse(
    val bindUserChildNickName: String? = null,
    val childName: String? = null,
    val avatar: String? = null,
    val childId: String? = null,
    val baseBind: Any? = false
) {

    fun convertToSubscribeChildItem(): SubscribeChildItem {
        // The bound user's nickname is appended with a possessive particle: childName "A" and
        // nickname "B" give "A的B", while a blank nickname gives just "A".
        val nickNameText =
            if (bindUserChildNickName.isNullOrBlank()) "" else "的$bindUserChildNickName"

        return SubscribeChildItem(
            nickname = "${childName.orEmpty()}$nickNameText",
            parentAvatar = if (avatar.isNullOrBlank()) R.drawable.pic_default_avatar else avatar.fullOssUrl(),
            isParentBind = baseBind.toBoolean()
        )
    }
}
