/*
 * Bridges social-notice LiveData sources into Compose state and keeps unread counts in step with
 * reads. Repository-backed live objects for likes, comment/@ notices and fans are created once,
 * and observers registered in init copy each emitted list into the matching state field. Read
 * requests go through three separate read-live objects, and each successful result decrements the
 * matching counter in noticeData. putNoticeData has to be called before reads for any counter to
 * change, since a null noticeData makes each decrement a no-op.
 */
package com.callaria.mingtongxue.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.callaria.mingtongxue.data.HomeNoticeFullData
import com.callaria.mingtongxue.repository.SystemNoticeRepository
import com.callaria.mingtongxue.viewmodel.live.CommentAtNoticeLive
import com.callaria.mingtongxue.viewmodel.live.FansNoticeLive
import com.callaria.mingtongxue.viewmodel.live.LikeNoticeLive
import com.callaria.mingtongxue.viewmodel.live.ReadCommentAtNoticeLive
import com.callaria.mingtongxue.viewmodel.live.ReadSocialNoticeLive
import com.callaria.mingtongxue.viewmodel.live.SocialNoticeReadType

class SocialNoticeViewModel(repository: SystemNoticeRepository) : BaseViewModel() {
    /**
     * 社交通知统计信息数据
     */
    var noticeData: HomeNoticeFullData? = null

    val fansNoticeLive: FansNoticeLive
    val likeNoticeLive: LikeNoticeLive
    val commentAtNoticeLive: CommentAtNoticeLive
    /**
     * Likes and fans share one read class told apart by SocialNoticeReadType, while comment/@
     * reads use their own class that also takes an index.
     */
    private val readLikeLive: ReadSocialNoticeLive = ReadSocialNoticeLive(SocialNoticeReadType.Like,repository)
    private val readCommentAtLive: ReadCommentAtNoticeLive = ReadCommentAtNoticeLive(repository)
    private val readFansLive: ReadSocialNoticeLive = ReadSocialNoticeLive(SocialNoticeReadType.Fans,repository)

    /**
     * 系统消息，因为只有一个消息，故一起放到viewModel中
     */
    val systemNotices: List<SystemNotice>

    var currentPage by mutableStateOf(0)

    var likeNotices by mutableStateOf(emptyList<LikeNotice>())

    var commentAtNotices by mutableStateOf(emptyList<CommentAtNotice>())

    var fansNotices by mutableStateOf(emptyList<FansNotice>())

    init {
        // Built locally with a null first argument instead of being loaded through the repository.
        systemNotices = listOf(
            SystemNotice(
                null,
                "用户隐私政策更新通知", "为更好保护您的个人信息及相关权益 ，我们近期优化了隐私政策及相关协议的部分条款。"
            )
        )

        fansNoticeLive = FansNoticeLive(repository)
        likeNoticeLive = LikeNoticeLive(repository)
        commentAtNoticeLive = CommentAtNoticeLive(repository)

        // Each emission replaces the whole state list, so the UI sees the latest LiveData value.
        likeNoticeLive.notices.observeForever {
            this.likeNotices = it
        }

        commentAtNoticeLive.notices.observeForever {
            this.commentAtNotices = it
        }

        fansNoticeLive.fans.observeForever {
            this.fansNotices = it
        }

        // Null emissions and failed results leave the count untouched; for example,
        // likeUnreadCount 3 becomes 2 after one successful read.
        readLikeLive.readResult.observeForever {
            it?.let { result ->
                if (result.success) {
                    this.noticeData?.let { data ->
                        data.likeUnreadCount = data.likeUnreadCount - 1
                    }
                }
            }
        }

        readCommentAtLive.readResult.observeForever {
            it?.let { result ->
                if (result.success) {
                    this.noticeData?.let { data ->
                        data.replyAtUnreadCount = data.replyAtUnreadCount - 1
                    }
                }
            }
        }

        readFansLive.readResult.observeForever {
            it?.let { result ->
                if (result.success) {
                    this.noticeData?.let { data ->
                        data.fansUnreadCount = data.fansUnreadCount - 1
                    }
                }
            }
        }
    }

    /**
     * Stores the caller's object itself, so the decrements in init change that same instance.
     */
    fun putNoticeData(noticeData: HomeNoticeFullData) {
        this.noticeData = noticeData
    }

    fun readLike(noticeId: String) {
        readLikeLive.readNotices(noticeId)
    }

    /**
     * The index is handed unchanged to the comment/@ read object.
     */
    fun readCommentAt(noticeId: String, index: Int) {
        readCommentAtLive.readNotices(noticeId,index)
    }

    fun readFans(noticeId: String) {
        readFansLive.readNotices(noticeId)
    }
}
