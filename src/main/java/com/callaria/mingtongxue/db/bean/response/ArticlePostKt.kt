/*
 * Converts between the ArticlePost response and the app's PostDetail, KnowledgeDetail and
 * BaseSocialData models. An ArticlePost with no author is treated as knowledge content, and one
 * with an author as a post. Image paths travel as one comma-joined string, which is split back and
 * passed through fullOssUrl. Post lists end with mergeAuthor, which makes posts sharing an author
 * id share one author object.
 */
package com.callaria.mingtongxue.db.bean.response

import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.data.BaseSocialData
import com.callaria.mingtongxue.data.BaseUser
import com.callaria.mingtongxue.data.KnowledgeDetail
import com.callaria.mingtongxue.data.PostDetail
import com.callaria.mingtongxue.data.Product
import com.callaria.mingtongxue.utils.fullOssUrl

/**
 * The author is built from the signed-in App.appUser, not from the post's own author field.
 */
fun PostDetail.convertToArticlePost(): ArticlePost {
    return ArticlePost(
        id = detailId,
        createTime = ctime,
        imgUrl = imgUrls?.joinToString(",") { it },
        author = convertToUser(App.appUser),
        content = content,
        title = title
    )
}

fun ArticlePost.convertToBaseSocial(): BaseSocialData {
    return if (author == null) {
        convertToKnowledge()
    } else {
        convertToPost()
    }
}

fun List<ArticlePost>.convertToBaseSocialDataList(): List<BaseSocialData> {
    return map {
        if (it.id == null && it.title == null) {
            //仅有收藏id的返回体
            BaseSocialData(collectId = it.collectId)
        } else if (it.author == null) {
            it.convertToKnowledge()
        } else {
            it.convertToPost()
        }
    }
}

fun ArticlePost.convertToKnowledge(): KnowledgeDetail {
    // Missing text fields become empty strings. Only the first comma-separated image becomes the
    // thumbnail, e.g. "a.jpg" from "a.jpg,b.jpg". A blank avatar falls back to a drawable resource
    // id instead of a URL.
    return KnowledgeDetail(
        id = id ?: "",
        title = title ?: "",
        content = content ?: "",
        createTime = createTime ?: "",
        likeCount = likeCount,
        readCount = readCount,
        sharedCount = sharedCount,
        collectedCount = collectedCount,
        commentCount = commentCount,
        liked = liked,
        collected = collected,
        imgThumbnail = fullOssUrl(imgUrl?.split(",")?.get(0) ?: ""),
        product = product,
        authorName = authorName ?: "",
        avatar = if (avatar.isNullOrBlank()) R.drawable.pic_default_avatar else fullOssUrl(avatar),
        collectId = collectId
    )
}

fun List<ArticlePost>.convertToKnowledgeList(): List<KnowledgeDetail> {
    return map {
        it.convertToKnowledge()
    }
}

fun ArticlePost.convertToPost(): PostDetail {
    // A missing author becomes an empty BaseUser. Every comma-separated image path is expanded
    // with fullOssUrl, and a null imgUrl stays null.
    return PostDetail(
        detailId = id ?: "",
        title = title ?: "",
        content = content ?: "",
        ctime = createTime ?: "",
        likeCount = likeCount,
        readCount = readCount,
        sharedCount = sharedCount,
        collectedCount = collectedCount,
        commentCount = commentCount,
        liked = liked,
        collected = collected,
        collectId = collectId,
        author = author?.let { convertToBaseUser(it) } ?: BaseUser(),
        imgUrls = imgUrl?.split(',')?.map {
            fullOssUrl(it)
        } as ArrayList<String>?

    )
}

fun List<ArticlePost>.convertToPostList(): List<PostDetail> {
    return map { it.convertToPost() }.mergeAuthor()
}

/**
 * 将user的user对象统一，避免信息不同步问题
 */
fun List<PostDetail>.mergeAuthor(): List<PostDetail> {
    // Groups posts by author id; posts whose author id is null fall together into one group.
    val postMap = mutableMapOf<String?, MutableList<PostDetail>>()
    forEach {
        if (postMap[it.author.id] == null) {
            postMap[it.author.id] = mutableListOf()
        }
        postMap[it.author.id]?.add(it)
    }
    val authorMap = mutableMapOf<String?, BaseUser>()
    // Within each group the first post's author wins. For example, two posts with author id "7"
    // but different author data both end up holding the first post's author object. The assignment
    // is skipped when the authors are already equal.
    postMap.forEach { (id, postList) ->
        val author = postList.first().author
        postList.forEach {
            if (it.author != author) {
                it.author = author
            }
        }

        authorMap[id] = author
    }
    // Posts are changed in place, so the returned list holds the same PostDetail objects with
    // author set to their group's chosen author.
    return map {
        if (authorMap[it.author.id] != null) {
            it.author = authorMap[it.author.id]!!
        }
        it
    }
}
