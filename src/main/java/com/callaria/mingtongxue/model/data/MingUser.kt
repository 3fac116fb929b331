/*
 * Keeps one user's profile in Compose snapshot state, so UI that reads these properties updates
 * when they change. It also derives teacher status, the auth header, VIP text and teaching-video
 * visibility from those fields. copyToJson and copyFromJson persist the profile through
 * MingUserGson. On blank or unparseable input, copyFromJson resets the user to a guest with
 * cleanUser. teacherName and vipInfo are not part of that JSON.
 */
package com.callaria.mingtongxue.model.data

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.google.gson.Gson
import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.utils.EasyDate
import com.callaria.mingtongxue.utils.dateBeforeNowWithDays
import com.callaria.mingtongxue.utils.mingErrorLog
import com.callaria.mingtongxue.utils.mingLog
import com.callaria.mingtongxue.utils.mosaicPhone
import com.callaria.mingtongxue.utils.yyyyMMdd

/**
 * 用户
 */

class MingUser(
    id: String = "",
    nickname: String = "",
    avatar: Any? = R.drawable.pic_default_avatar,
    reserved1: Boolean = false,
    reserved2: Boolean = false,
    reserved3: Int = 0,
    reserved4: Int = 0,
    reserved5: Int = 0,
    isMale: Boolean = true,
    isOfficialUser: Boolean = false,
    teacherId: String? = null,
    teacherName: String? = null,
    phone: String = "",
    clientId: String = "",
    token: String = "",
    vipInfo: UserVipInfo? = null,
    bindingTime: String = "",
    watchTime: Int = 0
): BaseUser(id, nickname, avatar, isMale, isOfficialUser) {

    var phone: String by mutableStateOf(phone)

    var teacherId: String? by mutableStateOf(teacherId)

    var teacherName: String? by mutableStateOf(teacherName)

    /**
     * A non-blank teacherId means teacher; null, empty or whitespace-only does not.
     */
    val isTeacher by derivedStateOf { !this.teacherId.isNullOrBlank() }

    var clientId: String by mutableStateOf(clientId)

    var token by mutableStateOf(token)

    /**
     * An empty token still gives "Bearer " with a trailing space.
     */
    val bearerToken by derivedStateOf { "Bearer ${this.token}" }

    var vipInfo: UserVipInfo? by mutableStateOf(vipInfo)

    var bindingTime: String by mutableStateOf(bindingTime)

    var watchTime: Int by mutableIntStateOf(watchTime)

    /**
     * Always true for teachers. Otherwise it needs bindingTime.dateBeforeNowWithDays() to be false
     * and fewer than five views, e.g. watchTime 4 shows and 5 hides.
     */
    val showTeachingVideo by derivedStateOf { isTeacher || (!this.bindingTime.dateBeforeNowWithDays() && this.watchTime < 5) }

    val isVip: Boolean by derivedStateOf { this.vipInfo?.isVip ?: false }

    /**
     * Active VIP shows the expiry date. No vipInfo, or an inactive one with a blank expiry, gives
     * the not-a-member text. An inactive one with an expiry gives the expired-on text.
     */
    val vipDescribe by derivedStateOf { this.vipInfo?.let {
        if (it.isVip) {
            "有效期至: ${it.vipExpireTime.yyyyMMdd()}"
        } else {
            if (it.vipExpireTime.isBlank()) "您还不是VIP会员，无法享受会员权益"
            else "会员已于${it.vipExpireTime.yyyyMMdd()}过期"
        }
    } ?: "您还不是VIP会员，无法享受会员权益"
    }

    override val mosaicPhone: String by derivedStateOf { this.phone.mosaicPhone() }

    /**
     * teacherName and vipInfo are absent from MingUserGson, so they keep their current values.
     */
    private fun copyFromGson(gson: MingUserGson) {
        id = gson.id
        phone = gson.phone
        isMale = gson.isMale
        avatar = gson.avatar
        nickname = gson.nickname
        teacherId = gson.teacherId
        clientId = gson.clientId
        isOfficialUser = gson.isOfficialUser
        token = gson.token
        watchTime = gson.watchTime
        bindingTime = gson.bindingTime
    }

    fun calVipExpireDays() {
        mingLog("calVipExpireDays")
        vipInfo?.calVipExpireDays()
    }

    /**
     * Matches the constructor defaults except the nickname, which becomes the guest name instead
     * of empty.
     */
    fun cleanUser() {
        this.nickname = "访客用户"
        this.id = ""
        this.phone = ""
        this.avatar = R.drawable.pic_default_avatar
        this.isMale = true
        this.teacherId = null
        this.teacherName = null
        this.clientId = ""
        this.isOfficialUser = false
        this.vipInfo = null
        this.token = ""
        this.watchTime = 0
        this.bindingTime = ""
    }

    /**
     * Parse errors are logged and, like blank input, end in a guest reset.
     */
    fun copyFromJson(json: String) {
        try {
            if (json.isNotBlank()) {
                copyFromGson(Gson().fromJson(json, MingUserGson::class.java))
            } else {
                cleanUser()
            }
        } catch (e: Exception) {
            mingErrorLog(e.message.toString())
            cleanUser()
        }
    }

    /**
     * avatar as? String keeps only string avatars; a drawable resource id such as the default is
     * written as null.
     */
    fun copyToJson(): String {
        return Gson().toJson(
            MingUserGson(id, phone, isMale, avatar as? String, nickname, teacherId, clientId,
                isOfficialUser, token, watchTime, bindingTime)
        )
    }

    /**
     * Each call counts one view toward the limit of five in showTeachingVideo.
     */
    fun plusWatchTime() {
        watchTime ++
    }

    /**
     * Resets the view count and stamps bindingTime with now, which showTeachingVideo reads.
     */
    fun restoreWatch() {
        watchTime = 0
        bindingTime = EasyDate.getDateTime()
    }

    /**
     * Prints the full phone alongside its masked form.
     */
    override fun toString(): String {
        return "MingUser(id='$id', phone='$phone', isTeacher=$isTeacher, isMale=$isMale, avatar=$avatar, nickname='$nickname', mosaicPhone='$mosaicPhone')"
    }


}
