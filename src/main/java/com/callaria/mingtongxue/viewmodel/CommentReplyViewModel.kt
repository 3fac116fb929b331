/*
 * Holds the state behind a comment and reply screen: the draft text, capped at 500 characters, the
 * set of @-mentioned users, an attached image uploaded through OSSRepository, and whether the
 * emoji and @ bars are shown. Like, unlike, follow and unfollow actions post a request object to a
 * MutableLiveData, and each one switchMaps into a SocialRepository call. The local like count and
 * the liked and followed flags change right away, without waiting for the server. The observers
 * added in init keep those request chains subscribed so that posting a value actually starts the
 * call.
 */
package com.callaria.mingtongxue.viewmodel

import android.net.Uri
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.callaria.mingtongxue.data.BaseUser
import com.callaria.mingtongxue.data.CommentData
import com.callaria.mingtongxue.data.ReplyData
import com.callaria.mingtongxue.db.bean.request.Social
import com.callaria.mingtongxue.db.bean.request.UserAndUser
import com.callaria.mingtongxue.repository.OSSRepository
import com.callaria.mingtongxue.repository.SocialRepository
import com.callaria.mingtongxue.utils.LogUtil
import com.callaria.mingtongxue.utils.limitString
import com.callaria.mingtongxue.utils.showToast
import com.callaria.mingtongxue.viewmodel.live.FriendLive
import com.callaria.mingtongxue.viewmodel.live.FriendType
import kotlinx.coroutines.launch

class CommentReplyViewModel(
    var ossRepository: OSSRepository,
    var repository: SocialRepository
) : BaseViewModel() {

    // 分辨是浏览评论还是回复
    var commentReplySection = 1

    // 分辨点赞评论还是回复
    var commentPos by mutableStateOf(1)

    // 创建评论或回复的时候输入框的提示字样
    var commentHint by mutableStateOf("说点什么吧~")

    // 创建评论或回复的时候输入框所@的人
    var visitors: MutableSet<BaseUser>? = null

    // 朋友
    val friendLive = FriendLive(FriendType.Follows, repository)

    // 创建评论或回复时填写的文字内容
    var commentContent by mutableStateOf(TextFieldValue(""))

    // 创建评论或回复附加的图片
    var imageUrl: String? by mutableStateOf(null)

    // 是否展示@栏（写评论）
    var isShowAtBar by mutableStateOf(false)

    // 是否展示表情栏（写评论）
    var isShowEmojiBar by mutableStateOf(false)

    /**
     * networking code
     */
    private val _like = MutableLiveData<Social>()
    /**
     * Each Social posted to _like starts a new repository.like call, and switchMap drops the
     * previous source; the map below turns a failed Result into null.
     */
    private val _likeResult = _like.switchMap { idAndType -> repository.like(idAndType) }
    private val likeResult = _likeResult.map { request -> request.getOrDefault(null) }

    private val _unlike = MutableLiveData<Social>()
    private val _unlikeResult = _unlike.switchMap { idAndType -> repository.unlike(idAndType) }
    private val unlikeResult = _unlikeResult.map { request -> request.getOrDefault(null) }

    private val _follow = MutableLiveData<UserAndUser>()
    private val _followResult = _follow.switchMap { phone -> repository.follow(phone) }
    val followResult = _followResult.map { request -> request.getOrDefault(null) }

    private val _unfollow = MutableLiveData<UserAndUser>()
    private val _unfollowResult = _unfollow.switchMap { phone -> repository.unfollow(phone) }
    val unfollowResult = _unfollowResult.map { request -> request.getOrDefault(null) }

    // 初始化网络请求类
    init {
        // switchMap only subscribes to its source while it is observed, so without these empty
        // observers, setting _like and the other triggers would start no request.
        likeResult.observeForever {}
        unlikeResult.observeForever {}
        followResult.observeForever {}
        unfollowResult.observeForever {}
    }

    /**
     * 关注
     * @param id 被关注的人
     */
    private fun follow(id: String) {
        // LiveData.value must be set on the main thread; the same UserAndUser shape carries both
        // follow and unfollow requests.
        _follow.value = UserAndUser(targetId = id)
    }

    /**
     * 取消关注
     * @param id 被取消关注的人的id
     */
    private fun unfollow(id: String) {
        _unfollow.value = UserAndUser(targetId = id)
    }

    /**
     * non-networking code
     */
    /**
     * 修改评论的同时处理visitors集合
     */
    fun changeCommentContent(content: TextFieldValue) {
        // The text is passed through limitString with 500, the cap that emojiChosen and
        // someoneChosen also check against, while the caller's selection is kept as it is.
        val text = limitString(content.text, 500)
        LogUtil.d("MingRepository", content.text + content.selection)

        // buffer策略
        commentContent = TextFieldValue(text, content.selection)

        //剔除不在文本内的visitor
        if (visitors != null) {
            // Only users whose "@nickname" still occurs somewhere in the text survive, so deleting
            // "@Amy" drops Amy; an empty result is stored as null, the same state
            // clearCommentContent leaves.
            val temp = mutableSetOf<BaseUser>()
            visitors!!.forEach {
                if (text.contains("@${it.nickname}"))
                    temp.add(it)
            }
            visitors = if (temp.isEmpty())
                null
            else
                temp
        }
    }

    /**
     * 选择并上传图片
     */
    fun choosePic(uri: Uri?) {
        uri ?: return
        // The empty string marks an upload in progress, distinct from null, which means no image;
        // it becomes the returned URL on success or returns to null on failure.
        imageUrl = ""
        viewModelScope.launch {
            val (isSuccess, result) = ossRepository.uploadImage(uri)
            LogUtil.d("MingRepository", "$isSuccess,$result")
            if (!isSuccess) {
                showToast("上传失败")
                imageUrl = null
            } else {
                imageUrl = result
            }
        }
    }

    /**
     * 清空评论输入框
     */
    fun clearCommentContent() {
        commentContent = TextFieldValue("", TextRange(0))
        visitors = null
        imageUrl = null
    }


    /**
     * 删除图片
     */
    fun deletePic() {
        imageUrl = null
    }

    /**
     * 点击某个表情举措
     */
    fun emojiChosen(emoji: String) {
        // The check adds the emoji to the whole current length and ignores any selected text it
        // would replace, so 498 + 2 passes and 499 + 2 is rejected; length counts UTF-16 units, so
        // a surrogate-pair emoji counts as 2.
        val length = emoji.length
        val totalLength = commentContent.text.length + length
        if (totalLength > 500) {
            showToast("超出字数限制")
            return
        }
        val text = commentContent.text
        // Any selected range is replaced by the emoji, and the cursor is placed just after it.
        val left = text.substring(0, commentContent.selection.start)
        val right = text.substring(commentContent.selection.end, text.length)

        // buffer策略
        commentContent = TextFieldValue(
            left + emoji + right,
            selection = TextRange(commentContent.selection.start + length)
        )
    }

    /**
     * 关注或取关用户
     */
    fun followOrUnfollowUser(author: BaseUser) {
        // The request is chosen from the current flag, and the flag is then flipped locally
        // without checking the result.
        if (author.isFollowed)
            unfollow(author.id)
        else
            follow(author.id)
        author.isFollowed = !author.isFollowed
    }

    /**
     * 隐藏at弹窗
     */
    fun hideAtBar() {
        isShowAtBar = false
    }

    /**
     * 隐藏emoji弹窗
     */
    fun hideEmojiBar() {
        isShowEmojiBar = false
    }

    /**
     * 浏览页点赞或者取消点赞
     * 1 -> comment, 2 -> reply
     * @param commentData 评论数据
     */
    @Suppress("SpellCheckingInspection")
    fun likeOrUnlikeComment(commentData: CommentData) {
        // The type sent is 4 when commentReplySection is 2 and 3 otherwise, and the like count
        // moves by one before any response arrives.
        if (commentData.liked) {
            commentData.like--
            _unlike.value = Social(
                id = commentData.id,
                type = if (commentReplySection == 2)
                    4
                else 3
            )
        } else {
            _like.value = Social(
                id = commentData.id,
                type = if (commentReplySection == 2)
                    4
                else
                    3
            )
            commentData.like++
        }
        commentData.liked = !commentData.liked
    }

    /**
     * 浏览页点赞或者取消点赞
     * 1 -> comment, 2 -> reply
     * @param replyData 回复数据
     */
    @Suppress("SpellCheckingInspection")
    fun likeOrUnlikeReply(replyData: ReplyData) {
        // The same flow as likeOrUnlikeComment, but replies send type 6 when commentReplySection
        // is 2 and 5 otherwise.
        if (replyData.liked) {
            replyData.like--
            _unlike.value = Social(
                id = replyData.id,
                type = if (commentReplySection == 2)
                    6
                else
                    5
            )
        } else {
            replyData.like++
            _like.value = Social(
                id = replyData.id,
                type = if (commentReplySection == 2)
                    6
                else 5
            )
        }
        replyData.liked = !replyData.liked
    }


    /**
     * 弹出@弹窗
     */
    fun showAtBar() {
        isShowAtBar = true
    }

    /**
     * 弹出表情弹窗
     */
    fun showEmojiBar() {
        isShowEmojiBar = true
    }

    /**
     * 点击某个@弹窗中的人
     */
    fun someoneChosen(user: BaseUser) {
        // add returns false for a user already in the set, judged by BaseUser equality, so
        // choosing the same person twice inserts nothing.
        if (visitors == null) {
            visitors = mutableSetOf(user)
        } else if (!visitors!!.add(user))
            return
        // A leading space is added only when the whole text is non-empty and does not end in a
        // space, regardless of what sits before the cursor: after "hi", Amy inserts " @Amy " (6
        // characters).
        val s = if (commentContent.text.isEmpty())
            "@${user.nickname} "
        else if (commentContent.text.endsWith(" "))
            "@${user.nickname} "
        else
            " @${user.nickname} "
        val length = s.length
        if (commentContent.text.length + length > 500) {
            showToast("超出字数限制")
            // The user added above is removed again, so visitors does not list a mention that
            // never reached the text.
            visitors?.remove(user)
            return
        }
        val text = commentContent.text
        val left = text.substring(0, commentContent.selection.start)
        val right = text.substring(commentContent.selection.end, text.length)
        // buffer策略
        commentContent = TextFieldValue(
            left + s + right,
            selection = TextRange(commentContent.selection.start + length)
        )
        // The @ bar closes only after a successful insertion; the early returns leave it open.
        hideAtBar()
    }
}
