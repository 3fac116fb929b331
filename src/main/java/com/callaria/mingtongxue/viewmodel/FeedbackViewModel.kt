/*
 * Collects feedback text, an optional email and up to three images, and uploads each image to OSS
 * as soon as it is picked. Sending waits for pending uploads, turns the uploaded URLs into a
 * comma-separated string of short URLs and posts a request LiveData. The switchMapped repository
 * result then hides the loading dialog and toasts either the error or the server message.
 * sendFeedbackResult must be observed for the request to run.
 */
package com.callaria.mingtongxue.viewmodel

import android.net.Uri
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.callaria.mingtongxue.db.bean.request.FeedbackRequest
import com.callaria.mingtongxue.db.bean.request.OssImage
import com.callaria.mingtongxue.repository.OSSRepository
import com.callaria.mingtongxue.repository.SystemNoticeRepository
import com.callaria.mingtongxue.utils.LogUtil
import com.callaria.mingtongxue.utils.showToast
import com.callaria.mingtongxue.utils.shortOssUrl
import kotlinx.coroutines.launch

class FeedbackViewModel(var ossRepository: OSSRepository, repository: SystemNoticeRepository) : BaseViewModel() {
    var contentContent by mutableStateOf("")
    var email by mutableStateOf("")
    val imageUris = mutableStateListOf<OssImage>()

    /**
     * Derived state: sending is allowed once the text has at least 4 characters.
     */
    val sendAble by derivedStateOf {
        contentContent.length >= 4
    }

    private fun uploadPic(image: OssImage) {
        // An empty url marks an image that has not been uploaded yet, and a failed upload sets url
        // to null.
        if(image.url.isNullOrBlank()) {
            viewModelScope.launch {
                val (status, url) = ossRepository.uploadImage(image.uri)
                LogUtil.d("MingRepository", "$status,$url")
                image.url = if(status) url else null
            }
        }
    }


    fun choosePics(imgs: List<Uri>) {
        // add only new images, up to 3 in total
        imageUris.addAll(imgs
            .filter { uri ->
                !imageUris.map { it.uri }.contains(uri)
            }.map {
                OssImage(it, "")
            }
            .take(3 - imageUris.size))
        imageUris.forEach {
            uploadPic(it)
        }
    }


    fun deletePic(img: OssImage) {
        imageUris.remove(img)
    }

    fun sendFeedback() {
        if (imageUris.isNotEmpty()) {
            // A blank url means the upload is still running, so sending is refused until it
            // finishes.
            if (imageUris.any { it.url?.isBlank() == true }) {
                showToast("图片上传中，请稍等")
                return
            }
        }
        setShowLoadingDialog(true)
        val content = contentContent
        val email = email
        val urls = if (imageUris.isEmpty()){
            null
        }else{
            // Only uploaded images contribute, so two finished uploads give two shortened URLs
            // joined as "a,b".
            imageUris.mapNotNull { it.url }.filter { it.isNotBlank() }.joinToString(",") { url ->
                shortOssUrl(url)
            }
        }

        _newFeedback.value = FeedbackRequest(email, urls, content)
    }

    private val _newFeedback = MutableLiveData<FeedbackRequest>()
    private val _sendFeedbackResult = _newFeedback.switchMap {
        repository.feedback(it)
    }
    val sendFeedbackResult = _sendFeedbackResult.map {
        setShowLoadingDialog(false)
        it.exceptionOrNull()?.message?.let { msg ->
            showToast(msg)
        }
        val apiResp = it.getOrNull()
        apiResp?.message?.let {
            showToast(it)
        }
        apiResp
    }
}
