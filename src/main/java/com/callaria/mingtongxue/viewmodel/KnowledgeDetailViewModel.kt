/*
 * Holds one knowledge item and its id for a detail screen. putDetail supplies them and addRead
 * sends a read for that id through the base class. A successful read result bumps the item's local
 * read count. The share methods pass the item's fields to the base class helpers, and the WebView
 * lives as long as the ViewModel.
 */
package com.callaria.mingtongxue.viewmodel

import android.annotation.SuppressLint
import android.webkit.WebView
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.model.data.KnowledgeDetail
import com.callaria.mingtongxue.repository.SocialRepository
import com.callaria.mingtongxue.utils.showToast

class KnowledgeDetailViewModel(repo: SocialRepository) : BaseDetailViewModel(repo) {

    var showWhatBar by mutableStateOf<SheetBar>(SheetBar.ShareBar)

    var showEmpty by mutableStateOf<Boolean>(true)

    /**
     * Built from the application context and destroyed in onCleared.
     */
    @SuppressLint("StaticFieldLeak")
    val webView = WebView(App.context)

    private var knowledgeDetail by mutableStateOf<KnowledgeDetail?>(null)
    var detailId: String? by mutableStateOf(null)
        private set

    init {
        // Increments only when a result succeeded and an item is held; read is changed on the held
        // object itself.
        addReadResult.observeForever {
            if (it?.success == true) {
                knowledgeDetail?.run {
                    this.read++
                }
            }
        }
    }

    fun addRead() {
        // Nothing is sent until putDetail has provided an id.
        detailId?.run {
            addRead(this, 1)
        }
    }

    fun doShareFriendCircle() {
        knowledgeDetail?.run {
            val result = wechatShareTimeline(
                this.shareUrl,
                this.title,
                this.content, this.imgUrl
            )
            // A false result shows a toast saying WeChat is not installed.
            if (!result) {
                "您的手机尚未安装微信".showToast()
            }
        }
    }

    fun doShareOICQ() {
        knowledgeDetail?.run {
            val url = this.shareUrl
            oicqShare(this.title, this.content, url, this.imgUrl)
        }
    }

    fun doShareQzone() {
        knowledgeDetail?.run {
            val url = this.shareUrl
            // This helper takes a list of images, so the single URL is wrapped.
            qzoneShare(this.title, this.content, url, arrayListOf(this.imgUrl))
        }
    }

    fun doShareWechat() {
        knowledgeDetail?.run {
            val result = wechatShareChat(
                this.shareUrl,
                this.title,
                this.content, this.imgUrl
            )
            if (!result) {
                "您的手机尚未安装微信".showToast()
            }
        }
    }

    /**
     * An item sets both the item and its id; a non-null string then overrides the id. For example,
     * an item with id a and string b leave detailId as b.
     */
    fun putDetail(pair: Pair<KnowledgeDetail?, String?>) {
        pair.first?.run {
            knowledgeDetail = this
            this@KnowledgeDetailViewModel.detailId = this.detailId
        }
        pair.second?.run {
            detailId = this
        }
    }

    override fun onCleared() {
        // Destroyed before the base cleanup runs.
        webView.destroy()
        super.onCleared()
    }
}
