/*
 * Holds the state of a parent's leave-request form and submits it. The child, reason, type and
 * times go into tempStudentLeaveData, and choosePics adds images and uploads each one through
 * ossRepository, storing the returned url on its OssFile. askForLeave checks the fields and that
 * every image has a url, builds imgUrl and sends the request through askForLeaveLive. The observer
 * set up in init hides the loading dialog, then either runs the callback from putAskCallback or
 * clears isAsking so the user can retry.
 */
package com.callaria.mingtongxue.viewmodel

import android.net.Uri
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import com.callaria.mingtongxue.model.data.AskLeaveData
import com.callaria.mingtongxue.model.data.Child
import com.callaria.mingtongxue.model.request.OssFile
import com.callaria.mingtongxue.model.request.convertToRequest
import com.callaria.mingtongxue.repository.HomeSchoolRepository
import com.callaria.mingtongxue.repository.OSSRepository
import com.callaria.mingtongxue.utils.convertToOssFile
import com.callaria.mingtongxue.utils.mingLog
import com.callaria.mingtongxue.utils.shortOssUrl
import com.callaria.mingtongxue.utils.showToast
import com.callaria.mingtongxue.viewmodel.live.AskForLeaveLive
import kotlinx.coroutines.launch

class ParentAskForLeaveViewModel(
    repository: HomeSchoolRepository,
    var ossRepository: OSSRepository
) : BaseViewModel() {

    companion object {
        /**
         * With 2 images held and 3 picked, choosePics adds only 1.
         */
        private const val MAX_SELECT_PIC_NUM = 3
    }

    private var askCallback: (() -> Unit)? = null

    var showAskDialog by mutableStateOf(false)

    var showWhichSheet by mutableStateOf<AskLeaveSheet>(AskLeaveSheet.EmptySheet)

    var tempStudentLeaveData by mutableStateOf(AskLeaveData())

    var reasonField by mutableStateOf(TextFieldValue(tempStudentLeaveData.reason))

    private val askForLeaveLive = AskForLeaveLive(repository)

    var currentChild by mutableStateOf(Child())
        private set

    val imageUris = mutableStateListOf<OssFile>()

    /**
     * True only when all four text fields are filled and every image has a url, the same checks
     * askForLeave makes.
     */
    val clickable by derivedStateOf {
        tempStudentLeaveData.reason.isNotBlank()
                && tempStudentLeaveData.type.content.isNotBlank()
                && tempStudentLeaveData.startTime.isNotBlank()
                && tempStudentLeaveData.endTime.isNotBlank()
                && imageUris.all { !it.url.isNullOrBlank() }
    }

    /**
     * Blocks double submission. It is set before sending and cleared only on a null or failed
     * result, so after a success it stays true.
     */
    private var isAsking = false

    init {
        askForLeaveLive.askResult.observeForever {
            setShowLoadingDialog(false)
            if (it != null && it.success) {
                askCallback?.invoke()
            } else {
                isAsking = false
            }
        }
    }

    private fun uploadPic(file: OssFile) {
        // Files that already have a url are skipped, so choosePics can pass the whole list without
        // uploading anything twice.
        if (!file.url.isNullOrBlank()) return
        viewModelScope.launch {
            val (isSuccess, url) = ossRepository.uploadImage(file.uri)
            mingLog("$isSuccess,$url")
            // A failed upload leaves url null, which keeps clickable false until the image is
            // deleted or a later choosePics call retries it.
            file.url = if (isSuccess) url else null
        }
    }

    fun askForLeave() {
        if (isAsking) return
        if (tempStudentLeaveData.reason.isBlank()
            || tempStudentLeaveData.type.content.isBlank()
            || tempStudentLeaveData.startTime.isBlank()
            || tempStudentLeaveData.endTime.isBlank()
        ) {
            return
        }
        if (imageUris.any { u -> u.url.isNullOrBlank() }) {
            showToast("图片上传中，请稍等")
            return
        }
        isAsking = true
        setShowLoadingDialog(true)

        // Comma-separated "shortUrl^name" entries for the uploaded images
        tempStudentLeaveData.imgUrl =
            imageUris.filter { !it.url.isNullOrBlank() }.joinToString(",") { "${it.url!!.shortOssUrl()}^${it.name}" }
        mingLog(tempStudentLeaveData.imgUrl ?: "")

        askForLeaveLive.parentAskForLeave(tempStudentLeaveData.convertToRequest())
    }

    fun choosePics(imgs: List<Uri>) {
        mingLog(imgs.toString())
        // Drops uris already in imageUris, so picking the same image twice does not add it again.
        val imgs = imgs.filter { i -> !imageUris.map { it.uri }.contains(i) }.map { it.convertToOssFile() }

        mingLog(imgs.toString())

        // When the list is full, the count is 0 and nothing is added.
        imageUris.addAll(imgs.take(MAX_SELECT_PIC_NUM - imageUris.size))

        mingLog(imageUris.size.toString())

        imageUris.forEach { uploadPic(it) }
    }

    fun deletePic(index: Int) {
        // An upload still running for the removed file only writes to that detached OssFile.
        imageUris.removeAt(index)
    }

    fun putAskCallback(callback: () -> Unit) {
        this.askCallback = callback
    }

    fun selectChild(child: Child, startTime: String?) {
        this.currentChild = child
        // Stored on the draft so that convertToRequest sends the chosen child.
        tempStudentLeaveData.child = currentChild

        if (startTime != null)
            tempStudentLeaveData.putStartTime(startTime)
    }

    fun selectSheet(sheet: AskLeaveSheet) {
        // Picking a new start time clears any end time already chosen.
        if (sheet == AskLeaveSheet.StartTimeSheet) {
            tempStudentLeaveData.resetSelectedEndTime()
        }
        showWhichSheet = sheet
    }

}
