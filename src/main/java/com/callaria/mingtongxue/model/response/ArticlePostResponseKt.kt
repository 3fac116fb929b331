package com.callaria.mingtongxue.model.response

import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.model.data.BaseSocialData
import com.callaria.mingtongxue.model.data.KnowledgeDetail
import com.callaria.mingtongxue.utils.fullOssUrl
import com.callaria.mingtongxue.utils.toBoolean

/**
 * Same mapping as convertToKnowledgeList, but the result is typed as the BaseSocialData supertype.
 */
fun List<ArticlePostResponse>.convertToBaseSocialDataList(): List<BaseSocialData> {
    return this.map {
        it.convertToKnowledge()
    }
}

/**
 * Null text fields become empty strings and null counts become zero; only collectId passes through
 * unchanged. A blank avatar becomes a drawable resource id instead of a URL.
 */
fun ArticlePostResponse.convertToKnowledge(): KnowledgeDetail {
    return KnowledgeDetail(
        id = this.id ?: "",
        title = this.title ?: "",
        content = this.content ?: "",
        createTime = this.createTime ?: "",
        likeCount = this.likeCount ?: 0,
        readCount = this.readCount ?: 0,
        sharedCount = this.sharedCount ?: 0,
        collectedCount = this.collectedCount ?: 0,
        commentCount = this.commentCount ?: 0,
        // only the first of the comma-separated images is shown
        imgUrl = (this.imgUrl?.split(",")?.get(0) ?: "").fullOssUrl(),
        authorName = this.authorName ?: "",
        avatar = if (!this.avatar.isNullOrBlank()) this.avatar.fullOssUrl() else R.drawable.pic_default_avatar,
        collectId = this.collectId,
        isRecommend = this.recommend.toBoolean()
    )
}

fun List<ArticlePostResponse>.convertToKnowledgeList(): List<KnowledgeDetail> {
    return this.map {
        it.convertToKnowledge()
    }
}
