/*
 * Holds the Compose state for a teacher writing a notice to the parents of one class, and sends it
 * through TeacherSendNoticeLive. selectClass followed by findClassParents fills parents through an
 * observer registered in init. openChoose copies that list into parentsInChoosing for the
 * selection dialog, which filters it by the search text. Picked images and files become OssFile
 * entries that start uploading to OSSRepository at once and get their url on success. clickable
 * and sendNotice use similar checks on title, content, selected receivers and unfinished uploads
 * before a TeacherNoticeRequest is built and sent.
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
import com.callaria.mingtongxue.AppUser
import com.callaria.mingtongxue.model.data.Parent
import com.callaria.mingtongxue.model.data.homeSchool.TeacherClass
import com.callaria.mingtongxue.model.request.OssFile
import com.callaria.mingtongxue.model.request.SchoolNotice
import com.callaria.mingtongxue.model.request.TeacherNoticeRequest
import com.callaria.mingtongxue.model.request.XmFile
import com.callaria.mingtongxue.repository.HomeSchoolRepository
import com.callaria.mingtongxue.repository.OSSRepository
import com.callaria.mingtongxue.ui.pages.homeSchool.teacher.MingCheckState
import com.callaria.mingtongxue.utils.convertToOssFile
import com.callaria.mingtongxue.utils.mingLog
import com.callaria.mingtongxue.utils.shortOssUrl
import com.callaria.mingtongxue.utils.showToast
import com.callaria.mingtongxue.utils.sizeString
import com.callaria.mingtongxue.viewmodel.live.TeacherSendNoticeLive
import kotlinx.coroutines.launch

class TeacherSendNoticeViewModel(repository: HomeSchoolRepository,var  ossRepository: OSSRepository): BaseViewModel() {
    //选择成员弹窗
    var isSearchChooseOpened by mutableStateOf(false)
    var parents by mutableStateOf<List<Parent>>(listOf())

    /**
     * Counts the selected parents in the main list; sendNotice refuses to send while this is zero.
     */
    val receiverCount by derivedStateOf { parents.filter{ it.selected }.size }
    //发送全部接收者状态
    var parentAllCheckState by mutableStateOf<MingCheckState>(MingCheckState.NoneChecked)
    /**
     * Label for the choose-members entry: an AllChecked send-to-all state, or no selection, gives
     * NoneChecked with the default label; otherwise AllChecked with a count, e.g. 3 selected gives
     * 已选择3人.
     */
    val parentChooseCheckState by derivedStateOf {
        if(parentAllCheckState == MingCheckState.AllChecked) {Pair(MingCheckState.NoneChecked,"选择成员")}
        else {
            if(parents.isEmpty() || parents.all { !it.selected}){ Pair(MingCheckState.NoneChecked,"选择成员")}
            else {
                    Pair(MingCheckState.AllChecked,"已选择${parents.filter{it.selected }.size}"+"人")
            }
        }
    }
    //搜索的text文本
    var searchTextField by mutableStateOf(TextFieldValue(""))
    val searchText by derivedStateOf { searchTextField.text }

    //选择弹窗中的成员列表
    var parentsInChoosing by  mutableStateOf<List<Parent>>(listOf())
    /**
     * Substring match on the member title is case-sensitive; a blank search shows the whole dialog
     * list.
     */
    val parentsInSearching by derivedStateOf {
        if(searchText.isBlank()) parentsInChoosing
        else parentsInChoosing.filter { it.member.title.contains(searchText) }
    }
    /**
     * Header state for the dialog: mixed selection gives SomeChecked, nothing selected gives
     * NoneChecked, otherwise AllChecked, each with a count such as 2/5. An empty list has no
     * unselected entry, so it reports AllChecked with 0/0.
     */
    val parentInChoosingCheckState by derivedStateOf {
        if(parentsInChoosing.any { !it.selected}){
            if(parentsInChoosing.any { it.selected }) {
                Pair(MingCheckState.SomeChecked,"${parentsInChoosing.count { it.selected }}/${parentsInChoosing.size}")
            }
            else {
                Pair(MingCheckState.NoneChecked,"${parentsInChoosing.count { it.selected }}/${parentsInChoosing.size}")
            }
        }
        else Pair(MingCheckState.AllChecked,"${parentsInChoosing.count { it.selected }}/${parentsInChoosing.size}")
    }


    //发通知的班级,初始为空班级
    var currentClass by mutableStateOf(TeacherClass())
    //请求
    val sendNoticeLive = TeacherSendNoticeLive(repository = repository)

    //标题
    var titleTextField by  mutableStateOf(TextFieldValue(""))
    val titleText by derivedStateOf { titleTextField.text }

    var contentTextField by  mutableStateOf(TextFieldValue(""))
    val contentText by derivedStateOf { contentTextField.text }

    //文件和图片
    val imageUris = mutableStateListOf<OssFile>()
    val fileUris = mutableStateListOf<OssFile>()
    val allFileCount by derivedStateOf { fileUris.size +  imageUris.size }
    /**
     * The button is enabled only when title and content have non-blank text, at least one parent
     * is selected and every attachment already has an uploaded url.
     */
    val clickable by derivedStateOf {
        when {
            titleText.isBlank() -> false
            contentText.isBlank() -> false
            parents.isEmpty() -> false
            parents.none { it.selected } -> false
            imageUris.any { it.url.isNullOrBlank() } -> false
            fileUris.any { it.url.isNullOrBlank() } -> false
            else -> true
        }
    }

    init {
        // A null parent list leaves the previous list in place, but the loading dialog is still
        // hidden.
        sendNoticeLive.parents.observeForever {
            setShowLoadingDialog(false)
            mingLog(it.toString())
            if(it != null) {
                parents = it.map { member-> Parent(member) }
            }
        }
        // A failed or null result resets isSending so the user can retry; on success isSending
        // stays set, so later sends are ignored.
        sendNoticeLive.sendResult.observeForever{
                if(it?.success == true){
                    sendCallback?.invoke()
                }
                else {
                    isSending = false
                }
            setShowLoadingDialog(false)
        }
    }
    /**
     * Entries that already carry a url are skipped. On failure the entry is removed from fileUris,
     * and the second returned value is shown as the toast text.
     */
    private fun uploadFile(file:OssFile) {
        if(file.url.isNullOrBlank()) {
            viewModelScope.launch {
                val (succ,url) = ossRepository.uploadFile(file.uri)
                mingLog("$succ,$url")
                if (!succ){
                    showToast(url)
                    fileUris.remove(file)
                    file.url = null
                }
                else {
                    file.url = url
                }

            }
        }
    }
    /**
     * Unlike uploadFile, a failed image stays in imageUris with a null url, which keeps clickable
     * false and makes sendNotice show the uploading toast until the image is deleted.
     */
    private fun uploadPic(file:OssFile) {
        if(file.url.isNullOrBlank()) {
            viewModelScope.launch {
                val (succ,url) = ossRepository.uploadImage(file.uri)
                mingLog("$succ,$url")
                if (!succ) {
                    file.url = null
                }
                else {
                    file.url = url
                }
            }
        }
    }

    fun chooseFiles(urifiles:List<Uri>){
        mingLog(urifiles.toString())
        // Drops images, rebuilds each OssFile from its uri, and removes any entry whose uri or
        // name already appears in fileUris; duplicates within one batch are not removed.
        val files = urifiles.map{ it.convertToOssFile() }.filterNot { it.isImage }.map { it.uri }.map {
            it.convertToOssFile()
        }.filterNot { newFile->
            fileUris.any {it.uri == newFile.uri }  || fileUris.any{ it.name == newFile.name }
        }
        mingLog(files.toString())
        // Images and files share a cap of 20: with 5 images and 3 files, at most 12 new files are
        // added.
        fileUris.addAll(files.take(20-imageUris.size- fileUris.size ))
        mingLog(fileUris.size.toString())
        // Runs uploadFile over the whole list, not just the new entries, so the url check inside
        // it decides what is uploaded.
        fileUris.forEach {
            uploadFile(it)
        }
    }

    fun choosePics(imgs:List<Uri>){
        mingLog(imgs.toString())
        // Duplicates are dropped by uri or by name against the existing images only.
        val pics = imgs.map { it.convertToOssFile() }.filterNot { newFile ->
            imageUris.any {it.uri == newFile.uri }  || imageUris.any{ it.name == newFile.name }
        }
        mingLog(pics.toString())
        imageUris.addAll(pics.take(20-imageUris.size- fileUris.size))
        mingLog(imageUris.size.toString())
        imageUris.forEach {
            uploadPic(it)
        }
    }
    /**
     * An upload still running for the removed entry will set the url on the detached object, not
     * on any list entry.
     */
    fun deleteFile(i:Int) {
        fileUris.removeAt(i)
    }
    fun deletePic(i:Int) {
        imageUris.removeAt(i)
    }
    fun findClassParents(){
        setShowLoadingDialog(true)
        sendNoticeLive.getParents(currentClass.classId)
    }
    fun openChoose(){
        searchTextField = TextFieldValue("")
        // Builds new Parent objects, so the dialog's selection is kept apart from parents.
        parentsInChoosing = parents.map { Parent(it.member, selected = it.selected) }
        isSearchChooseOpened = true
    }
    fun selectClass(teacherClass: TeacherClass) {
        currentClass = teacherClass
    }
    private var sendCallback:(()->Unit)? = null
    //防止重复发送
    private var isSending = false
    fun sendNotice(){
        if(!isSending) {
            // A blank title, blank content or no receivers returns silently, while unfinished
            // uploads show a toast instead.
            if(titleText.isBlank()) return
            if(contentText.isBlank()) return
            if(receiverCount == 0) return
            imageUris.any {it.url.isNullOrBlank()}.apply {
                if (this) {
                    showToast("图片上传中，请稍等")
                    return
                }
            }
            fileUris.any {it.url.isNullOrBlank()}.apply {
                if (this) {
                    showToast("文件上传中，请稍等")
                    return
                }
            }
            // Set before the request so a second tap is ignored; only a failed send result clears
            // it.
            isSending = true
            setShowLoadingDialog(true)
            // Uses the logged-in user's id and currentClass.classId, which comes from the default
            // TeacherClass if selectClass was never called.
            val notice = SchoolNotice(AppUser.user.id,currentClass.classId,titleText,contentText)
            val receivers = parents.filter{it.selected}.map { it.member.id }
            // filterNot keeps the url non-null assertion from failing; each url is shortened with
            // shortOssUrl and the size turned into text.
            val pictures = imageUris.filterNot{ it.url.isNullOrBlank()} .map{
                XmFile(url=it.url!!.shortOssUrl(),name = it.name,size = it.size.sizeString(), type = it.fileType.type)
            }
            val files = fileUris.filterNot{ it.url.isNullOrBlank()}.map{
                XmFile(url=it.url!!.shortOssUrl(),name = it.name,size = it.size.sizeString(), type = it.fileType.type)
            }
            val noticeRequest = TeacherNoticeRequest(notice,receivers,pictures,files)
            mingLog(noticeRequest.toString())
            sendNoticeLive.teacherSendNotice(noticeRequest)
        }
    }

    /**
     * Only the latest callback is kept; it runs when a send result reports success.
     */
    fun putSendCallback(callback:()->Unit){
        sendCallback = callback
    }
}
