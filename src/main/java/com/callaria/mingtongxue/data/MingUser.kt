/*
 * Holds the current user as Compose state, so UI that reads its fields recomposes when they
 * change. It converts to and from JSON through MingUserGson. copyFromJson parses a string and
 * copies every field into the state properties, falling back to cleanUser on blank or unparsable
 * input. copyToJson snapshots the current values into a MingUserGson and serializes them.
 * isTeacher and mosaicPhone are derived from teacherId and phone and update with them.
 */
package com.callaria.mingtongxue.data

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.google.gson.Gson
import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.utils.LogUtil
import com.callaria.mingtongxue.utils.mosaicPhone

class MingUser(
    id: String = "",
    nickname: String = "",
    avatar: Any? = R.drawable.pic_default_avatar,
    isFollowed: Boolean = false,
    isFollowMe: Boolean = false,
    followsCount: Int = 0,
    fansCount: Int = 0,
    collectionCount: Int = 0,
    isMale: Boolean = true,
    isOfficialUser: Boolean = false,
    teacherId: String? = null,
    phone: String = "",
    clientId: String = "",
    token: String = ""
) : BaseUser(
    id = id,
    nickname = nickname,
    avatar = avatar,
    isFollowed = isFollowed,
    isFollowMe = isFollowMe,
    followsCount = followsCount,
    fansCount = fansCount,
    collectionCount = collectionCount,
    isMale = isMale,
    isOfficialUser = isOfficialUser
) {
    var phone by mutableStateOf(phone)
    var teacherId by mutableStateOf(teacherId)

    /**
     * The this. is needed because a bare teacherId here would read the constructor parameter, and
     * the value would never follow later changes. A null, empty or whitespace-only teacherId gives
     * false.
     */
    val isTeacher by derivedStateOf {
        !this.teacherId.isNullOrBlank()
    }

    /**
     * Recomputed only when phone changes; this. is needed for the same reason as in isTeacher.
     */
    override val mosaicPhone by derivedStateOf {
        this.phone.mosaicPhone()
    }
    var clientId by mutableStateOf(clientId)
    var token by mutableStateOf(token)

    /**
     * 将Gson对象中的字段拷贝到此类的对应字段中
     */

    private fun copyFromGson(gson: MingUserGson) {
        this.id= gson.id
        this.phone= gson.phone
        this.isFollowed= gson.isFollowed
        this.isFollowMe= gson.isFollowMe
        this.isMale=gson.isMale
        this.avatar= gson.avatar
        this.nickname= gson.nickname
        this.followsCount= gson.followsCount
        this.fansCount= gson.fansCount
        this.collectionCount= gson.collectionCount
        this.teacherId= gson.teacherId
        this.clientId= gson.clientId
        this.isOfficialUser= gson.isOfficialUser
        this.token= gson.token
    }

    /**
     * Restores the constructor defaults for each field it sets; isTeacher becomes false because
     * teacherId becomes null.
     */
    fun cleanUser() {
        this.nickname = ""
        this.phone = ""
        this.id = ""
        this.avatar = R.drawable.pic_default_avatar
        this.isFollowed = false
        this.isFollowMe = false
        this.isMale = true
        this.followsCount=0
        this.fansCount=0
        this.collectionCount=0
        this.teacherId=null
        this.clientId=""
        this.isOfficialUser=false
    }

    /**
     * Blank input, a JSON null literal (Gson returns null, so !! throws) and any parse error all
     * end in cleanUser, with the error message logged under the MingRepository tag.
     */
    fun copyFromJson(json: String): Unit {
        try {
            if (json.isNotBlank()) {
                val myGson = Gson().fromJson(json, MingUserGson::class.java)
                copyFromGson(myGson!!)
            } else {
                cleanUser()
            }
        } catch (e: Exception) {
            LogUtil.e("MingRepository", e.message.toString())
            cleanUser()
        }
    }


    fun copyToJson(): String {
        // Reads each state value at call time, so the JSON is a snapshot. Because avatar is typed
        // Any?, a drawable resource id is written as a JSON number and Gson reads it back as a
        // Double.
        val gson = MingUserGson(
            id = id,
            phone = phone,
            isFollowed = isFollowed,
            isFollowMe = isFollowMe,
            isMale = isMale,
            avatar = avatar,
            nickname = nickname,
            followsCount = followsCount,
            fansCount = fansCount,
            collectionCount = collectionCount,
            teacherId = teacherId,
            clientId = clientId,
            isOfficialUser = isOfficialUser,
            token = token
        )
        return Gson().toJson(gson)
    }

    /**
     * Leaves out clientId, token and isOfficialUser.
     */
    override fun toString(): String {
        return "MingUser(" +
                "id='$id', " +
                "phone='$phone', " +
                "isFollowed=$isFollowed, " +
                "isFollowMe=$isFollowMe, " +
                "isTeacher=$isTeacher, " +
                "isMale=$isMale, " +
                "avatar=$avatar, " +
                "nickname='$nickname', " +
                "followsCount=$followsCount, " +
                "fansCount=$fansCount, " +
                "collectionCount=$collectionCount, " +
                "mosaicPhone='$mosaicPhone'" +
                ")"
    }

}
