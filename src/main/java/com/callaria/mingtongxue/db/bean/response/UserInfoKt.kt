/*
 * Converts between the server user types and BaseUser, and copies server data into the shared
 * App.appUser. A blank avatar becomes the default drawable resource id, and any other avatar is
 * passed through fullOssUrl. BaseUser.avatar can therefore hold either an Int or a String, and
 * convertToUser maps a String back through shortOssUrl. The copyToAppUser functions overwrite
 * App.appUser in place and then persist it with App.saveUserLocal.
 */
package com.callaria.mingtongxue.db.bean.response

import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.data.BaseUser
import com.callaria.mingtongxue.utils.LogUtil
import com.callaria.mingtongxue.utils.fullOssUrl
import com.callaria.mingtongxue.utils.shortOssUrl

fun User.convertToBaseUser(): BaseUser {
    val user: BaseUser =
            if (this.id == App.appUser.id) {
                App.appUser
            } else {
                BaseUser(
                        this.id,
                        this.nickName,
                        if (this.avatar.isNullOrBlank()
                        ) R.drawable.pic_default_avatar
                        else fullOssUrl(this.avatar),
                        this.followed,
                        this.followMe,
                        official = this.official)
            }
    return user
}

fun List<User>.convertToBaseUserList(): List<BaseUser> {
    val dataList = ArrayList<BaseUser>()
    this.forEach {
        dataList.add(it.convertToBaseUser())
    }
    return dataList
}

fun BaseUser.convertToUser(): User {
    return User(
            nickName = this.nickname,
            id = this.id,
            avatar = if (this.avatar is String) shortOssUrl(this.avatar as String) else null,
            followed = this.isFollowed,
            followMe = this.isFollowMe)
}

fun UserData.copyToAppUser() {

    // Resets App.childMembersLoaded before the login data overwrites the app user.
    App.childMembersLoaded = false
    App.appUser.let { user ->

        with(this) {
            val userInf = userInfo
            user.nickname = userInf.nickName
            user.id = userInf.id
            user.phone = userInf.account
            user.avatar =
                    if (userInf.avatar.isNullOrBlank()) R.drawable.pic_default_avatar
                    else fullOssUrl(userInf.avatar)
            // A sex of 1 gives male; any other value gives female.
            user.isMale = userInf.sex == 1
            // The app user is marked as both following and followed by itself.
            user.isFollowMe = true
            user.isFollowed = true
            user.teacherId = userInf.teacherId
            // A null clientId or token is stored as an empty string.
            user.clientId = userInf.clientId ?: ""
            user.officialUser = userInf.official

            user.token = token ?: ""
            // Saves only after every field is set, so the stored copy holds the new values.
            App.saveUserLocal()

        }
    }
}

/**
 * Writes into the given user rather than App.appUser. It also copies the follow and official
 * flags, and it does not save.
 */
fun FullUserInfo.copyToBaseUser(user: BaseUser) {

    user.collectionCount = collectionNum
    user.followsCount = followNum
    user.fansCount = fansNum
    user.isMale = sex == 1
    user.avatar = if (avatar.isNullOrBlank()) R.drawable.pic_default_avatar
    else fullOssUrl(avatar)
    user.nickname = nickName ?: ""
    user.isFollowed = followed
    user.isFollowMe = followMe
    user.officialUser = official

    LogUtil.d("MingRepository", toString())
}

/**
 * Updates only the counts, sex, avatar and nickname of App.appUser, then saves it. The follow
 * flags and official status keep their old values.
 */
fun FullUserInfo.copyToAppUser() {

    with(App.appUser) {

        collectionCount = this@copyToAppUser.collectionNum
        followsCount = this@copyToAppUser.followNum
        fansCount = this@copyToAppUser.fansNum
        isMale = this@copyToAppUser.sex == 1
        avatar = if (this@copyToAppUser.avatar.isNullOrBlank()) R.drawable.pic_default_avatar
        else fullOssUrl(this@copyToAppUser.avatar)
        nickname = this@copyToAppUser.nickName ?: ""
    }

    LogUtil.d("MingRepository", this.toString())
    App.saveUserLocal()
}
