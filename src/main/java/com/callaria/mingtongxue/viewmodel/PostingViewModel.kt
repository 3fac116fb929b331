/*
 * Backs the post-composing screen: title, content, mentioned visitors and images live in the
 * shared App.postDraft, so edits here change that draft directly. Chosen images are uploaded to
 * OSS in the background, and each finished upload fills in its url. sendPost checks that no upload
 * is pending, builds a PostDetail and puts it in _newPost, which makes sendPostResult call
 * repository.sendPost. updateContent and somebodyChosen insert text at the cursor of the focused
 * title or content field and keep to its length limit.
 */
package com.callaria.mingtongxue.viewmodel

import android.net.Uri
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.data.BaseUser
import com.callaria.mingtongxue.data.PostDetail
import com.callaria.mingtongxue.db.bean.request.OssImage
import com.callaria.mingtongxue.db.bean.response.ApiResult
import com.callaria.mingtongxue.repository.OSSRepository
import com.callaria.mingtongxue.repository.SocialRepository
import com.callaria.mingtongxue.utils.LogUtil
import com.callaria.mingtongxue.utils.showToast
import com.callaria.mingtongxue.viewmodel.live.FriendLive
import com.callaria.mingtongxue.viewmodel.live.FriendType
import kotlinx.coroutines.launch

class PostingViewModel(var ossRepository: OSSRepository, repository:SocialRepository) : BaseViewModel() {

    val friendLive = FriendLive(FriendType.Follows,repository)

    var isTitleFocused by mutableStateOf(false)
    var isContentFocused by mutableStateOf(false)
    val isFocused by derivedStateOf { isTitleFocused || isContentFocused }
    var showWhatBar: PostingSheetBar by mutableStateOf(PostingSheetBar.EmojiBar)

    /**
     * Reads from the shared draft; the title and content holders are mutable, and assigning their
     * value edits the draft text.
     */
    val titleContent by derivedStateOf { App.postDraft.value.titleContent }
    val contentContent by derivedStateOf { App.postDraft.value.contentContent }
    val visitors by derivedStateOf { App.postDraft.value.visitors }
    val imageUris by derivedStateOf { App.postDraft.value.imageUris }
    private val _newPost = MutableLiveData<PostDetail>()
    /**
     * For example, title "ab" with blank content and no images gives false; adding one image makes
     * it true.
     */
    val postable by derivedStateOf {
        titleContent.value.text.length >= 2 && (contentContent.value.text.isNotBlank() || imageUris.isNotEmpty())
    }

    var post = PostDetail(publisher = BaseUser())

    /**
     * Each new value in _newPost starts a new repository.sendPost call; the map step hides the
     * loading dialog once a result arrives.
     */
    val sendPostResult: LiveData<ApiResult<String>?> =
        _newPost.switchMap {
            repository.sendPost(it)
        }.map {
            showLoadingDialog = false
            it.getOrNull()
        }

    /**
     * Uploads only when the url is null or blank, so an image whose upload failed and was set to
     * null is tried again on a later call.
     */
    private fun uploadPic(image: OssImage) {
        if (image.url.isNullOrBlank())
            viewModelScope.launch {
                val (success, url) = ossRepository.uploadImage(image.uri)
                LogUtil.d("MingRepository", "$success,$url")
                // A failed upload leaves the url null
                image.url = if (success) url else null
            }
    }


    fun choosePics(imgs: List<Uri>) {
        val existing = imageUris.map { it.uri }
        // Images already in the list are skipped by uri, and the total is capped at nine: with 7
        // present and 4 new ones, only 2 are added.
        val newImgs = imgs.filter { it !in existing }.map { OssImage(it, "") }
        imageUris.addAll(newImgs.take(9 - imageUris.size))
        for (image in imageUris) {
            uploadPic(image)
        }
    }

    fun deletePic(img: OssImage) {
        imageUris.remove(img)
    }

    fun sendPost() {
        // A blank url means the image is still being uploaded
        if (imageUris.any { it.url != null && it.url!!.isBlank() }) {
            showToast("\u56fe\u7247\u4e0a\u4f20\u4e2d\uff0c\u8bf7\u7a0d\u7b49")
            return
        }
        showLoadingDialog = true
        val user = App.appUser
        val title = titleContent.value.text
        val content = contentContent.value.text
        // Null when there are no images at all, and an empty list when every upload failed.
        val imageUrls = if (imageUris.isEmpty()) null else imageUris.filter { !it.url.isNullOrBlank() }.map { it.url!! }
        val newPost = PostDetail(
            content = content,
            title = title,
            position = "\u521a\u521a",
            publisher = user,
            attachedImages = imageUrls,
            visitors = visitors,
        )
        post = newPost
        // Setting the value is what starts the send through sendPostResult.
        _newPost.value = newPost
    }


    fun updateContent(
        content: String
    ) {
        // Text goes to whichever field has focus, title first; with neither focused the input is
        // dropped.
        val (sb, limit) = when {
            isTitleFocused -> titleContent to 30
            isContentFocused -> contentContent to 3000
            else -> return
        }
        val newLength = content.length
        // The check adds the insert length to the whole current text, even when a selection is
        // about to be replaced: with 2999 content characters, inserting "ab" is refused.
        if (sb.value.text.length + newLength > limit) {
            showToast("\u8d85\u51fa\u5b57\u6570\u9650\u5236")
            return
        }
        val value = sb.value.text
        val selection = sb.value.selection
        val newText = value.substring(0, selection.start) + content + value.substring(
            selection.end,
            value.length
        )
        // The inserted text replaces the selection, and the cursor is placed just after it.
        sb.value =
            TextFieldValue(newText, TextRange(selection.start + newLength))
    }

    fun somebodyChosen(user: BaseUser){
        // Visitors whose "@nickname" is no longer in the content are dropped before the new user
        // is added.
        val visitorSet = mutableSetOf<BaseUser>()
        visitors.forEach {
            if ("@${it.nickname}" in contentContent.value.text) visitorSet +=it
        }
        visitors.clear()
        visitors.addAll(visitorSet)

        val oldSize = visitors.size
        visitors +=user
        val newSize = visitors.size
        LogUtil.d("MingRepository", visitors.toString())
        LogUtil.d("MingRepository", visitors.size.toString())
        // An unchanged size means the user was already mentioned, so no text is inserted.
        if (oldSize == newSize) return
        val newLength:Int
        val blank:String

        // A leading space is added only when the content is non-empty and does not end in a space;
        // for nickname "Amy" after "hi" the insert is " @Amy ", length 3+1+2=6.
        val postValue =  when {
            contentContent.value.text.isEmpty() -> {
                blank = ""
                newLength = user.nickname.length+blank.length+2
                "@${user.nickname} "
            }
            contentContent.value.text.endsWith(" ") -> {
                blank = ""
                newLength = user.nickname.length+blank.length+2
                "@${user.nickname} "
            }
            else -> {
                blank = " "
                newLength = user.nickname.length+blank.length+2
                "${blank}@${user.nickname} "
            }
        }
        // The user is removed again so visitors does not list a mention that was never written.
        if (contentContent.value.text.length + newLength > 3000) {
            showToast("\u8d85\u51fa\u5b57\u6570\u9650\u5236")
            visitors.remove(user)
            return
        }
        val oldContent = contentContent.value.text
        val selection = contentContent.value.selection
        val newText = oldContent.substring(0, selection.start) + postValue + oldContent.substring(
            selection.end,
            oldContent.length
        )

        contentContent.value = TextFieldValue(newText, TextRange(selection.start + newLength))
    }
}
