/*
 * Holds the state of one post's detail screen and turns user actions into repository requests
 * whose results update that state. Each action sets a MutableLiveData trigger, switchMap turns it
 * into a repository call, and map layers toast error or server messages and unwrap the result. The
 * init block observes these chains forever, so requests run without a UI observer, and it applies
 * successful read, share, like and collect results to postDetail's counters. putDetail must come
 * first: most actions read postDetail or detailId and do nothing while they are null.
 */
package com.callaria.mingtongxue.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.callaria.mingtongxue.data.BaseUser
import com.callaria.mingtongxue.data.PostDetail
import com.callaria.mingtongxue.data.copyFrom
import com.callaria.mingtongxue.db.bean.request.UserAndUser
import com.callaria.mingtongxue.db.bean.response.ArticlePost
import com.callaria.mingtongxue.db.bean.response.convertToPost
import com.callaria.mingtongxue.repository.SocialRepository
import com.callaria.mingtongxue.utils.LogUtil
import com.callaria.mingtongxue.utils.showToast

class PostDetailViewModel(repository: SocialRepository) : BaseDetailViewModel(repository) {

    var showWhatBar: SheetBar by mutableStateOf(SheetBar.ShareBar)

    var firstShow: Boolean by mutableStateOf(false)

    /**
     * Compose state with a private setter. It is replaced only by putDetail or by the first
     * fetched detail. Later fetches mutate the same instance.
     */
    var postDetail: PostDetail? by mutableStateOf<PostDetail?>(null)
        private set

    var detailId: String? by mutableStateOf(null)
        private set
    private val _detailId = MutableLiveData<String>()
    /**
     * Each new id re-runs getPostDetail, and switchMap stops following the previous request's
     * LiveData.
     */
    private val _detail = _detailId.switchMap {
        repository.getPostDetail(it)
    }
    /**
     * Both the failure's exception message and an unsuccessful response's message are toasted. The
     * output is the converted post, or null when the call failed or carried no result.
     */
    private val detailData = _detail.map {
        it.exceptionOrNull()?.message?.let { msg ->
            msg.showToast()
        }
        val result: ArticlePost? = it.getOrNull()?.let { result ->
            if (!result.success) {
                result.message?.showToast()
            }
            result.result
        }
        result?.convertToPost()
    }

    private val _follow = MutableLiveData<UserAndUser>()
    private val _followResult = _follow.switchMap {
        repository.follow(it)
    }

    private val followResult = _followResult.map {
        it.getOrNull()
    }

    private val _delete = MutableLiveData<String>()
    private val _deleteResult = _delete.switchMap {
        repository.deletePost(it)
    }
    /**
     * Public, so the screen can react to deletion. Like the detail chain it toasts the exception
     * message, and it also toasts any message on a successful response.
     */
    val deleteResult = _deleteResult.map {
        it.exceptionOrNull()?.message?.let { msg ->
            msg.showToast()
        }
        val result = it.getOrNull()
        result?.message?.let { msg ->
            msg.showToast()
        }
        result
    }

    init {
        // A null result is ignored. The first detail becomes postDetail. Later ones are copied
        // into the existing object, so anything holding it sees the new values.
        detailData.observeForever { detail ->
            detail?.let {
                postDetail?.let { oldPost ->
                    oldPost.copyFrom(it)
                } ?: run {
                    postDetail = it
                }
            }
        }
        // Observed only so that follow requests get executed
        followResult.observeForever {

        }
        // Counters change locally and only on success; the post is not refetched.
        addReadResult.observeForever {
            it?.let {
                if (it.success) {
                    postDetail?.let {post ->
                        post.read++
                    }
                }
            }
        }
        addShareResult.observeForever {
            it?.let {
                if (it.success) {
                    postDetail?.let { post ->
                        post.share++
                    }
                }
            }
        }
        likeResult.observeForever {
            it?.let {
                if (it.success) {
                    postDetail?.let { post ->
                        post.like++
                        post.liked = true
                    }
                }
            }
        }
        unlikeResult.observeForever {
            it?.let {
                if (it.success) {
                    postDetail?.let { post ->
                        post.like--
                        post.liked = false
                    }
                }
            }
        }
        collectResult.observeForever {
            it?.let {
                if (it.success) {
                    postDetail?.let { post ->
                        post.collect++
                        post.collected = true
                    }
                }
            }
        }
        uncollectResult.observeForever {
            it?.let {
                if (it.success) {
                    postDetail?.let { post ->
                        post.collect--
                        post.collected = false
                    }
                }
            }
        }
    }

    fun addRead() {
        postDetail?.let {
            // The literal 2 is passed with the post id to every read, share, like and collect call
            // in this class.
            addRead(it.detailId, 2)
        }
    }

    fun collectOrUncollect() {
        postDetail?.let {
            if (it.collected) {
                uncollect(it.detailId, 2)
            } else {
                collect(it.detailId, 2)
            }
        }
    }

    fun deletePost() {
        detailId?.let {
            _delete.value = it
        }
    }

    fun doShareFriendCircle() {
        postDetail?.let {
            // A share is counted only when wechatShareTimeline returns true; otherwise a toast
            // says WeChat is not installed. Only the first image is sent, or an empty string when
            // there are none.
            if (wechatShareTimeline(it.shareUrl, it.title,
                    it.content, if (it.imgUrls.isNullOrEmpty()) "" else it.imgUrls!![0])
            ) {
                addShare(it.detailId, 2)
            } else {
                "您的手机尚未安装微信".showToast()
            }
        }
    }

    fun doShareOICQ() {
        postDetail?.let {
            // Unlike the WeChat paths, the share is counted regardless of what oicqShare does.
            oicqShare(it.title, it.content, it.shareUrl, if (it.imgUrls.isNullOrEmpty()) "" else it.imgUrls!![0])
            addShare(it.detailId, 2)
        }
    }

    fun doShareQzone() {
        postDetail?.let {
            // Qzone receives every image URL, copied into an ArrayList that is empty when imgUrls
            // is null or empty.
            qzoneShare(it.title, it.content, it.shareUrl, ArrayList<String>().apply {
                addAll(if (it.imgUrls.isNullOrEmpty()) listOf() else it.imgUrls!!)
            })
            addShare(it.detailId, 2)
        }
    }

    fun doShareWechat() {
        postDetail?.let {
            if (wechatShareChat(it.shareUrl, it.title, it.content, if (it.imgUrls.isNullOrEmpty()) "" else it.imgUrls!![0])) {
                addShare(it.detailId, 2)
            } else {
                "您的手机尚未安装微信".showToast()
            }
        }
    }

    fun followUser(author: BaseUser) {
        _follow.value = UserAndUser(
            followeeId =  author.id
        )
        // The author is marked followed at once and is not reverted if the request fails.
        author.followed = true
    }

    fun getDetailById() {
        // Null or blank ids trigger no request.
        detailId?.takeIf { it.isNotBlank() }?.let {
            _detailId.value = it
        }
    }

    fun likeOrUnlike() {
        postDetail?.let {
            if (it.liked) {
                unlike(it.detailId, 2)
            } else {
                like(it.detailId, 2)
            }
        }
    }

    /**
     * Comment counts are adjusted locally; nothing is sent from here.
     */
    fun onCommentAdded() {
        postDetail?.let {
            it.comment++
        }
    }

    fun onCommentDeleted() {
        postDetail?.let {
            it.comment--
        }
    }

    /**
     * The first element shows a detail immediately; the second sets the id and fetches. Example:
     * Pair(null, "42") leaves postDetail null until the fetch for "42" returns. With both set, the
     * shown detail is later overwritten through copyFrom.
     */
    fun putDetail(postDetail: Pair<PostDetail?, String?>) {
        LogUtil.d("MingRepository", "putPostDetail")
        postDetail.first?.let { detail ->
            this.postDetail = detail
            this.detailId = detail.detailId
        }
        postDetail.second?.let { id ->
            detailId = id
            getDetailById()
        }
    }

}
