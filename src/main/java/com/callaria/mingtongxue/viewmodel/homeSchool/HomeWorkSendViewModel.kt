/*
 * Holds the state of a teacher's homework-sending screen: the selected class, the title and
 * content fields, and the lists of chosen images and files. Choosing images or files drops
 * duplicates, caps the combined count at 20, and starts an upload for each entry whose url is
 * still blank. A successful upload stores the returned url on that OssFile. sendNotice sends
 * nothing until the title and content are non-blank and every entry has a url, then builds a
 * request for TeacherSendHomeWorkLive, whose result observer closes the loading dialog and runs
 * the registered callback.
 */
package com.callaria.mingtongxue.viewmodel.homeSchool

import android.net.Uri
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.internal.StabilityInferred
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import com.callaria.mingtongxue.model.data.homeSchool.TeacherClass
import com.callaria.mingtongxue.model.request.OssFile
import com.callaria.mingtongxue.model.request.XmFile
import com.callaria.mingtongxue.model.request.homeSchool.SchoolHomeWork
import com.callaria.mingtongxue.model.request.homeSchool.TeacherHomeWorkRequest
import com.callaria.mingtongxue.repository.HomeSchoolRepository
import com.callaria.mingtongxue.repository.OSSRepository
import com.callaria.mingtongxue.utils.convertToOssFile
import com.callaria.mingtongxue.utils.mingLog
import com.callaria.mingtongxue.utils.shortOssUrl
import com.callaria.mingtongxue.utils.showToast
import com.callaria.mingtongxue.utils.sizeString
import com.callaria.mingtongxue.viewmodel.BaseViewModel
import com.callaria.mingtongxue.viewmodel.live.TeacherSendHomeWorkLive
import kotlinx.coroutines.launch

// 老师发作业页面ViewModel
@StabilityInferred(parameters = 0)
class HomeWorkSendViewModel(
    repository: HomeSchoolRepository,
    var ossRepository: OSSRepository
) : BaseViewModel() {

    var currentClass: TeacherClass by mutableStateOf(TeacherClass()) // 老师当前选中的班级

    val sendHomeWorkLive = TeacherSendHomeWorkLive(repository)
    private var sendCallback: (() -> Unit)? = null // 发送成功后的回调

    var titleTextField: TextFieldValue by mutableStateOf(TextFieldValue("")) // 作业标题
    val titleText by derivedStateOf { titleTextField.text }

    var contentTextField: TextFieldValue by mutableStateOf(TextFieldValue("")) // 作业内容
    val contentText by derivedStateOf { contentTextField.text }

    val imageUris = mutableStateListOf<OssFile>() // 上传图片的路径
    val fileUris = mutableStateListOf<OssFile>() // 上传文件的路径
    val allFileCount by derivedStateOf {
        fileUris.size + imageUris.size
    } // 上传文件和图片的总数量

    /**
     * Mirrors the checks in sendNotice: true only when both texts are non-blank and no image or
     * file still lacks an upload url.
     */
    val clickable by derivedStateOf {
        !(titleText.isBlank() || contentText.isBlank()) && imageUris.none { it.url.isNullOrBlank() } &&
                fileUris.none { it.url.isNullOrBlank() }
    }

    init {
        // The loading dialog is hidden for every result, including a failure or a null one, but
        // sendCallback runs only when success is true.
        sendHomeWorkLive.sendResult.observeForever {
            setShowLoadingDialog(false)
            if (it?.success == true) {
                sendCallback?.invoke()
            }
        }
    }

    // 上传文件
    private fun uploadFile(file: OssFile) {
        val url = file.url
        // An entry that already has a url is skipped, so the caller can pass the whole list here
        // without uploading anything twice.
        if (!url.isNullOrBlank()) return
        viewModelScope.launch {
            val (success, message) = ossRepository.uploadFile(file.uri)
            mingLog("$success,$message")
            // A failed file is removed from fileUris so it no longer holds back sending; uploadPic
            // instead keeps a failed image in the list with a null url.
            if (!success) {
                showToast(message)
                fileUris.remove(file)
                file.url = null
            } else {
                file.url = message
            }
        }
    }

    // 上传图片
    private fun uploadPic(file: OssFile) {
        val url = file.url
        if (!url.isNullOrBlank()) return
        viewModelScope.launch {
            val (success, message) = ossRepository.uploadImage(file.uri)
            mingLog("$success,$message")
            if (!success) file.url = null else file.url = message
        }
    }

    // 选择文件, 选择后去重并选取前允许的最大数量
    fun chooseFiles(urifiles: List<Uri>) {
        mingLog("$urifiles")
        // Images are dropped here, so files chosen through this path end up only in fileUris.
        var files = urifiles.map { it.convertToOssFile() }
            .filter { !it.isImage } // 过滤掉图片
        files =
            files
                .map { it.uri }
                .map { it.convertToOssFile() } // 解析文件路径, 转换为OssFile
        // Duplicates are checked only against files already in the list, by matching uri or name,
        // not against others in the same batch.
        files = files.filter { ossFile ->
            fileUris.none { it.uri == ossFile.uri } && fileUris.none { it.name == ossFile.name }
        }
        mingLog("$files")
        // Both lists count toward the limit of 20; for example, with 5 images and 10 files, at
        // most 5 new files are kept.
        fileUris.addAll(files.take(20 - imageUris.size - fileUris.size))
        mingLog("${fileUris.size}")
        // This runs over every entry and relies on the blank-url check in uploadFile to start only
        // the new uploads.
        fileUris.forEach { uploadFile(it) }
    }

    // 选择图片, 选择后去重并选取前允许的最大数量
    fun choosePics(imgs: List<Uri>) {
        mingLog("$imgs")
        val images = imgs
            .map { it.convertToOssFile() } // 解析图片路径, 转换为OssFile
            .filter { ossFile ->
                imageUris.none { it.uri == ossFile.uri } && imageUris.none { it.name == ossFile.name }
            } // 去重
        mingLog("$images")
        imageUris.addAll(images.take(20 - imageUris.size - fileUris.size)) // 选取前允许的最大数量
        mingLog("${imageUris.size}")
        imageUris.forEach { uploadPic(it) }
    }

    /**
     * Removing an entry does not cancel an upload that is already running for it.
     */
    fun deleteFile(i: Int) {
        fileUris.removeAt(i)
    }

    fun deletePic(i: Int) {
        imageUris.removeAt(i)
    }

    fun putSendCallback(callback: () -> Unit) {
        sendCallback = callback
    }

    fun selectClass(teacherClass: TeacherClass) {
        currentClass = teacherClass
    }

    fun sendNotice() {
        // A blank title or content returns without a message; pending images are reported before
        // pending files.
        if (titleText.isBlank() || contentText.isBlank()) return
        if (imageUris.any { it.url.isNullOrBlank() }) {
            showToast("图片上传中，请稍等")
            return
        }
        if (fileUris.any { it.url.isNullOrBlank() }) {
            showToast("文件上传中，请稍等")
            return
        }
        setShowLoadingDialog(true)
        val classId = currentClass.classId
        val notice = SchoolHomeWork(
            classId, titleText, contentText
        )

        // Each url is shortened with shortOssUrl and the byte size is turned into a display string
        // before both are wrapped in XmFile.
        val pics = imageUris.filter { !it.url.isNullOrBlank() }.map {
            XmFile(
                it.url!!.shortOssUrl(),
                it.name,
                it.size.sizeString(),
                it.fileType.type
            )
        }
        val files = fileUris.filter { !it.url.isNullOrBlank() }.map {
            XmFile(
                it.url!!.shortOssUrl(),
                it.name,
                it.size.sizeString(),
                it.fileType.type
            )
        }
        val request = TeacherHomeWorkRequest(notice, pics, files)

        mingLog(request.toString())
        sendHomeWorkLive.teacherSendHomeWork(
            request
        )
    }
}
