/*
 * Backs a homework detail screen: loading the homework and its question thread, composing
 * questions and replies with emoji and one uploaded image, and deleting or pinning questions.
 * Compose reads the mutableStateOf fields, while server results arrive through LiveData observers
 * registered in init that copy them into that state. setNoticeDetailId must run before loadData,
 * loadAskList or commitAsk, since those do nothing while detailId is null. A choose* method first
 * records the selected question or reply, commentType and commentPos, and commitAsk or a delete
 * method then acts on that selection. Successful posts, deletes and pins trigger a reload through
 * the observers.
 */
package com.callaria.mingtongxue.viewmodel.homeSchool

import android.net.Uri
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.AppUser
import com.callaria.mingtongxue.model.data.FileInfo
import com.callaria.mingtongxue.model.data.NoticeAsk
import com.callaria.mingtongxue.model.data.NoticeAskReply
import com.callaria.mingtongxue.model.data.homeSchool.homework.HomeWorkDetailData
import com.callaria.mingtongxue.model.request.homeSchool.HomeWorkAskReplyRequest
import com.callaria.mingtongxue.model.request.homeSchool.HomeWorkAskRequest
import com.callaria.mingtongxue.repository.HomeSchoolRepository
import com.callaria.mingtongxue.repository.OSSRepository
import com.callaria.mingtongxue.utils.limitString
import com.callaria.mingtongxue.utils.mingLog
import com.callaria.mingtongxue.utils.shortOssUrl
import com.callaria.mingtongxue.utils.showToast
import com.callaria.mingtongxue.utils.toInt
import com.callaria.mingtongxue.viewmodel.BaseViewModel
import com.callaria.mingtongxue.viewmodel.live.HomeWorkAskLive
import com.callaria.mingtongxue.viewmodel.live.HomeWorkDetailLive
import kotlinx.coroutines.launch

/**
 * The two Live helpers are built from the same repository, and ossRepository is used only for
 * image uploads in choosePic.
 */
class HomeWorkDetailViewModel(repository: HomeSchoolRepository, var ossRepository: OSSRepository) :
    BaseViewModel() {

    private var detailId: String? = null
    var showAskFullBar by mutableStateOf(false)
    private var isTeacher: Boolean = false
    /**
     * Set by setNoticeDetailId and run at most once, by the first detail result that is not marked
     * loaded.
     */
    private var detailCallback: (() -> Unit)? = null
    private var topCallback: (() -> Unit)? = null
    /**
     * Picks which action sheet the screen shows; the choose* methods for delete, delete-reply and
     * unpin switch it.
     */
    var showWhatBar by mutableStateOf<HomeWorkSheetBar>(HomeWorkSheetBar.DeleteAskBar)
    val homeWorkDetailLive = HomeWorkDetailLive(repository)

    var detailData by mutableStateOf(HomeWorkDetailData())
    var detailAllAskCount by mutableIntStateOf(0)
    var currentImages by mutableStateOf<List<FileInfo>?>(null)
    var currentImages2 by mutableStateOf<List<Any>?>(null)

    val homeWorkAskLive = HomeWorkAskLive(repository)
    /**
     * List position used to scroll to the item being acted on: 1 for a new question, position + 1
     * for a question at position, 0 for pinning.
     */
    var commentPos by mutableIntStateOf(0)
    private var selectedAsk by mutableStateOf<NoticeAsk?>(null)
    private var selectedAskReply by mutableStateOf<NoticeAskReply?>(null)
    /**
     * 0 posts a new question, 1 replies to selectedAsk, 2 replies to selectedAskReply under
     * selectedAsk; commitAsk branches on it.
     */
    private var commentType by mutableIntStateOf(0)
    var commentHint by mutableStateOf("请输入内容")
    var commentContent by mutableStateOf(TextFieldValue(""))
    var isShowEmojiBar by mutableStateOf(false)
    /**
     * null means no image, an empty string means an upload is running, and any other value is the
     * uploaded URL.
     */
    var imageUrl by mutableStateOf<String?>(null)

    var asks by mutableStateOf(emptyList<NoticeAsk>())

    init {
        // This runs for null results too; detailData then keeps its old value but is still checked
        // for isLoaded.
        homeWorkDetailLive.homeWorkDetailData.observeForever {
            if (it != null) {
                detailData = it
                val child = App.selectedChild
                // Only a parent with a selected child sends a read receipt, using that child's id;
                // teachers never do.
                if (child != null && !isTeacher) {
                    homeWorkDetailLive.parentReadHomeWork(detailData.id, child.child.id)
                }
            }
            if (!detailData.isLoaded) {
                detailCallback?.invoke()
            }

            // Cleared on every emission, even when not invoked, so later refreshes cannot fire the
            // callback.
            detailCallback = null
        }

        homeWorkDetailLive.readHomeWorkAskResult.observeForever {
        }

        homeWorkDetailLive.readHomeWorkResult.observeForever {
        }

        homeWorkDetailLive.readHomeWorkAskResultParent.observeForever {
        }

        // The pair holds the total question count first and the loaded questions second.
        homeWorkAskLive.askDatas.observeForever {
            if (it != null) {
                detailAllAskCount = it.first
                asks = it.second
            }
        }

        // The triple holds an ask id, the reply page and the total reply count; empty pages are
        // ignored.
        homeWorkAskLive.askReplyDatas.observeForever {
            if (it != null) {
                val askId = it.first
                val datas = it.second
                val replyCount = it.third
                if (datas.isNotEmpty()) {
                    // The target question is matched by the first reply's askId, so a question
                    // that is not in asks is skipped.
                    val reqId = datas[0].askId
                    var ask: NoticeAsk? = null
                    for (item in asks) {
                        if (item.id == reqId) {
                            ask = item
                            break
                        }
                    }
                    ask?.addList(askId, datas)
                    ask?.replyCountAll = replyCount
                }
            }
        }

        homeWorkAskLive.deleteAskReplyResult.observeForever {
        }

        // A successful or failed post reloads both the detail and the question list, because
        // loadData does both.
        homeWorkAskLive.askNoticeResult.observeForever {
            loadData()
        }

        homeWorkAskLive.askReplyResult.observeForever {
            refreshReply()
        }

        homeWorkAskLive.deleteAskResult.observeForever {
            loadData()
        }

        // Only a successful pin runs topCallback, before the reload.
        homeWorkAskLive.topAskResult.observeForever {
            if (it?.success == true) {
                topCallback?.invoke()
                loadData()
            }
        }
    }

    fun changeCommentContent(content: TextFieldValue) {
        // Caps the text at 500 characters while keeping the selection the caller gave.
        val limited = limitString(content.text, 500)
        mingLog(content.text + content.selection)
        commentContent = content.copy(
            text = limited, selection = content.selection
        )
    }

    fun chooseAsk() {
        selectedAsk = null
        selectedAskReply = null
        commentType = 0
        commentPos = 1
        commentHint = "请输入内容"
        showAskFullBar = true
    }

    fun chooseDeleteAsk(position: Int, noticeAsk: NoticeAsk) {
        selectAsk(noticeAsk)
        commentPos = position + 1
        showWhatBar = HomeWorkSheetBar.DeleteAskBar
    }

    fun chooseDeleteAskReply(noticeAsk: NoticeAsk, reply: NoticeAskReply) {
        selectAskReply(noticeAsk, reply)
        showWhatBar = HomeWorkSheetBar.DeleteAskReplyBar
    }

    fun chooseDisTop(noticeAsk: NoticeAsk) {
        selectAsk(noticeAsk)
        commentPos = 0
        showWhatBar = HomeWorkSheetBar.DisTopAskBar
    }

    fun choosePic(uri: Uri?) {
        if (uri == null) return
        // Marks the upload as running, so commitAsk refuses to send until the coroutine sets the
        // URL or null.
        imageUrl = ""
        viewModelScope.launch {
            val (success, url) = ossRepository.uploadImage(uri)
            mingLog("$success,$url")
            if (success == true) {
                imageUrl = url
            } else {
                showToast("上传失败")
                imageUrl = null
            }
        }
    }

    fun chooseReplyAsk(position: Int, noticeAsk: NoticeAsk) {
        selectAsk(noticeAsk)
        commentType = 1
        commentPos = position + 1
        // The hint names the question's owner as showTitleName renders it for the current role.
        commentHint = "回复" + noticeAsk.owner.showTitleName(isTeacher) + ": "
        showAskFullBar = true
    }

    fun chooseReplyReply(position: Int, noticeAsk: NoticeAsk, reply: NoticeAskReply) {
        selectAskReply(noticeAsk, reply)
        commentType = 2
        commentPos = position + 1
        commentHint = "回复" + reply.owner.showTitleName(isTeacher) + ": "
        showAskFullBar = true
    }

    fun clearCommentContent() {
        commentContent = TextFieldValue("", TextRange(0))
        imageUrl = null
    }

    fun commitAsk() {
        // Nothing is sent when there is neither text nor an image, but an image alone is allowed.
        if (commentContent.text.isBlank() && imageUrl == null) {
            return
        }
        // An empty URL is the marker set by choosePic, meaning the upload has not finished.
        if (imageUrl != null && imageUrl!!.isBlank()) {
            showToast("图片上传中，请稍等")
            return
        }
        // Teachers send their teacherId and no child id, and parents send the selected child's id
        // and no teacherId; the image URL is shortened before sending.
        when (commentType) {
            0 -> {
                detailId?.let {
                    val ask = HomeWorkAskRequest(
                        it,
                        toInt(isTeacher),
                        if (!isTeacher) App.selectedChild?.child?.id else null,
                        if (isTeacher) AppUser.user.teacherId else null,
                        commentContent.text,
                        imageUrl?.let { url -> shortOssUrl(url) }
                    )
                    homeWorkAskLive.commitHomeWorkAsk(ask)
                }
            }

            1 -> {
                selectedAsk?.let {
                    val reply = HomeWorkAskReplyRequest(
                        it.id,
                        commentContent.text,
                        toInt(isTeacher),
                        if (!isTeacher) App.selectedChild?.child?.id else null,
                        if (isTeacher) AppUser.user.teacherId else null,
                        imageUrl?.let { url -> shortOssUrl(url) },
                        1,
                    )
                    homeWorkAskLive.commitAskReply(reply)
                }
            }

            2 -> {
                // A second-level reply needs both the question and the reply; if either is missing
                // nothing is sent, but the input is still cleared.
                selectedAsk?.let { ask ->
                    selectedAskReply?.let { reply ->
                        val reqReply = HomeWorkAskReplyRequest(
                            ask.id,
                            commentContent.text,
                            toInt(isTeacher),
                            if (!isTeacher) App.selectedChild?.child?.id else null,
                            if (isTeacher) AppUser.user.teacherId else null,
                            imageUrl?.let { url -> shortOssUrl(url) },
                            2,
                            reply.id
                        )
                        homeWorkAskLive.commitAskReply(reqReply)
                    }
                }
            }
        }
        // Runs for every commentType, even when a missing selection sent nothing.
        clearCommentContent()
    }

    fun deleteAsk() {
        selectedAsk?.let {
            homeWorkAskLive.deleteAsk(it.id)
        }
    }

    fun deleteAskReply() {
        selectedAsk?.let { ask ->
            selectedAskReply?.let { reply ->
                homeWorkAskLive.deleteAskReply(reply.id)
                // The reply is removed from the local question right away, without waiting for
                // deleteAskReplyResult.
                ask.removeReply(reply)
            }
        }
    }

    fun clearData() {
        detailData = HomeWorkDetailData()
        detailAllAskCount = 0
        asks = emptyList()
    }

    fun deletePic() {
        imageUrl = null
    }

    fun emojiChosen(emoji: String) {
        // The length is in UTF-16 units, so a surrogate-pair emoji counts as 2: 498 characters
        // plus 2 fits, while 499 plus 2 reports 1 character over.
        val emojiNum = emoji.length
        if (commentContent.text.length + emojiNum > 500) {
            val exceedNum = commentContent.text.length + emojiNum - 500
            showToast("内容超限" + exceedNum + "个字符")
            return
        }
        val text = commentContent.text
        val selection = commentContent.selection
        // Replace the current selection with the emoji and put the cursor after it
        commentContent = commentContent.copy(
            text = text.substring(0, selection.start) + emoji + text.substring(selection.end, text.length),
            selection = TextRange(selection.start + emojiNum)
        )
    }

    fun hideEmojiBar() {
        isShowEmojiBar = false
    }


    /**
     * Refreshes the question list from the first page for the current homework.
     */
    fun loadAskList() {
        detailId?.let {
            homeWorkAskLive.refreshAsks(it)
        }
    }

    /**
     * Needs detailId to be set, though paging itself continues from the state held by
     * homeWorkAskLive.
     */
    fun loadAskMore() {
        detailId?.let {
            homeWorkAskLive.loadMoreAsks()
        }
    }

    /**
     * Passes the question's own page counters so the next reply page can be fetched for it.
     */
    fun loadAskReplyMore(ask: NoticeAsk) {
        homeWorkAskLive.loadMoreAskReply(ask.id, ask.currentPage, ask.allPages)
    }

    fun loadData() {
        detailId?.let {
            homeWorkDetailLive.getHomeWorkDetail(it)
            mingLog(it)
        }
        loadAskList()
    }

    fun putTopCallback(callback: () -> Unit) {
        topCallback = callback
    }

    /**
     * Teachers and parents use different read endpoints; a parent with no selected child sends
     * nothing.
     */
    fun readHomeWorkAsk(detailId: String) {
        mingLog("readHomeWorkAsk $detailId, $isTeacher")
        if (isTeacher) {
            homeWorkDetailLive.readHomeWorkAsk(detailId)
        } else {
            val child = App.selectedChild
            if (child != null) {
                homeWorkDetailLive.parentReadHomeWorkAsk(detailId, child.child.id)
            }
        }
    }

    /**
     * Flags the selected question so its reply list is refreshed before requesting its replies
     * again.
     */
    fun refreshReply() {
        if (selectedAsk != null) {
            selectedAsk!!.willRefreshList = true
            homeWorkAskLive.refreshAskReply(selectedAsk!!.id)
        }
    }

    fun selectAsk(noticeAsk: NoticeAsk) {
        selectedAsk = noticeAsk
    }

    fun selectAskReply(noticeAsk: NoticeAsk, reply: NoticeAskReply) {
        selectedAsk = noticeAsk
        selectedAskReply = reply
    }

    /**
     * Stores the homework id, the role and the fallback callback used when the detail fails to
     * load; later calls read all three.
     */
    fun setNoticeDetailId(detailId: String, isTeacher: Boolean, onBackClicked: () -> Unit) {
        this.detailId = detailId
        this.isTeacher = isTeacher
        this.detailCallback = onBackClicked
    }

    fun showEmojiBar() {
        isShowEmojiBar = true
    }

    fun teacherTopAsk() {
        if (selectedAsk != null && AppUser.user.teacherId != null) {
            // Sends the inverted isTop through toInt, so a pinned question is unpinned and an
            // unpinned one is pinned; this is skipped unless the user has a teacherId.
            homeWorkAskLive.teacherTopAsk(selectedAsk!!.id, toInt(!selectedAsk!!.isTop))
        }
    }
}
