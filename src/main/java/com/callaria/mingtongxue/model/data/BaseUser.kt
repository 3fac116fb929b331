package com.callaria.mingtongxue.model.data

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.callaria.mingtongxue.R

/**
 * 用户基本信息. avatar holds either a drawable resource id or a full OSS URL.
 */
open class BaseUser(
    id: String = "",
    nickname: String = "",
    avatar: Any? = R.drawable.pic_default_avatar,
    isMale: Boolean = true,
    isOfficialUser: Boolean = false,
) {
    var id by mutableStateOf(id)

    var nickname by mutableStateOf(nickname)

    var avatar: Any? by mutableStateOf(avatar)

    var isMale by mutableStateOf(isMale)

    var isOfficialUser by mutableStateOf(isOfficialUser)

    // A user without a phone shows nothing
    open val mosaicPhone: String
        get() = ""
}
