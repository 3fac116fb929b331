/*
 * Extension functions that turn nullable question, reply and homework responses into non-null app
 * models. Each single-item converter replaces null strings with empty ones. The question and reply
 * converters set the avatar to a default drawable or a full URL from fullOssUrl, and replace a
 * missing or blank display name with a fixed placeholder. The question converter runs the reply
 * converter on each embedded reply. Each list converter maps its single-item function in order, so
 * an empty list gives an empty list.
 */
@file:JvmName("TeacherHomeWorkResponseKt")

package com.callaria.mingtongxue.model.response

import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.model.data.HomeSchoolUser
import com.callaria.mingtongxue.model.data.NoticeAsk
import com.callaria.mingtongxue.model.data.NoticeAskReply
import com.callaria.mingtongxue.model.data.TeacherNotice
import com.callaria.mingtongxue.model.data.homeSchool.homework.TeacherHomeWorkData
import com.callaria.mingtongxue.utils.fullOssUrl
import com.callaria.mingtongxue.utils.toBoolean

fun HomeWorkQuestionResponse.convertToNoticeAsk(): NoticeAsk {
    val id = this.id ?: ""
    val time = this.createTime ?: ""
    val userId = this.userId ?: ""
    // Typed Any because it holds a drawable resource id when the avatar is null or blank, and a
    // URL string otherwise.
    val userAvatar: Any = if (this.userAvatar.isNullOrBlank()) {
        R.drawable.pic_default_avatar
    } else this.userAvatar.fullOssUrl()
    // Both a null and a blank showName give the same placeholder, so "  " ends up as the
    // placeholder too.
    val userName = if (this.showName != null){
        if(this.showName!!.isBlank()){
            "已解绑用户"
        }else{
            this.showName
        }
    }else{
        "已解绑用户"
    }
    val user = HomeSchoolUser(
        id = userId,
        nickname = userName,
        avatar = userAvatar,
        teacherId = this.teacherId,
        childId = this.childId
    )
    val content = this.content ?: ""
    val imgUrl = this.imgUrl?.fullOssUrl()
    val top = this.top.toBoolean()
    // A null reply list becomes empty rather than failing; each present reply goes through
    // convertToNoticeAskReply.
    val replies = this.xmClassAssignmentAskVos?.map {
        it.convertToNoticeAskReply()
    } ?: emptyList()
    // The count comes from the server's total, not replies.size, so it can differ from the number
    // of embedded replies.
    val totalReplyCount = this.totalReplyCount ?: 0
    return NoticeAsk(
        id = id,
        content = content,
        ctime = time,
        owner = user,
        imgUrl = imgUrl,
        top = top,
        replyCount = totalReplyCount,
        replyDataList = replies,
    )
}

fun List<HomeWorkQuestionResponse>.convertToNoticeAskList(): List<NoticeAsk> {
    return map {
        it.convertToNoticeAsk()
    }
}

fun HomeWorkQuestionReplyResponse.convertToNoticeAskReply(): NoticeAskReply {
    val id = this.id ?: ""
    val noticeId = this.questionId ?: ""
    val time = this.createTime ?: ""
    val userId = this.userId ?: ""
    val userAvatar: Any = if (this.userAvatar.isNullOrBlank()) {
        R.drawable.pic_default_avatar
    } else this.userAvatar.fullOssUrl()
    val userName = if (this.showName != null){
        if(this.showName!!.isBlank()){
            "已解绑用户"
        }else{
            this.showName
        }
    }else{
        "已解绑用户"
    }
    val defaultUser = HomeSchoolUser(
        id = userId,
        nickname = userName,
        avatar = userAvatar,
        teacherId = this.teacherId,
        childId = this.childId
    )
    val content = this.content ?: ""
    val imgUrl = this.imgUrl?.fullOssUrl()
    // The replied-to user is built only when replyUserId is present. That user gets no avatar, and
    // its name uses the same placeholder rule.
    val replyToUser = if(this.replyUserId == null){
        null
    }else{
        val userName = if (this.replyShowName.isNullOrBlank()) {
            "已解绑用户"
        } else {
            this.replyShowName
        }
        HomeSchoolUser(
            id = this.replyUserId!!,
            nickname = userName,
            teacherId = this.replyTeacherId,
            childId = this.replyChildId
        )
    }
    return NoticeAskReply(
        id = id,
        askId = noticeId,
        owner = defaultUser,
        ctime = time,
        content = content,
        imgUrl = imgUrl,
        replyTo = replyToUser
    )
}

/**
 * Converts each element in order, with no filtering.
 */
fun List<SubscribeChildResponse>.convertToSubscribeChildItemList(): List<SubscribeChildItem> {
    return map {
        it.convertToSubscribeChildItem()
    }
}

fun TeacherHomeWorkResponse.convertToTeacherHomeWorkData(): TeacherHomeWorkData {
    val title = this.title ?: ""
    val content = this.content ?: ""
    val time = this.createTime ?: ""
    val userId = this.userId ?: ""
    // Append the "老师" suffix unless the name already contains it
    val userName = if (this.teacherName != null && this.teacherName.contains("老师")) {
        this.teacherName
    } else {
        "${this.teacherName ?: ""}老师"
    }
    // readStatus is declared Any, so the read flag depends on how the toBoolean utility handles
    // the runtime value.
    val read = this.readStatus.toBoolean()
    val notice = TeacherNotice(title = title, content = content, dateTime = time)
    // The question string passes through unchanged and may stay null.
    val noticeAsk = this.question
    // askCount takes the unread-question count, defaulting to 0 when absent.
    val questionNoReadCount = this.questionNoReadCount ?: 0
    return TeacherHomeWorkData(
        id = this.id ?: "",
        teacherNotice = notice,
        userId = userId,
        newAsk = noticeAsk,
        teacherName = userName,
        read = read,
        askCount = questionNoReadCount
    )
}

/**
 * Maps one-to-one in order; an empty list stays empty.
 */
fun List<TeacherHomeWorkResponse>.convertToTeacherHomeWorkList(): List<TeacherHomeWorkData> {
    return map {
        it.convertToTeacherHomeWorkData()
    }
}
