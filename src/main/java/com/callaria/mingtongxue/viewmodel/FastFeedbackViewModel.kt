/*
 * Submits user feedback: a required screenshot, text and an optional voice recording are uploaded
 * through OSSRepository, and the result is then posted as a FeedbackRequest. sendFeedback
 * validates the input and stores its callback. It then uploads the image and the audio one after
 * the other in viewModelScope, shortens their URLs and sets _newFeedback. The switchMap/map chain
 * then calls repository.feedback, and the observer in init reports the outcome through the stored
 * callback.
 */
package com.callaria.mingtongxue.viewmodel

import android.graphics.Bitmap
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.callaria.mingtongxue.model.request.FeedbackRequest
import com.callaria.mingtongxue.repository.OSSRepository
import com.callaria.mingtongxue.repository.SystemNoticeRepository
import com.callaria.mingtongxue.repository.bitmapToByteArray
import com.callaria.mingtongxue.repository.unifiedResult
import com.callaria.mingtongxue.utils.mingLog
import com.callaria.mingtongxue.utils.shortOssUrl
import com.callaria.mingtongxue.utils.showToast
import kotlinx.coroutines.launch

class FastFeedbackViewModel(
    var ossRepository: OSSRepository,
    repository: SystemNoticeRepository
) : BaseViewModel() {

    /**
     * Holds the latest caller's callback so the init observer can reach it when the asynchronous
     * result arrives; each sendFeedback call replaces it.
     */
    private var onViewSuccess: ((Boolean, Boolean) -> Unit)? = null

    var showAskDialog by mutableStateOf(false)

    private val _newFeedback = MutableLiveData<FeedbackRequest>()
    /**
     * Each new value in _newFeedback starts one repository.feedback call, and switchMap drops the
     * previous source.
     */
    private val _sendFeedbackResult = _newFeedback.switchMap { getting ->
        repository.feedback(getting)
    }
    /**
     * The map runs only while observed, and the observeForever in init keeps it active.
     */
    private val sendFeedbackResult = _sendFeedbackResult.map {
        showLoadingDialog = false
        it.unifiedResult(false)
    }

    init {
        sendFeedbackResult.observeForever {
            showLoadingDialog = false
            if (it != null) {
                // The second argument is always false here; only the missing-bitmap path passes
                // true.
                onViewSuccess?.invoke(it.success, false)
            }
        }
    }

    fun sendFeedback(
        bitmap: Bitmap?,
        content: String,
        audio: String?,
        onSuccess: (Boolean, Boolean) -> Unit
    ) {
        mingLog("${bitmap?.byteCount},$content,$audio")
        onViewSuccess = onSuccess
        // A missing screenshot reports (false, true), so the caller can tell it apart from the
        // other failures, which pass (false, false).
        if (bitmap == null) {
            showToast("\u83b7\u53d6\u622a\u56fe\u5931\u8d25,\u8bf7\u91cd\u8bd5")
            onSuccess.invoke(false, true)
            return
        }
        // At least one kind of feedback is required: content "  " with audio null is rejected,
        // while content "" with a non-blank audio value passes.
        if (content.isBlank() && audio.isNullOrBlank()) {
            showToast("\u8bf7\u8f93\u5165\u6587\u5b57\u53cd\u9988\u6216\u8bed\u97f3\u53cd\u9988")
            onSuccess.invoke(false, false)
            return
        }
        showLoadingDialog = true
        // The image is uploaded before the audio, and any failed upload hides the loading dialog
        // and returns before a request is built.
        viewModelScope.launch {
            val imgResult =
                ossRepository.uploadFeedbackImageByteArray(bitmap.bitmapToByteArray())
            mingLog("${imgResult.first},${imgResult.second}")
            if (!imgResult.first) {
                showLoadingDialog = false
                showToast("\u56fe\u7247\u4e0a\u4f20\u5931\u8d25")
                onSuccess.invoke(false, false)
                return@launch
            }
            val imgUrl: String? = imgResult.second

            var audioUrl: String? = null
            if (!audio.isNullOrBlank()) {
                val audioResult = ossRepository.uploadFeedbackAudio(audio)
                mingLog("${audioResult.first},${audioResult.second}")
                if (!audioResult.first) {
                    showLoadingDialog = false
                    showToast("\u97f3\u9891\u4e0a\u4f20\u5931\u8d25")
                    onSuccess.invoke(false, false)
                    return@launch
                }
                audioUrl = audioResult.second
            }

            // URLs are shortened only when present, so a null URL stays null in the request.
            val imgShortUrl = imgUrl?.let { shortOssUrl(it) }
            val audioShortUrl = audioUrl?.let { shortOssUrl(it) }

            _newFeedback.value =
                FeedbackRequest(
                    pictures = imgShortUrl,
                    problemDescription = content,
                    voices = audioShortUrl
                )
        }
    }

}
