/*
 * Describes a post's detail on top of BaseSocialData, adding its author, image URLs, visitors and
 * a share link as Compose state.
 */
package com.callaria.mingtongxue.data

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.callaria.mingtongxue.network.ServiceCreator

/**
 * The literal 2 goes to the base class as its fourth argument for every post; the other base
 * fields come straight from the constructor.
 */
class PostDetail(
    detailId: String = "",
    title: String = "",
    content: String = "",
    ctime: String = "",
    likeCount: Int = 0,
    commentCount: Int = 0,
    shareCount: Int = 0,
    collectCount: Int = 0,
    viewCount: Int = 0,
    isLiked: Boolean = false,
    isCollected: Boolean = false,
    extra: String? = null,
    author: BaseUser,
    imgUrls: List<String>? = null,
    visitors: Set<BaseUser>? = null,
) : BaseSocialData(
    detailId,
    title,
    content,
    2,
    ctime,
    likeCount,
    commentCount,
    shareCount,
    collectCount,
    viewCount,
    isLiked,
    isCollected,
    extra
) {
    var author by mutableStateOf(author)
    var imgUrls by mutableStateOf(imgUrls)
    var visitors by mutableStateOf(visitors)
    /**
     * Joins the share base URL with the id as a query, e.g. base X and id 42 give X?id=42.
     * derivedStateOf tracks only snapshot state it reads, so the link follows detailId only if the
     * base class keeps it as state.
     */
    val shareUrl by derivedStateOf {
        "${ServiceCreator.postShareUrl}?id=${this.detailId}"
    }
}
