/*
 * Backs a notice detail screen: it loads the notice and its question thread through two live
 * helpers, lets a parent compose a reply with text plus images and files uploaded to OSS, and lets
 * users post, answer, pin and delete questions. The screen reads Compose state fields from here,
 * and results come back through LiveData observers registered in init, most of which call
 * loadData() to refresh everything. setNoticeDetailId must run before loadData or loadAskList,
 * because both do nothing while detailId is null. A choose* method must run before commitAsk,
 * deleteAsk or deleteAskReply, since those read the selection and commentType that the choose*
 * methods set.
 */
package com.callaria.mingtongxue.viewmodel

import android.net.Uri
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.AppUser
import com.callaria.mingtongxue.model.data.FileInfo
import com.callaria.mingtongxue.model.data.HomeSchoolNoticeDetailData
import com.callaria.mingtongxue.model.data.NoticeAsk
import com.callaria.mingtongxue.model.data.NoticeAskReply
import com.callaria.mingtongxue.model.request.HomeSchoolUserRequest
import com.callaria.mingtongxue.model.request.NoticeAskReadRequest
import com.callaria.mingtongxue.model.request.NoticeAskReplyRequest
import com.callaria.mingtongxue.model.request.NoticeAskRequest
import com.callaria.mingtongxue.model.request.NoticeAskTopRequest
import com.callaria.mingtongxue.model.request.OssFile
import com.callaria.mingtongxue.model.request.ParentReplyNoticeRequest
import com.callaria.mingtongxue.model.request.XmFile
import com.callaria.mingtongxue.repository.HomeSchoolRepository
import com.callaria.mingtongxue.repository.OSSRepository
import com.callaria.mingtongxue.utils.convertToOssFile
import com.callaria.mingtongxue.utils.limitString
import com.callaria.mingtongxue.utils.mingLog
import com.callaria.mingtongxue.utils.shortOssUrl
import com.callaria.mingtongxue.utils.showToast
import com.callaria.mingtongxue.utils.sizeString
import com.callaria.mingtongxue.viewmodel.live.HomeSchoolNoticeDetailLive
import com.callaria.mingtongxue.viewmodel.live.NoticeAskLive
import kotlinx.coroutines.launch

class StudentNoticeDetailViewModel(
    repository: HomeSchoolRepository,
    var ossRepository: OSSRepository,
) : BaseViewModel() {

    /**
     * Decides whether owner fields carry teacherId or childId, and whether loadData also refreshes
     * notice replies.
     */
    private var isTeacher: Boolean = false
    /**
     * Runs at most once, on the first detail result, and only when that result leaves detailData
     * unloaded; the observer then clears it.
     */
    private var detailCallback: (() -> Unit)? = null

    //家长回复
    private var replyCallback: (() -> Unit)? = null
    private var deleteReplyCallback: (() -> Unit)? = null
    /**
     * Set only by setNoticeDetailId; while it is null, loadData, loadAskList, loadAskMore and
     * readNoticeAsk send nothing.
     */
    private var detailId: String? = null
    var showAskFullBar by mutableStateOf(false)
    /**
     * Picks which confirmation sheet the screen shows; the chooseDelete* methods switch it before
     * the user confirms.
     */
    var showWhatBar by mutableStateOf<NoticeSheetBar>(NoticeSheetBar.DeleteAskBar)

    val homeSchoolNoticeDetailLive =
        HomeSchoolNoticeDetailLive(repository)

    //家长回复
    var contentTextField by mutableStateOf(TextFieldValue(""))
    val contentText by derivedStateOf { contentTextField.text }
    /**
     * Pending reply attachments; an entry's url stays null until its upload succeeds, and images
     * and files together are capped at 20.
     */
    val imageUris = mutableStateListOf<OssFile>()
    val fileUris = mutableStateListOf<OssFile>()
    /**
     * Blocks a second commitReply until the replyResult observer resets it, whether the submission
     * succeeded or failed.
     */
    private var isReplyCommitting = false
    val allFileCount by derivedStateOf { imageUris.size + fileUris.size }
    /**
     * False while any attachment lacks a URL, so a single image still uploading disables the
     * button even when the text is filled in.
     */
    val parentReplyClickable by derivedStateOf {
        contentText.isNotBlank() && imageUris.all { it.url.isNullOrBlank().not() } && fileUris.all { it.url.isNullOrBlank().not() }
    }
    var isFirstLoaded by mutableStateOf(false)

    /**
     * Skips files that already have a URL, so choosePics can call it on every image. A failed
     * upload leaves url null while the image stays in the list, which keeps the reply blocked
     * until the image is deleted or picked again.
     */
    private fun uploadPic(file: OssFile) {
        if (file.url.isNullOrBlank().not()) return
        viewModelScope.launch {
            val result = ossRepository.uploadImage(file.uri)
            val suc = result.first
            val msg = result.second
            mingLog("$suc,$msg")
            file.url = if (suc) {
                msg
            } else {
                null
            }
        }
    }
    /**
     * Unlike images, a file whose upload fails is announced with a toast and removed from
     * fileUris, so it cannot block the reply.
     */
    private fun uploadFile(file: OssFile) {
        if (file.url.isNullOrBlank().not()) return
        viewModelScope.launch {
            val result = ossRepository.uploadFile(file.uri)
            val suc = result.first
            val msg = result.second
            mingLog("$suc,$msg")
            if (suc.not()) {
                showToast(msg)
                fileUris.remove(file)
            }
            file.url = if (suc) {
                msg
            } else {
                null
            }
        }
    }

    /**
     * Single image attached to a question comment. The empty string marks an upload in progress,
     * and commitAsk and checkAblePostAsk refuse to post while imageUrl is blank but not null; a
     * failed upload resets it to null.
     */
    fun choosePic(uri: Uri?) {
        if (uri == null) return
        imageUrl = ""
        viewModelScope.launch {
            val result = ossRepository.uploadImage(uri)
            val suc = result.first
            val msg = result.second
            mingLog("$suc,$msg")
            imageUrl = if (suc) {
                msg
            } else {
                showToast("上传失败")
                null
            }
        }
    }

    /**
     * Drops picks whose uri or name is already attached, then adds only as many as the shared
     * limit of 20 allows: with 15 images and 3 files, picking 5 new images adds just 2.
     */
    fun choosePics(imgs: List<Uri>) {
        mingLog("$imgs")
        val fileList = imgs.map { it.convertToOssFile() }
            .filterNot { imageUris.any { pic -> pic.uri == it.uri } }
            .filterNot { imageUris.any { pic -> pic.name == it.name } }
        mingLog("$fileList")
        imageUris.addAll(fileList.take(20 - imageUris.size - fileUris.size))
        mingLog("${imageUris.size}")
        // Walks every image, not just the new ones; uploaded ones return at once, while ones whose
        // earlier upload failed are retried.
        imageUris.forEach {
            uploadPic(it)
        }
    }
    /**
     * Non-image picks are discarded, the rest are rebuilt from their uris and deduplicated against
     * fileUris by uri and name, and they share the same 20-item limit with images.
     */
    fun chooseFiles(urifiles: List<Uri>) {
        mingLog("$urifiles")
        val fileList = urifiles.map { it.convertToOssFile() }
            .filterNot { it.isImage }
            .map { it.uri }
            .map { it.convertToOssFile() }
            .filterNot { fileUris.any { file -> file.uri == it.uri } }
            .filterNot { fileUris.any { file -> file.name == it.name } }
        mingLog("$fileList")
        fileUris.addAll(fileList.take(20 - imageUris.size - fileUris.size))
        mingLog("${fileUris.size}")
        //选了去上传
        fileUris.forEach {
            uploadFile(it)
        }
    }

    /**
     * Index must be valid for imageUris; removeAt throws otherwise.
     */
    fun deletePic(index: Int) {
        imageUris.removeAt(index)
    }

    fun deleteFile(index: Int) {
        fileUris.removeAt(index)
    }

    /**
     * Needs an existing parentReply in detailData, nonblank text, and every attachment uploaded;
     * each failed check returns with a toast, before the commit flag or loading dialog is set.
     */
    fun commitReply() {
        if (isReplyCommitting) return
        val parentReply = detailData.parentReply ?: return
        if (contentText.isBlank()) {
            showToast("请输入回复内容")
            return
        }
        if (imageUris.any { it.url.isNullOrBlank() }) {
            showToast("图片上传中，请稍等")
            return
        }
        if (fileUris.any { it.url.isNullOrBlank() }) {
            showToast("文件上传中，请稍等")
            return
        }
        isReplyCommitting = true
        showLoadingDialog = true
        // Full OSS URLs are shortened and byte sizes turned into display strings before sending.
        val request = ParentReplyNoticeRequest(
            id = parentReply.id,
            content = contentText,
            images = imageUris.filter { it.url.isNullOrBlank().not() }.map {
                XmFile(
                    url = it.url!!.shortOssUrl(),
                    name = it.name,
                    size = it.size.sizeString(),
                    type = it.fileType.type
                )
            },
            files = fileUris.filter { it.url.isNullOrBlank().not() }.map {
                XmFile(
                    url = it.url!!.shortOssUrl(),
                    name = it.name,
                    size = it.size.sizeString(),
                    type = it.fileType.type
                )
            },
        )
        mingLog("$request")
        homeSchoolNoticeDetailLive.parentReplyNotice(request)
    }


    /**
     * The 500 limit counts the whole current text plus the emoji, even when a selection will be
     * replaced: with 498 characters, a 2-unit emoji fits and a 3-unit one shows "exceeded by 1".
     * Length is in UTF-16 units.
     */
    fun emojiChosen(emoji: String) {
        val maxLength = 500
        val emojiLength = emoji.length
        val newLength = commentContent.text.length + emojiLength
        if (newLength > maxLength) {
            showToast("内容超限${newLength - maxLength}个字符")
            return
        }

        val text = commentContent.text
        val selection = commentContent.selection
        // Replaces the selected range (empty when it is just a cursor); min and max also handle a
        // selection made backwards.
        val newText = text.substring(0, selection.min) + emoji + text.substring(selection.max, text.length)
        // Leaves the cursor right after the inserted emoji.
        val newSelection = TextRange(selection.min + emojiLength)
        commentContent = commentContent.copy(text = newText, selection = newSelection)
    }

    /**
     * Starts a new top-level question: it clears any selection and uses comment type 0 with
     * position 2.
     */
    fun chooseAsk() {
        selectedAsk = null
        selectedAskReply = null
        commentType = 0
        commentPos = 2
        commentHint = "请输入内容"
        showAskFullBar = true
    }

    /**
     * Position is the item index shifted by 2, the same offset the reply choosers use.
     */
    fun chooseDeleteAsk(i: Int, noticeAsk: NoticeAsk) {
        selectAsk(noticeAsk)
        commentPos = i + 2
        showWhatBar = NoticeSheetBar.DeleteAskBar
    }

    fun chooseDeleteAskReply(noticeAsk: NoticeAsk, reply: NoticeAskReply) {
        selectAskReply(noticeAsk, reply)
        showWhatBar = NoticeSheetBar.DeleteAskReplyBar
    }

    fun chooseDeleteNoticeReply() {
        showWhatBar = NoticeSheetBar.DeleteNoticeReplyBar
    }

    /**
     * Type 1 replies to the question itself; the hint names the question's owner as shown for the
     * current role.
     */
    fun chooseReplyAsk(i: Int, noticeAsk: NoticeAsk) {
        selectAsk(noticeAsk)
        commentType = 1
        commentPos = i + 2
        commentHint = "回复${noticeAsk.owner.showTitleName(isTeacher)}: "
        showAskFullBar = true
    }

    var commentPos by mutableIntStateOf(0)

    /**
     * Type 2 replies to a reply; both the question and the reply are kept so commitAsk can address
     * replyTo.
     */
    fun chooseReplyReply(i: Int, noticeAsk: NoticeAsk, reply: NoticeAskReply) {
        selectAskReply(noticeAsk, reply)
        commentType = 2
        commentPos = i + 2
        commentHint = "回复${reply.owner.showTitleName(isTeacher)}: "
        showAskFullBar = true
    }

    private var selectedAsk by mutableStateOf<NoticeAsk?>(null)

    private var selectedAskReply by mutableStateOf<NoticeAskReply?>(null)
    private var commentType by mutableIntStateOf(0)//0通知问答, 1回复问答, 2回复问答的回复
    var commentHint by mutableStateOf("请输入内容")
    var commentContent by mutableStateOf(TextFieldValue(""))
    var isShowEmojiBar by mutableStateOf(false)
    /**
     * null means no image, an empty string means an upload in progress, anything else is the
     * uploaded URL.
     */
    var imageUrl: String? by mutableStateOf(null)


    val noticeAskLive = NoticeAskLive(repository)

    /**
     * The callback is kept in detailCallback and used by the detail observer in init.
     */
    fun setNoticeDetailId(detailId: String, onBackClicked: () -> Unit) {
        this.detailId = detailId
        detailCallback = onBackClicked
    }

    fun loadAskList() {
        detailId?.apply {
            noticeAskLive.refreshAsks(this)
        }
    }
    /**
     * detailId only gates the call; the helper keeps its own paging state.
     */
    fun loadAskMore() {
        detailId?.apply {
            noticeAskLive.loadMoreAsks()
        }
    }

    /**
     * Passes the question's own page counters, so paging is tracked per question.
     */
    fun loadAskReplyMore(ask: NoticeAsk) {
        noticeAskLive.loadMoreAskReply(ask.id, ask.currentPage, ask.allPages)
    }

    /**
     * Teachers also get the notice's reply list; the question list reloads in every case, even
     * when detailId is null.
     */
    fun loadData() {
        detailId?.apply {
            homeSchoolNoticeDetailLive.getNoticeDetail(this, isTeacher)
            if (isTeacher) {
                homeSchoolNoticeDetailLive.refreshNoticeReplies(this)
            }
            mingLog("$this")
        }
        loadAskList()
    }


    /**
     * Trims the text to 500 via limitString but keeps the incoming selection as it is.
     */
    fun changeCommentContent(content: TextFieldValue) {
        val maxLength = 500
        val newText = content.text.limitString(maxLength)
        mingLog("${content.text}${content.selection}")
        commentContent = content.copy(newText, content.selection)
    }

    fun clearCommentContent() {
        commentContent = TextFieldValue("", TextRange.Zero)
        imageUrl = null
    }

    /**
     * 发送评论
     */
    fun commitAsk() {
        // An empty comment with no image is ignored without a message.
        if (commentContent.text.isBlank() && imageUrl == null) return
        if (imageUrl != null && imageUrl!!.isBlank()) {
            showToast("图片上传中，请稍等")
            return
        }
        when (commentType) {
            0 -> {
                detailId?.apply {
                    noticeAskLive.commitNoticeAsk(
                        NoticeAskRequest(
                            detailId = this,
                            content = commentContent.text,
                            owner = HomeSchoolUserRequest(
                                AppUser.user.id,
                                AppUser.user.teacherId.takeIf { isTeacher },
                                childId = App.selectedChild?.child?.id.takeIf { !isTeacher }
                            ),
                            imgUrl = imageUrl?.shortOssUrl()
                        )
                    )
                }
            }

            // The request's detailId field carries the selected question's id, not the notice id.
            1 -> {
                selectedAsk?.apply {
                    noticeAskLive.commitAskReply(
                        NoticeAskReplyRequest(
                            detailId = this.id,
                            content = commentContent.text,
                            owner = HomeSchoolUserRequest(
                                AppUser.user.id,
                                AppUser.user.teacherId.takeIf { isTeacher },
                                childId = App.selectedChild?.child?.id.takeIf { !isTeacher }
                            ),
                            imgUrl = imageUrl?.shortOssUrl()
                        )
                    )
                }
            }

            // Sends nothing unless both a question and a reply are selected.
            2 -> {
                val askId = selectedAsk?.id
                val reply = selectedAskReply
                if (askId != null && reply != null) {
                    noticeAskLive.commitAskReply(
                        NoticeAskReplyRequest(
                            detailId = askId,
                            content = commentContent.text,
                            owner = HomeSchoolUserRequest(
                                AppUser.user.id,
                                AppUser.user.teacherId.takeIf { isTeacher },
                                childId = App.selectedChild?.child?.id.takeIf { !isTeacher }
                            ),
                            imgUrl = imageUrl?.shortOssUrl(),
                            replyTo = HomeSchoolUserRequest(
                                reply.owner.id,
                                reply.owner.teacherId,
                                reply.owner.childId,
                            )
                        )
                    )
                }
            }
        }
        // Runs for every type, so the input and image are cleared even if a missing selection
        // meant nothing was sent.
        clearCommentContent()
    }

    fun showEmojiBar() {
        isShowEmojiBar = true
    }

    /**
     * Flips the current pin state; accounts without a teacherId cannot pin.
     */
    fun pinnedAsk(ask: NoticeAsk) {
        val teacherId = AppUser.user.teacherId ?: return
        noticeAskLive.teacherTopAsk(NoticeAskTopRequest(ask.id, !ask.isTop, teacherId))
    }

    /**
     * Lets the screen ask before posting; it fails only while a question image is still uploading.
     */
    fun checkAblePostAsk(showTips: Boolean): Boolean {
        if (imageUrl != null && imageUrl!!.isBlank()) {
            if (showTips) showToast("图片上传中，请稍等")
            return false
        }
        return true
    }

    /**
     * Replaces the whole input, cursor at the start, then goes through the same checks as
     * commitAsk.
     */
    fun postAsk(content: String) {
        commentContent = TextFieldValue(content)
        commitAsk()
    }

    fun hideEmojiBar() {
        isShowEmojiBar = false
    }

    fun selectAsk(noticeAsk: NoticeAsk) {
        selectedAsk = noticeAsk
    }

    fun selectAskReply(noticeAsk: NoticeAsk, reply: NoticeAskReply) {
        selectedAsk = noticeAsk
        selectedAskReply = reply
    }

    fun deleteAsk() {
        selectedAsk?.apply {
            noticeAskLive.deleteAsk(id)
        }
    }

    /**
     * Removes the reply from the local question right away, without waiting for the server result.
     */
    fun deleteAskReply() {
        val ask = selectedAsk ?: return
        val reply = selectedAskReply ?: return
        noticeAskLive.deleteAskReply(reply.id)
        ask.removeReply(reply)
    }

    /**
     * The loading dialog is dismissed by the deleteReplyResult observer.
     */
    fun deleteReply() {
        val parentNotice = detailData.parentReply ?: return
        showLoadingDialog = true
        homeSchoolNoticeDetailLive.parentDeleteReply(parentNotice.id)
    }

    fun readNoticeAsk() {
        val noticeId = detailId
        noticeId?.apply {
            homeSchoolNoticeDetailLive.readNoticeAsk(
                NoticeAskReadRequest(
                    detailId = noticeId,
                    owner = HomeSchoolUserRequest(
                        userId = AppUser.user.id,
                        teacherId = AppUser.user.teacherId.takeIf { isTeacher },
                        childId = App.selectedChild?.child?.id.takeIf { !isTeacher },
                    )
                )
            )
        }
    }

    fun putReplyCallback(callback: () -> Unit) {
        replyCallback = callback
    }

    fun putDeleteReplyCallback(callback: () -> Unit) {
        deleteReplyCallback = callback
    }

    /**
     * Clears only the question image, unlike deletePic(index), which removes a reply attachment.
     */
    fun deletePic() {
        imageUrl = null
    }

    var detailData by mutableStateOf(HomeSchoolNoticeDetailData())
    var currentImages by mutableStateOf<List<FileInfo>?>(null)
    var currentImages2 by mutableStateOf<List<Any>?>(null)
    /**
     * Recomputed whenever asks is replaced, which happens in the askDatas observer.
     */
    val asksExistTopOne by derivedStateOf {
        asks.any { it.isTop }
    }
    var asks by mutableStateOf<List<NoticeAsk>>(emptyList())

    /**
     * Observers use observeForever, so they fire with no lifecycle owner, whatever the screen's
     * state.
     */
    init {
        // A non-null result replaces detailData and marks an unread parent reply as read. If
        // detailData is still unloaded afterwards, detailCallback runs; it is then cleared so
        // later refreshes never call it.
        homeSchoolNoticeDetailLive.noticeDetailData.observeForever {
            if (it != null) {
                detailData = it
                detailData.parentReply?.apply {
                    if (!isRead) {
                        homeSchoolNoticeDetailLive.parentReadNotice(id)
                    }
                }
            }
            if (!detailData.isLoaded) {
                detailCallback?.invoke()
            }
            detailCallback = null
        }

        homeSchoolNoticeDetailLive.readNoticeResult.observeForever {

        }

        homeSchoolNoticeDetailLive.readNoticeAskResult.observeForever {

        }


        // Null emissions are ignored; isFirstLoaded goes true on the first list and never back to
        // false.
        noticeAskLive.askDatas.observeForever {
            it?.apply {
                asks = it
                if (!isFirstLoaded) {
                    isFirstLoaded = true
                }
            }
        }
        // A page of replies is matched to its question through the first reply's askId; an empty
        // page or an unknown question is dropped.
        noticeAskLive.askReplyDatas.observeForever {
            it?.apply {
                val page = first
                val listReplies = second
                if (listReplies.isNotEmpty()) {
                    val askId = listReplies[0].askId
                    val find = asks.find { ask -> ask.id == askId }
                    find?.apply {
                        addList(page, listReplies)
                    }
                }
            }
        }
        noticeAskLive.deleteAskReplyResult.observeForever {
        }
        // Reloads after every delete attempt, but the callback runs only on success.
        homeSchoolNoticeDetailLive.deleteReplyResult.observeForever {
            showLoadingDialog = false
            loadData()
            if (it?.success == true) {
                deleteReplyCallback?.invoke()
            }
        }
        // Only a successful reply clears the draft text and attachments. A failure keeps them for
        // retry, and the commit flag and loading dialog are reset either way.
        homeSchoolNoticeDetailLive.replyResult.observeForever {
            if (it?.success == true) {
                replyCallback?.invoke()
                contentTextField = TextFieldValue("")
                imageUris.clear()
                fileUris.clear()
            }
            loadData()
            showLoadingDialog = false
            isReplyCommitting = false
        }
        // Posting, answering or deleting a question reloads the detail and the question list
        // through loadData.
        noticeAskLive.askNoticeResult.observeForever {
            loadData()
        }
        noticeAskLive.askReplyResult.observeForever {
            loadData()
        }
        noticeAskLive.deleteAskResult.observeForever {
            loadData()
        }
    }
}
