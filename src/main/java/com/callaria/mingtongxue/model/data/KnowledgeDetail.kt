/*
 * Extends BaseSocialData with article display fields. The counters and the fixed value 1 go up to
 * the base, and share and preview links are derived from ServiceCreator addresses.
 */
package com.callaria.mingtongxue.model.data

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue

import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.network.ServiceCreator

class KnowledgeDetail(
    detailId: String = "",
    title: String = "",
    content: String = "",
    ctime: String = "",
    likeCount: Int = 0,
    commentCount: Int = 0,
    collectCount: Int = 0,
    shareCount: Int = 0,
    viewCount: Int = 0,
    extra: String? = null,

    val imgUrl: String = "",

    val authorName: String = "",

    val authorAvatar: Any = R.drawable.pic_default_avatar,

    val recommended: Boolean = false
) : BaseSocialData(
    detailId,
    title,
    content,
    1,
    ctime,
    likeCount,
    commentCount,
    collectCount,
    shareCount,
    viewCount,
    extra
) {

    /**
     * Appends detailId as the id query parameter to the article share address.
     */
    val shareUrl by derivedStateOf {
        "${ServiceCreator.articleShareUrl}?id=${this.detailId}"
    }

}

/**
 * Called on a detail id string; builds the preview link under baseUrl.
 */
fun String.getArticleLinkByDetailId() = "${ServiceCreator.baseUrl}app/article/appPreview?id=$this"
