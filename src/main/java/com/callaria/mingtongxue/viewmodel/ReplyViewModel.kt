/*
 * Manages the reply thread under one comment: it loads the comment, pages through its replies, and
 * sends and deletes replies. Each action sets a trigger LiveData (currentPage, _newReply,
 * _deleteReply or _commentId). Its switchMap then calls the repository, using the post endpoints
 * when commentReplySection is 2 and the article endpoints otherwise. Results reach the Compose
 * state through the replies MediatorLiveData and the observeForever observers registered in init.
 * putComment must run first, because every trigger reads commentReplySection and commentId at the
 * moment it fires.
 */
package com.callaria.mingtongxue.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.data.CommentData
import com.callaria.mingtongxue.data.ReplyData
import com.callaria.mingtongxue.db.bean.response.convertToCommentData
import com.callaria.mingtongxue.db.bean.response.convertToReplyDataList
import com.callaria.mingtongxue.repository.OSSRepository
import com.callaria.mingtongxue.repository.SocialRepository
import com.callaria.mingtongxue.utils.LogUtil
import com.callaria.mingtongxue.utils.getRandomString
import com.callaria.mingtongxue.utils.showToast

class ReplyViewModel(
    ossRepository: OSSRepository,
    repository: SocialRepository
) : CommentReplyViewModel(ossRepository,repository) {
    var isRepliesLoading = mutableStateOf(false)
    var isRepliesRefreshing = mutableStateOf(false)
    /**
     * Page count from the last reply-page response; loadMoreReplies stops once currentPage reaches
     * it, so before any load only page 1 can be requested.
     */
    private var allPages = 1
    private val currentPage = MutableLiveData<Int>()
    /**
     * Accumulated reply list that replies re-emits after every page load or appended reply.
     */
    private var _allReplies: List<ReplyData> = emptyList()
    /**
     * Reply most recently built by reply(); on a successful send, its placeholder id is replaced
     * with the id returned by the server.
     */
    private var currentReplyData = ReplyData(owner = App.appUser)
    /**
     * Ids of replies whose deletion succeeded; the replies list itself is not filtered by them.
     */
    val deletedReplies = mutableStateListOf<String>()
    private var selectedReply:ReplyData? by mutableStateOf(null)
    private val _deleteReply = MutableLiveData<String?>()
    /**
     * Toasts the server message on failure or success, then emits the response, or null when the
     * call failed.
     */
    private val deleteResult = _deleteReply.switchMap { id ->
        return@switchMap if (commentReplySection==2)
            repository.deletePostReply(id!!)
        else
            repository.deleteArticleReply(id!!)
    }.map { result ->
        result.onFailure {
            it.message?.showToast()
        }

        result.onSuccess {
            it.message?.showToast()
        }

        result.getOrNull()
    }
    var comment by mutableStateOf<CommentData?>(null)
        private set
    var commentId:String? by mutableStateOf(null)
    var replyTo by mutableStateOf<ReplyData?>(null)

    /**
     * Every new page value fetches that page for commentId; while commentId is null, no request is
     * made.
     */
    private val _newReplies = currentPage.switchMap { page ->
        commentId?.let {
            if (commentReplySection==2)
                repository.getPostCommentReplyList(it, page!!)
            else
                repository.getArticleCommentReplyList(it, page!!)
        }
    }
    private val _newReply  = MutableLiveData<ReplyData?>()
    private val _addReply  = MutableLiveData<ReplyData?>()
    private val _sendReplyResult = _newReply.switchMap {
        return@switchMap if (commentReplySection==2)
            repository.sendPostCommentReply(it!!)
        else
            repository.sendArticleCommentReply(it!!)
    }.map {
        it.getOrNull()
    }

    /**
     * 发送回复的结果
     */
    private val sendReplyResult = _sendReplyResult
    var showCommentFullBar:Boolean by mutableStateOf(false)
    /**
     * 观察者：回复列表的数据
     */
    val replies  = MediatorLiveData<List<ReplyData>>()

    private val _commentId = MutableLiveData<String?>()
    /**
     * Toasts any exception message or a non-success message, then emits the converted CommentData,
     * or null.
     */
    private val _comment = _commentId.switchMap {  id->
        return@switchMap if (commentReplySection==2)
        {
             repository.getPostComment(id!!)
        }
        else
        {
             repository.getArticleComment(id!!)
        }
    }.map {
        it.exceptionOrNull()?.message?.showToast()
        it.getOrNull()?.let {response->
            if (!response.success){
                response.message?.showToast()
            }
            response.result?.convertToCommentData()
        }
    }
    private val commentData = _comment

    init {
        // Both loading flags clear on every result, even a failure. Page 1 replaces the list,
        // while later pages go in front of it: if page 1 gives [a,b] and page 2 gives [c,d], the
        // list becomes [c,d,a,b].
        replies.addSource(_newReplies){ result ->
            isRepliesLoading.value = false
            isRepliesRefreshing.value = false
            result?.getOrNull()?.let {
                allPages = it.pages
                comment?.reply = it.total
                _allReplies =
                    if (currentPage.value!=1){
                        (it.records.convertToReplyDataList()+_allReplies)
                    }else
                    {
                        it.records.convertToReplyDataList()
                    }
                replies.value = _allReplies
            }
        }
        // A reply confirmed by the server is appended at the end of the list.
        replies.addSource(_addReply){
            it?.let { replyData ->
                _allReplies = _allReplies + listOf(replyData)
                replies.value = _allReplies
            }
        }
        // _newReply holds the same object as currentReplyData, so the server id written here also
        // shows in the appended entry.
        sendReplyResult.observeForever {
            LogUtil.d("MingRepository","sendCommentResult $it")
            if (it?.success == true){
                currentReplyData.id  = (it.result).toString()
                _addReply.value = _newReply.value
                comment?.apply {
                    reply++
                }
            }else{
                it?.message?.showToast()
            }
        }
        // A freshly loaded comment replaces the current one and reloads its replies from page 1.
        commentData.observeForever {
            it?.let {  commentData ->
                comment = commentData
                refreshReplies()
            }
        }
        // Only a successful delete records the currently selected reply's id and lowers the
        // comment's reply count.
        deleteResult.observeForever {result->
            result?.takeIf {
                it.success
            }?.let {
                selectedReply?.let {
                    deletedReplies.add(it.id)
                }
                comment?.apply {
                    reply--
                }
            }
        }
    }

    /**
     * Switches the input back to replying to the comment itself rather than to another reply.
     */
    fun replyMain() {
        commentPos = 1
        commentHint = "说点什么吧~"
        replyTo = null
    }

    fun deleteReply(){
        selectedReply?.let {
            _deleteReply.value = it.id
        }
    }
    fun getCommentById(){
        commentId?.takeIf {
            it.isNotBlank()
        }?.let {
            _commentId.value = it
        }
    }


    /**
     * The flag blocks overlapping refreshes; setting page 1 re-triggers _newReplies even when the
     * page is already 1.
     */
    fun refreshReplies(){
        if (!isRepliesRefreshing.value) {
            isRepliesRefreshing.value = true
            currentPage.value = 1
        }
    }

    /**
     * first is the section, second a comment already in hand, third an id to fetch. When both
     * second and third are given, the fetched comment replaces second.
     */
    fun putComment(com:Triple<Int,CommentData?,String?>){
        LogUtil.d("MingRepository","loadCommentReplies $com")
        commentReplySection = com.first
        com.second?.let {
            comment = it
            commentId = it.id
        }
        com.third?.let {
            commentId = it
            getCommentById()
        }
    }

    fun selectReply(replyData: ReplyData){
        selectedReply = replyData
    }

    /**
     * A non-null but blank imageUrl means an upload is still running, while null means the reply
     * has no image. The reply is built locally with a random 10-character id, and the input is
     * cleared even when no comment is set.
     */
    fun reply(){
        if (imageUrl != null && imageUrl!!.isBlank()){
            "图片上传中，请稍等".showToast()
            return
        }
        comment?.let {
            currentReplyData = ReplyData(
                publishTime = "刚刚",
                id = getRandomString(10),
                content = commentContent.text,
                replyTo = replyTo?.owner,
                topicId = it.id,
                owner = App.appUser,
                visitors = visitors,
                images = imageUrl
            )
            _newReply.value = currentReplyData
        }
        clearCommentContent()
    }

    /**
     * With current 1 and allPages 3, page 2 is requested; if currentPage was never set, current
     * counts as 0, so page 1 is requested and replaces the list.
     */
    fun loadMoreReplies(){
        LogUtil.d("MingRepository","loadMoreReplies")
        if (!isRepliesLoading.value && !isRepliesRefreshing.value){
            val current = currentPage.value?:0
            if (current < allPages){
                isRepliesLoading.value = true
                currentPage.value = current + 1
            }
            LogUtil.d("MingRepository","current= $current,allpage = $allPages")
        }
    }

    /**
     * Sets the hint to the target's nickname and stores the target, so reply() records its owner
     * as replyTo.
     */
    fun replyReply(replyData: ReplyData){
        commentPos = 1
        commentHint = "回复${replyData.owner.nickname}: "
        replyTo = replyData
    }
}
