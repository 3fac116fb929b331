/*
 * Records reads through the repository and shares a link to WeChat, QQ or Qzone, as a base
 * ViewModel for detail screens. A request set by addRead flows through switchMap into the
 * repository call, and each result is passed through unifiedResult into addReadResult for the UI
 * to observe. The share methods read shared state from App: context, activity, iwxapi and tencent.
 * The WeChat path builds and sends its message inside viewModelScope, so the send happens after
 * the share call has returned.
 */
package com.callaria.mingtongxue.viewmodel

import android.content.pm.PackageManager
import android.os.Bundle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope

import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.model.data.MingApiResult
import com.callaria.mingtongxue.model.request.SocialRequest
import com.callaria.mingtongxue.repository.SocialRepository
import com.callaria.mingtongxue.repository.unifiedResult
import com.callaria.mingtongxue.utils.bitmapToBytes
import com.callaria.mingtongxue.utils.buildTransaction
import com.callaria.mingtongxue.utils.createThumbnailBitmap
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError

import kotlinx.coroutines.launch

open class BaseDetailViewModel(var repository: SocialRepository) : BaseViewModel() {
    private val _addRead = MutableLiveData<SocialRequest>()
    /**
     * Each new request makes switchMap stop observing the previous repository LiveData and observe
     * a fresh addReadRecord call, so observers only get the latest request's result.
     */
    private val _addReadResult = _addRead.switchMap {
        // addRead is the only setter here, and it always posts a non-null request.
        repository.addReadRecord(it!!)
    }
    /**
     * Null results stay null; any other result is converted by unifiedResult.
     */
    val addReadResult: LiveData<MingApiResult<Any>?> = _addReadResult.map {
        it?.unifiedResult()
    }

    /**
     * No repository call runs until addReadResult has an active observer, because switchMap only
     * reacts while observed.
     */
    fun addRead(detailId: String, type: Int) {
        _addRead.value = SocialRequest(detailId, type)
    }

    /**
     * Looks the package up in PackageManager; a NameNotFoundException means WeChat is not
     * installed.
     */
    fun isWeChatInstalled(): Boolean {
        val packageManager = App.context.packageManager
        return try {
            packageManager.getApplicationInfo("com.tencent.mm", PackageManager.GET_META_DATA)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    fun wechatShareChat(url: String, title: String, content: String, imgUrl: String): Boolean {
        return wechatShare(url, title, content, imgUrl, SendMessageToWX.Req.WXSceneSession)
    }

    fun wechatShareTimeline(url: String, title: String, content: String, imgUrl: String): Boolean {
        return wechatShare(url, title, content, imgUrl, SendMessageToWX.Req.WXSceneTimeline)
    }

    /**
     * Returns false only when WeChat is missing. Otherwise it returns true at once, because the
     * message is built and sent later in a coroutine and no send result comes back. If App.iwxapi
     * is null, nothing is sent.
     */
    private fun wechatShare(url: String, title: String, content: String, imgUrl: String, scene: Int): Boolean {
        if (!isWeChatInstalled()) {
            return false
        }
        // 初始化一个 WXWebpageObject 对象，填写url
        App.iwxapi?.let { iwxapi ->
            viewModelScope.launch {
                // 用 WXWebpageObject 对象初始化一个 WXMediaMessage 对象
                val webPage = WXWebpageObject().apply { webpageUrl = url }
                val msg = WXMediaMessage(webPage).apply {
                    this.title = title
                    this.description = content
                }
                // The thumbnail is optional: when createThumbnailBitmap yields null, the message
                // goes out without thumbData.
                createThumbnailBitmap(imgUrl)?.let { iconBitmap ->
                    msg.thumbData = bitmapToBytes(iconBitmap)
                }

                val req = SendMessageToWX.Req().apply {
                    // The transaction tag comes from buildTransaction applied to "webpage".
                    transaction = "webpage".buildTransaction()
                    message = msg
                    this.scene = scene
                }
                iwxapi.sendReq(req)
            }
        }

        return true
    }

    fun oicqShare(title: String, content: String, url: String, imgUrl: String) {
        val iapiListener: IUiListener = object : IUiListener {
            override fun onComplete(response: Any?) {
            }

            override fun onError(error: UiError?) {
            }

            override fun onCancel() {
            }

            override fun onWarning(code: Int) {
            }
        }
        // Without a current activity, the share is skipped silently.
        val activity = App.activity ?: return
        val shareToQQParams = Bundle().apply {
            putInt("req_type", 1)
            putString("title", title)
            putString("summary", content)
            putString("targetUrl", url)
            putString("imageUrl", imgUrl)
            putString("appName", "启明同学")
        }
        App.tencent?.shareToQQ(activity, shareToQQParams, iapiListener)
    }

    fun qzoneShare(title: String, content: String, url: String, imgUrls: ArrayList<String>) {
        val iapiListener: IUiListener = object : IUiListener {
            override fun onComplete(response: Any?) {
            }

            override fun onError(error: UiError?) {
            }

            override fun onCancel() {
            }

            override fun onWarning(code: Int) {
            }
        }
        val activity = App.activity ?: return
        val shareToQQParams = Bundle().apply {
            putInt("req_type", 1)
            putString("title", title)
            putString("summary", content)
            putString("targetUrl", url)
            // Qzone takes a list of image URLs under the same key that the QQ share uses for a
            // single URL.
            putStringArrayList("imageUrl", imgUrls)
        }
        App.tencent?.shareToQzone(activity, shareToQQParams, iapiListener)
    }
}
