package com.callaria.mingtongxue.data

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.network.ServiceCreator

/**
 * 知识详情数据和文章信息
 */
class KnowledgeDetail(
    detailId: String = "",
    title: String = "",
    content: String = "",
    ctime: String = "",
    likeNum: Int = 0,
    commentNum: Int = 0,
    shareNum: Int = 0,
    readNum: Int = 0,
    collectNum: Int = 0,
    isLiked: Boolean = false,
    isCollected: Boolean = false,
    extra: String? = null,
    val imgUrl: String = "",
    val product: Product? = null,
    val authorName: String = "",
    val authorAvatar: Any = R.drawable.pic_default_avatar
) : BaseSocialData(
    detailId,
    title,
    content,
    1, ctime, likeNum, commentNum,
    shareNum, readNum, collectNum, isLiked, isCollected, extra
) {
    //Html首页要加载的Url
    val articleLink by derivedStateOf { "${ServiceCreator.baseUrl}/jeecg-boot/article/xmArticle/appPreview?id=${this.detailId}" }

    //分享Url
    val shareUrl by derivedStateOf { "${ServiceCreator.articleShareUrl}?id=${this.detailId}" }
}
