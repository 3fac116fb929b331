/*
 * Maps article post responses from the server into KnowledgeDetail models. Both list helpers
 * delegate each item to convertToKnowledge, and one types its result as BaseSocialData.
 */
package com.callaria.mingtongxue.model.response

import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.model.data.BaseSocialData
import com.callaria.mingtongxue.model.data.KnowledgeDetail
import com.callaria.mingtongxue.utils.fullOssUrl
import com.callaria.mingtongxue.utils.toBoolean

/**
 * Each element converts independently, so output order and size match the input.
 */
fun List<ArticlePostResponse>.convertToBaseSocialDataList(): List<BaseSocialData> {
    return this.map {
        it.convertToKnowledge()
    }
}

fun ArticlePostResponse.convertToKnowledge(): KnowledgeDetail {
    // Nulls become "" or 0. For example, imgUrl "a.jpg,b.jpg" yields "a.jpg" before fullOssUrl,
    // and a null imgUrl passes "". A null or blank avatar falls back to the default avatar
    // drawable id.
    return KnowledgeDetail(
        detailId = this.id ?: "",
        title = this.title ?: "",
        content = this.content ?: "",
        ctime = this.createTime ?: "",
        likeCount = this.likeCount ?: 0,
        viewCount = this.readCount ?: 0,
        shareCount = this.sharedCount ?: 0,
        collectCount = this.collectedCount ?: 0,
        commentCount = this.commentCount ?: 0,
        // only the first of the comma-separated images is shown
        imgUrl = (this.imgUrl?.split(",")?.get(0) ?: "").fullOssUrl(),
        authorName = this.authorName ?: "",
        authorAvatar = if (!this.avatar.isNullOrBlank()) this.avatar.fullOssUrl() else R.drawable.pic_default_avatar,
        extra = this.collectId,
        recommended = this.recommend.toBoolean()
    )
}

/**
 * Same mapping as convertToBaseSocialDataList, but keeps the concrete KnowledgeDetail type.
 */
fun List<ArticlePostResponse>.convertToKnowledgeList(): List<KnowledgeDetail> {
    return this.map {
        it.convertToKnowledge()
    }
}
