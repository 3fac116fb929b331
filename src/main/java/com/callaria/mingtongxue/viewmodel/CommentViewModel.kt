/*
 * Holds the comment list and the comment, reply and delete actions for one post or article,
 * choosing post endpoints when commentReplySection is 2 and article endpoints otherwise. Each
 * action writes a trigger LiveData, and a switchMap turns it into a repository request. The
 * observers registered in init react to send and delete results by adding to the list or recording
 * the deleted id. The comments MediatorLiveData merges fetched pages with locally added comments,
 * and loadComments must run first so detailId and the section are set before any page is
 * requested.
 */
package com.callaria.mingtongxue.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.data.CommentData
import com.callaria.mingtongxue.data.ReplyData
import com.callaria.mingtongxue.db.bean.response.ApiResult
import com.callaria.mingtongxue.db.bean.response.convertToCommentDataList
import com.callaria.mingtongxue.repository.OSSRepository
import com.callaria.mingtongxue.repository.SocialRepository
import com.callaria.mingtongxue.utils.LogUtil
import com.callaria.mingtongxue.utils.showToast

class CommentViewModel(
    ossRepository: OSSRepository,
    repository: SocialRepository
) : CommentReplyViewModel(ossRepository, repository) {
    /**
     * 0 sends a top-level comment and 1 sends a reply to the comment at commentPos; commentMain
     * and commentComment set it, and comment() reads it.
     */
    private var commentType by mutableStateOf(0)
    private val _newComment = MutableLiveData<CommentData>()
    private val _newCommentReply = MutableLiveData<ReplyData>()

    private val _addComment = MutableLiveData<CommentData>()
    private val _addCommentReply = MutableLiveData<ReplyData>()

    /**
     * Kept as a field so the send observer can write the server id onto this same object before
     * appending it to the list.
     */
    private var currentCommentData = CommentData(owner = App.appUser)
    private var currentReplyData = ReplyData(owner = App.appUser)

    /**
     * Ids of comments whose deletion the server confirmed; this is Compose state, so readers
     * recompose when it grows.
     */
    val deletedComments = mutableStateListOf<String>()

    private var selectedComment by mutableStateOf<CommentData?>(null)

    private val _deleteComment = MutableLiveData<String>()
    /**
     * A new id starts a delete request; the section is read when the id arrives, not when the
     * comment was loaded.
     */
    private val _deleteResult = _deleteComment.switchMap {
        if (commentReplySection == 2) {
            repository.deletePostComment(it)
        } else {
            repository.deleteArticleComment(it)
        }
    }
    /**
     * Shows a toast for a failure's message and another for the server's message before passing
     * the ApiResult on, or null when the call failed.
     */
    val deleteResult: LiveData<ApiResult<Any>?> = _deleteResult.map {
        it.exceptionOrNull()?.message?.let { msg ->
            showToast(msg)
        }
        it.getOrNull()?.message?.let { msg ->
            showToast(msg)
        }
        it.getOrNull()
    }

    /**
     * Starting at 1 lets the first loadMoreComments request page 1 before the server has reported
     * a page count.
     */
    private var allPagesComment = 1
    private val currentCommentPage = MutableLiveData<Int>()
    var isCommentsLoading = mutableStateOf(false)
    var isCommentsRefreshing = mutableStateOf(false)

    private var _allComments = emptyList<CommentData>()

    private var detailId: String = ""

    /**
     * Every page value fetches that page of comments for detailId in the current section.
     */
    private val _newComments = currentCommentPage.switchMap { page ->

        if (commentReplySection == 2) {
            repository.getPostCommentList(detailId, page)
        } else {
            repository.getArticleCommentList(detailId, page)
        }
    }

    private val _sendCommentResult = _newComment.switchMap {
        if (commentReplySection == 2) {
            repository.sendPostComment(it)
        } else {
            repository.sendArticleComment(it)
        }
    }
    private val _sendCommentReplyResult = _newCommentReply.switchMap {
        if (commentReplySection == 2) {
            repository.sendPostCommentReply(it)
        } else {
            repository.sendArticleCommentReply(it)
        }
    }

    val sendCommentResult: LiveData<ApiResult<String>?> = _sendCommentResult.map {
        it.getOrNull()
    }

    val sendCommentReplyResult: LiveData<ApiResult<String>?> =
        _sendCommentReplyResult.map {
            it.getOrNull()
        }

    /**
     * Merges three sources: fetched pages, comments confirmed by the server, and confirmed
     * replies.
     */
    val comments = MediatorLiveData<List<CommentData>>().apply {
        addSource(_newComments) { result ->
            isCommentsLoading.value = false
            isCommentsRefreshing.value = false
            result?.getOrNull()?.let { commentPageData ->
                allPagesComment = commentPageData.pages
                // Page 1 replaces the list, as on first load or refresh; a later page puts its
                // records ahead of those already held, so after page 2 the list is page 2 records
                // then page 1 records.
                _allComments = if (currentCommentPage.value == 1) {
                    commentPageData.records.convertToCommentDataList()
                } else {
                    commentPageData.records.convertToCommentDataList() + _allComments
                }
                value = _allComments
            }
        }
        addSource(_addComment) {
            it?.let { comment ->
                _allComments += listOf(comment)
                value = _allComments
            }
        }
        addSource(_addCommentReply) {
            // commentPos is one-based because commentComment stores pos + 1, so this index is the
            // position passed there. The reply goes to the front of that comment's replies and its
            // reply count rises by one, changing the object in place.
            _allComments[commentPos - 1].apply {
                replyList.add(0, it)
                reply += 1
            }
        }
    }

    /**
     * observeForever keeps the send and delete chains active, so their requests run even when no
     * screen observes them.
     */
    init {
        sendCommentResult.observeForever {
            LogUtil.d("MingRepository", "sendCommentResult $it")
            if (it?.success == true) {
                // An empty string is stored when the server returns no id.
                currentCommentData.id = it.result ?: ""
                _addComment.value = currentCommentData
            } else {
                it?.message?.let(::showToast)
            }
        }
        sendCommentReplyResult.observeForever {
            LogUtil.d("MingRepository", "sendCommentReplyResult $it")
            if (it?.success == true) {
                currentReplyData.id = it.result.toString()
                _addCommentReply.value = currentReplyData
            } else {
                it?.message?.let(::showToast)
            }
        }
        deleteResult.observeForever {
            if (it?.success == true) {
                // Records the id that the delete request was sent for, whichever comment is
                // selected when the result arrives.
                _deleteComment.value?.let { id ->
                    deletedComments.add(id)
                }
            }
        }
    }

    fun comment() {
        // A blank but non-null imageUrl stops the send with a toast, while a null one means there
        // is no image.
        if (imageUrl?.isBlank() == true) {
            showToast("图片上传中，请稍等")
            return
        }
        if (commentType == 0) {
            currentCommentData = CommentData(
                detailId = detailId,
                content = commentContent.text,
                time = "刚刚",
                owner = App.appUser,
                img = imageUrl,
                ats = visitors
            )
            _newComment.value = currentCommentData
        } else if (commentType == 1) {
            // The parent is found with the same one-based commentPos that the reply observer uses
            // later.
            val parentComment = _allComments[commentPos - 1]
            currentReplyData = ReplyData(
                content = commentContent.text,
                time = "刚刚",
                owner = App.appUser,
                img = imageUrl,
                ats = visitors,
                reply = parentComment.id
            )
            _newCommentReply.value = currentReplyData
        }
        clearCommentContent()
    }

    fun commentComment(commentData: CommentData, pos: Int) {
        commentType = 1
        commentPos = pos + 1
        commentHint = "回复${commentData.owner.nickname}: "
    }

    fun commentMain() {
        commentType = 0
        commentPos = 1
        commentHint = "说点什么吧~"
    }

    fun deleteComment() {
        selectedComment?.let {
            _deleteComment.value = it.id
        }
    }

    fun loadComments(detailId: String, section: Int) {
        LogUtil.d("MingRepository", "loadComments $detailId")
        this.detailId = detailId
        commentReplySection = section
        loadMoreComments()
    }

    fun loadMoreComments() {
        LogUtil.d("MingRepository", "loadMoreComments")
        if (detailId.isBlank()) return
        if (!isCommentsLoading.value && !isCommentsRefreshing.value) {
            // For example, on the first call the page is 0 and 0 < 1, so page 1 is requested. If
            // that response reports 3 pages, later calls request pages 2 and 3, then stop because
            // 3 < 3 is false.
            val currentPage = currentCommentPage.value ?: 0
            if (currentPage < allPagesComment) {
                isCommentsLoading.value = true
                currentCommentPage.value = currentPage + 1
            }
            LogUtil.d("MingRepository", "current= ${currentPage},allpage = ${allPagesComment}")
        }
    }

    fun refreshComments() {
        // Unlike loadMoreComments, this skips the isCommentsLoading check, and requesting page 1
        // makes the response replace the whole list.
        if (!isCommentsRefreshing.value) {
            isCommentsRefreshing.value = true
            currentCommentPage.value = 1
        }
    }

    fun selectComment(commentData: CommentData) {
        selectedComment = commentData
    }

}
