/*
 * Manages the question-and-reply thread of a notice for a Compose screen, keeping input-bar,
 * selection, comment and image state while NoticeAskLive does the network work. The init observers
 * copy LiveData results back into asks and append paged replies into the matching ask. Callers set
 * the detail id and teacher flag first, then a choose* method picks the target and commentType,
 * which commitAsk reads to decide between a new ask, a reply to an ask, or a reply to a reply. An
 * image upload writes an empty imageUrl as an in-progress marker that commitAsk refuses to send.
 */
package com.callaria.mingtongxue.viewmodel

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
import com.callaria.mingtongxue.model.data.NoticeAsk
import com.callaria.mingtongxue.model.data.NoticeAskReply
import com.callaria.mingtongxue.model.request.HomeSchoolUserRequest
import com.callaria.mingtongxue.model.request.NoticeAskReplyRequest
import com.callaria.mingtongxue.model.request.NoticeAskRequest
import com.callaria.mingtongxue.model.request.NoticeAskTopRequest
import com.callaria.mingtongxue.repository.HomeSchoolRepository
import com.callaria.mingtongxue.repository.OSSRepository
import com.callaria.mingtongxue.utils.limitString
import com.callaria.mingtongxue.utils.mingLog
import com.callaria.mingtongxue.utils.shortOssUrl
import com.callaria.mingtongxue.utils.showToast
import com.callaria.mingtongxue.viewmodel.live.NoticeAskLive
import kotlinx.coroutines.launch

class HomeSchoolAskViewModel(
    repository: HomeSchoolRepository,
    var ossRepository: OSSRepository
) : BaseViewModel() {

    var showAskFullBar by mutableStateOf(false)

    val noticeAskLive = NoticeAskLive(repository)

    var isAskListOpened by mutableStateOf(false)

    var openInputBar by mutableStateOf(false)

    private var detailId: String? = null
    private var isTeacher = false

    var showWhatBar by mutableStateOf<NoticeAskSheetBar>(NoticeAskSheetBar.DeleteAskBar)
    var commentPos by mutableIntStateOf(0)

    private var selectedAsk by mutableStateOf<NoticeAsk?>(null)
    private var selectedAskReply by mutableStateOf<NoticeAskReply?>(null)

    /**
     * 0 posts a new ask on the notice, 1 replies to selectedAsk, 2 replies to selectedAskReply
     * within selectedAsk.
     */
    private var commentType by mutableIntStateOf(0)
    var commentHint by mutableStateOf("请输入内容")
    var commentContent by mutableStateOf(TextFieldValue(""))
    var isShowEmojiBar by mutableStateOf(false)

    /**
     * Null means no image, an empty string means an upload is running, and any other value is the
     * uploaded URL.
     */
    var imageUrl by mutableStateOf<String?>(null)

    var asks by mutableStateOf<List<NoticeAsk>>(emptyList())

    private var topCallback: (() -> Unit)? = null

    init {
        noticeAskLive.askDatas.observeForever { solveAllAsksResponse ->
            solveAllAsksResponse?.let {
                // The whole list is replaced on each non-null emission, so reply pages appended
                // earlier live only in the old objects.
                asks = it
            }
        }
        noticeAskLive.askReplyDatas.observeForever { pair ->
            pair?.let { (pos, asks) ->
                if (asks.isNotEmpty()) {
                    // The target ask is taken from the first reply, so a batch is assumed to
                    // belong to one ask; an empty batch has no id and is skipped.
                    val askId = asks[0].askId
                    // If that ask is no longer in the current list, the reply page is dropped.
                    this.asks.find {
                        it.id == askId
                    }?.addList(pos, asks)
                }
            }
        }

        noticeAskLive.deleteAskReplyResult.observeForever {
            // do nothing
        }
        noticeAskLive.topAskResult.observeForever {
            it?.let {
                // The callback runs only when the top/untop request succeeded; failures are silent
                // here.
                if (it.success) {
                    topCallback?.invoke()
                }
            }
        }
    }


    fun setNoticeDetailId(detailId: String) {
        this.detailId = detailId
    }

    fun putTopCallback(callback: () -> Unit) {
        topCallback = callback
    }

    fun changeCommentContent(content: TextFieldValue) {
        // Capped with the same 500 limit that emojiChosen checks, while the caret from the editor
        // is kept.
        val newString = content.text.limitString(500)
        mingLog("${content.text}${content.selection}")
        commentContent = content.copy(
            text = newString,
            selection = content.selection
        )
    }

    /**
     * Resets to new-ask mode so a previous reply target cannot leak into the next commit.
     */
    fun chooseAsk() {
        selectedAsk = null
        selectedAskReply = null
        commentType = 0
        commentPos = 0
        commentHint = "请输入内容"
        showAskFullBar = true
    }

    fun chooseDeleteAsk(i: Int, noticeAsk: NoticeAsk) {
        selectAsk(noticeAsk)
        commentPos = i
        showWhatBar = NoticeAskSheetBar.DeleteAskBar
    }

    fun chooseDeleteAskReply(noticeAsk: NoticeAsk, reply: NoticeAskReply) {
        selectAskReply(noticeAsk, reply)
        showWhatBar = NoticeAskSheetBar.DeleteAskReplyBar
    }

    fun chooseDisTop(noticeAsk: NoticeAsk) {
        selectAsk(noticeAsk)
        commentPos = 0
        showWhatBar = NoticeAskSheetBar.DisTopAskBar
    }

    fun choosePic(img: Uri?) {
        // The empty marker is set before launching, so commitAsk blocks until the upload ends; a
        // null Uri leaves imageUrl untouched.
        if (img != null) imageUrl = ""
        viewModelScope.launch {
            val uri = img ?: return@launch
            val pair = ossRepository.uploadImage(uri)
            val result: Boolean = pair.first
            var str: String? = pair.second

            mingLog("$result,$str")
            // On failure imageUrl returns to null instead of staying empty, which would otherwise
            // block commitAsk forever.
            if (!result) {
                showToast("上传失败")
                str = null
            }
            imageUrl = str
        }
    }

    fun chooseReplyAsk(i: Int, noticeAsk: NoticeAsk) {
        selectAsk(noticeAsk)
        commentType = 1
        commentPos = i
        // The name shown depends on isTeacher, so putIsTeacher should run before any reply is
        // chosen.
        commentHint = "回复${noticeAsk.owner.showTitleName(isTeacher)}: "
        showAskFullBar = true
    }

    fun chooseReplyReply(i: Int, noticeAsk: NoticeAsk, reply: NoticeAskReply) {
        selectAskReply(noticeAsk, reply)
        commentType = 2
        commentPos = i
        commentHint = "回复${reply.owner.showTitleName(isTeacher)}: "
        showAskFullBar = true
    }

    fun clearCommentContent() {
        commentContent = TextFieldValue(
            text = "",
            selection = TextRange(0)
        )
        imageUrl = null
    }

    fun commitAsk() {
        // Nothing to send when the text is blank and no image is attached, e.g. text of only
        // spaces with imageUrl null returns here.
        if (commentContent.text.isBlank() && imageUrl == null) {
            return
        }
        imageUrl?.let {
            if (it.isBlank()) {
                showToast("图片上传中，请稍等")
                return
            }
        }

        when (commentType) {
            0 -> {
                // Without a detail id no request is made, yet the input is still cleared at the
                // end.
                detailId?.let { detailId ->
                    val noticeAsk = NoticeAskRequest(
                        detailId,
                        commentContent.text,
                        HomeSchoolUserRequest(
                            AppUser.user.id,
                            if (isTeacher) AppUser.user.teacherId else null,
                            if (!isTeacher) App.selectedChild?.child?.id else null
                        ),
                        imageUrl?.let {
                            shortOssUrl(it)
                        }
                    )
                    noticeAskLive.commitNoticeAsk(noticeAsk)
                }
            }

            // Requires chooseReplyAsk to have set selectedAsk; the sender fields are built the
            // same way as for a new ask.
            1 -> {
                selectedAsk?.let { ask ->
                    val askReply = NoticeAskReplyRequest(
                        ask.id,
                        commentContent.text,
                        HomeSchoolUserRequest(
                            AppUser.user.id,
                            if (isTeacher) AppUser.user.teacherId else null,
                            if (!isTeacher) App.selectedChild?.child?.id else null
                        ),
                        imageUrl?.let {
                            shortOssUrl(it)
                        }
                    )
                    noticeAskLive.commitAskReply(askReply)
                }
            }

            // Needs both selections; the extra user block names the owner of the reply being
            // answered.
            2 -> {
                selectedAsk?.let { ask ->
                    selectedAskReply?.let { reAskReply ->
                        val askReply = NoticeAskReplyRequest(
                            ask.id,
                            commentContent.text,
                            HomeSchoolUserRequest(
                                AppUser.user.id,
                                if (isTeacher) AppUser.user.teacherId else null,
                                if (!isTeacher) App.selectedChild?.child?.id else null
                            ),
                            imageUrl?.let {
                                shortOssUrl(it)
                            },
                            HomeSchoolUserRequest(
                                reAskReply.owner.id,
                                reAskReply.owner.teacherId,
                                reAskReply.owner.childId
                            )
                        )
                        noticeAskLive.commitAskReply(askReply)
                    }
                }
            }
        }
        // Runs for every comment type, whether or not a request was sent.
        clearCommentContent()
    }

    fun deleteAsk() {
        // Only the server request is made here; the list changes when asks is next emitted.
        val ask = selectedAsk ?: return
        noticeAskLive.deleteAsk(ask.id)
    }

    fun deleteAskReply() {
        val ask = selectedAsk ?: return
        val askReply = selectedAskReply ?: return
        noticeAskLive.deleteAskReply(askReply.id)
        // The reply is removed locally right away, since the deleteAskReplyResult observer ignores
        // the outcome.
        ask.removeReply(askReply)
    }

    fun deletePic() {
        imageUrl = null
    }

    fun emojiChosen(emoji: String) {
        // The check adds the emoji to the full current length without subtracting a selected
        // range, so a selection does not free room.
        val newLength = emoji.length + commentContent.text.length
        if (newLength > 500) {
            showToast("内容超限${newLength - 500}个字符")
            return
        }
        val editText = commentContent.text
        val selection = commentContent.selection
        // Text around the selection is kept and the selected part is replaced; for "abcd" with the
        // caret at 2 and a 2-char emoji the caret lands at 4.
        val first = editText.substring(0, selection.start)
        val last = editText.substring(selection.end, editText.length)

        val text = "$first$emoji$last"

        commentContent = commentContent.copy(
            text = text,
            selection = TextRange(first.length + emoji.length)
        )
    }

    fun hideEmojiBar() {
        isShowEmojiBar = false
    }

    fun loadAskList() {
        detailId?.let {
            noticeAskLive.refreshAsks(it)
        }
    }

    fun loadAskMore() {
        detailId?.let {
            // The detail id only gates the call; NoticeAskLive keeps its own paging position from
            // the last refresh.
            noticeAskLive.loadMoreAsks()
        }
    }

    fun loadAskReplyMore(ask: NoticeAsk) {
        // Paging state lives on the ask itself, and the new page arrives through the askReplyDatas
        // observer.
        noticeAskLive.loadMoreAskReply(ask.id, ask.currentPage, ask.allPages)
    }

    fun putIsTeacher(isTeacher: Boolean) {
        this.isTeacher = isTeacher
    }

    fun selectAsk(noticeAsk: NoticeAsk) {
        selectedAsk = noticeAsk
    }

    fun selectAskReply(noticeAsk: NoticeAsk, reply: NoticeAskReply) {
        selectedAsk = noticeAsk
        selectedAskReply = reply
    }

    fun showEmojiBar() {
        isShowEmojiBar = true
    }

    fun teacherTopAsk() {
        val ask = selectedAsk ?: return
        // Only users with a teacherId can pin; the request flips the ask's current isTop, and
        // topCallback fires on success.
        val teacherId = AppUser.user.teacherId ?: return
        noticeAskLive.teacherTopAsk(
            NoticeAskTopRequest(
                ask.id, !ask.isTop, teacherId
            )
        )
    }

}
