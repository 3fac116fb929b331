/*
 * Holds one group member as Compose snapshot state. The completion flags and masked phone
 * recompute from the phone and title fields, and isMe compares userId with the current app user.
 */
package com.callaria.mingtongxue.model.data

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.callaria.mingtongxue.AppUser
import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.utils.isPhone
import com.callaria.mingtongxue.utils.mosaicPhone

import java.util.UUID

/**
 * 组员信息
 */
class Member(
        id: String = "",
        userId: String = "",
        phone: String = "",
        avatar: Any? = R.drawable.pic_default_avatar,
        title: String = "",
        readOnly: Boolean = false,
        lazyKey: String = UUID.randomUUID().toString(),
) {
    val lazyKey = lazyKey
    // 组员id
    var id by mutableStateOf(id)
    var userId by mutableStateOf(userId)
    // 昵称
    var title by mutableStateOf(title)
    var avatar by mutableStateOf(avatar)
    // 电话号码
    var phone by mutableStateOf(phone)
    var readOnly by mutableStateOf(readOnly)

    /**
     * Valid only when isPhone accepts the current phone text.
     */
    val phoneFinished by derivedStateOf { isPhone(this.phone) }

    val nameFinished by derivedStateOf { this.title.isNotBlank() }

    /**
     * True only when the phone is valid and the title is non-blank.
     */
    val editFinished by derivedStateOf { phoneFinished && nameFinished }

    /**
     * Display form of the phone, passed through mosaicPhone.
     */
    val phoneShow by derivedStateOf {
        this.phone.mosaicPhone()
    }

    /**
     * Compares userId, not id, with AppUser.user.id.
     */
    fun isMe() = userId == AppUser.user.id
    override fun toString(): String {
        return "Member(id='$id', userId='$userId',title='$title', avatar=$avatar, phone='$phone')"
    }

}
