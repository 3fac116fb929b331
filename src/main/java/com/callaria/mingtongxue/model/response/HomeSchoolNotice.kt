/*
 * Turns home-school notice responses into display models through stateless extension functions, so
 * calls can come in any order. convertToHomeSchoolNoticeDetailData is the entry point. It hands
 * the featured and hot questions to convertToNoticeAsk, which converts their owners with
 * convertToHomeSchoolUser and their replies with convertToNoticeAskReply. The parent reply and the
 * image and file lists each go to their own converter. Missing strings become "", missing counts
 * become 0, and URLs pass through fullOssUrl.
 */
package com.callaria.mingtongxue.model.response

import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.model.data.FileInfo
import com.callaria.mingtongxue.model.data.HomeSchoolNoticeDetailData
import com.callaria.mingtongxue.model.data.HomeSchoolUser
import com.callaria.mingtongxue.model.data.Member
import com.callaria.mingtongxue.model.data.NoticeAsk
import com.callaria.mingtongxue.model.data.NoticeAskReply
import com.callaria.mingtongxue.model.data.NoticeReceiver
import com.callaria.mingtongxue.model.data.ParentReply
import com.callaria.mingtongxue.model.data.TeacherNotice
import com.callaria.mingtongxue.model.request.OssFileType
import com.callaria.mingtongxue.utils.fullOssUrl
import com.callaria.mingtongxue.utils.toBoolean

/**
 * 家校版回执通知详情 - 数据转换扩展函数
 */

// type: 1 图片, 3 Word, 4 PPT, 5 Excel, 6 PDF, 其余为未知
fun FileInfoResponse.convertToFileInfo() = FileInfo(
    this.name ?: "",
    this.size ?: "",
    fullOssUrl(this.url) ?: "",
    this.type == 1,
    when (this.type) {
        // Only type 1 sets the image flag above; type 2, any unlisted code and a null type all map
        // to UNKNOWN.
        1 -> OssFileType.IMAGE
        2 -> OssFileType.UNKNOWN
        3 -> OssFileType.WORD
        4 -> OssFileType.PPT
        5 -> OssFileType.EXCEL
        6 -> OssFileType.PDF
        else -> OssFileType.UNKNOWN
    }
)

/**
 * Keeps the order and size of the input list.
 */
fun List<FileInfoResponse>.convertToFileInfos() = this.map { it.convertToFileInfo() }

/**
 * isLoaded is always true here. Absent nested lists and objects stay null rather than becoming
 * empty. questionCount and noReplyList pass through unchanged.
 */
fun TeacherNoticeDetailResponse.convertToHomeSchoolNoticeDetailData() = HomeSchoolNoticeDetailData(
    teacherNotice = TeacherNotice(this.title ?: "", this.content ?: ""),
    replyCount = this.replyCount ?: 0,
    unReplyCount = this.noReplyCount ?: 0,
    askCount = this.questionCount,
    ask = this.question?.convertToNoticeAsk(),
    hotAsks = this.threeQuestions?.map { it.convertToNoticeAsk() },
    parentReply = this.noticeReply?.convertToParentReply(),
    images = this.images?.convertToFileInfos(),
    files = this.files?.convertToFileInfos(),
    readList = this.readList?.map {
        // The read flag comes from which list an entry sits in, not from the entry. Missing ids
        // and names become "".
        NoticeReceiver(
            member = Member(id = it.memberId ?: "", title = it.nickName ?: ""),
            isRead = true
        )
    },
    unReadList = this.noReadList?.map {
        // Unread entries are built the same way as read ones, so a receiver's status depends only
        // on which server list held it.
        NoticeReceiver(
            member = Member(id = it.memberId ?: "", title = it.nickName ?: ""),
            isRead = false
        )
    },
    unReplyList = this.noReplyList,
    teacherName = this.teacherName?.let { if (it.endsWith("老师")) it else "${it}老师" } ?: "",
    createTime = this.createTime ?: "",
    lastRemindReadTime = this.lastRemindTime ?: "",
    lastRemindReplyTime = this.lastRemindReplyTime ?: "",
    isLoaded = true
)

/**
 * A null or blank nickname shows as "已解绑用户", and a null or blank avatar falls back to the bundled
 * default drawable, so avatar gets either a resource id or the fullOssUrl result.
 */
fun HomeSchoolUserResponse.convertToHomeSchoolUser() = HomeSchoolUser(
    id = this.id ?: "",
    nickname = if (this.nickName.isNullOrBlank()) "已解绑用户" else this.nickName,
    avatar = if (this.avatar == null || this.avatar.isBlank()) R.drawable.pic_default_avatar else fullOssUrl(this.avatar),
    teacherId = this.teacherId,
    childId = this.childId
)

/**
 * Unlike the detail converter, this one turns a missing reply list into an empty list and a
 * missing owner into a default HomeSchoolUser rather than null.
 */
fun NoticeQuestionResponse.convertToNoticeAsk() = NoticeAsk(
    id = this.id ?: "",
    content = this.content ?: "",
    ctime = this.createTime ?: "",
    owner = this.ownerUser?.convertToHomeSchoolUser() ?: HomeSchoolUser(),
    imgUrl = this.imgUrl?.let { fullOssUrl(it) },
    top = this.top.toBoolean(),
    replyCount = this.replyCount ?: 0,
    replyDataList = this.replyList?.map { it.convertToNoticeAskReply() } ?: emptyList()
)

/**
 * Keeps the server's question order.
 */
fun List<NoticeQuestionResponse>.convertToNoticeAskList() = this.map { it.convertToNoticeAsk() }

/**
 * content stays nullable, and replyTo stays null when the reply names no target user, while a
 * missing owner still becomes a default user.
 */
fun NoticeQuestionReplyResponse.convertToNoticeAskReply() = NoticeAskReply(
    id = this.id ?: "",
    askId = this.questionId ?: "",
    content = this.content,
    ctime = this.createTime ?: "",
    owner = this.ownerUser?.convertToHomeSchoolUser() ?: HomeSchoolUser(),
    imgUrl = this.imgUrl?.let { fullOssUrl(it) },
    replyTo = this.replyToUser?.convertToHomeSchoolUser()
)

/**
 * The owner is built from the reply's own nickName and avatar with the same placeholder rules as
 * convertToHomeSchoolUser, leaving id, teacherId and childId at their defaults; ctime prefers
 * updateTime and falls back to createTime.
 */
fun NoticeReplyResponse.convertToParentReply() = ParentReply(
    id = this.id ?: "",
    isRead = this.readStatus.toBoolean(),
    isReplied = this.replyStatus.toBoolean(),
    owner = HomeSchoolUser(
        nickname = if (this.nickName.isNullOrBlank()) "已解绑用户" else this.nickName,
        avatar = if (this.avatar == null || this.avatar.isBlank()) R.drawable.pic_default_avatar else fullOssUrl(this.avatar)
    ),
    ctime = this.updateTime ?: this.createTime,
    content = this.content ?: "",
    images = this.images?.convertToFileInfos(),
    files = this.files?.convertToFileInfos()
)

/**
 * Maps each reply in order.
 */
fun List<NoticeReplyResponse>.convertToParentReplyList() = this.map { it.convertToParentReply() }
