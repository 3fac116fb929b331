/*
 * Holds the fields that knowledge articles and posts share, each as Compose state, so a screen
 * showing an item recomposes when its text, counters or collectId change in place. The class is
 * open so that subclasses can add their own fields.
 */
package com.callaria.mingtongxue.model.data

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import java.util.UUID

/**
 * 知识/帖子的公共数据. section is one of the BaseSocialDataKt section codes; collectId is set only
 * for an item in the user's collection.
 */
open class BaseSocialData(
    detailId: String = "",
    title: String = "",
    content: String = "",
    val section: Int = BaseSocialDataKt.SECTION_KNOWLEDGE,
    ctime: String = "",
    like: Int = 0,
    comment: Int = 0,
    collect: Int = 0,
    share: Int = 0,
    read: Int = 0,
    collectId: String? = null,
) {
    /**
     * A fresh random UUID is made for each object and never comes from the server, so two objects
     * with the same detailId still get different keys, and a reloaded copy gets a new one.
     */
    val lazyKey: String = UUID.randomUUID().toString()

    var detailId by mutableStateOf(detailId)

    var title by mutableStateOf(title)

    var content by mutableStateOf(content)

    var ctime by mutableStateOf(ctime)

    var like by mutableIntStateOf(like)

    var comment by mutableIntStateOf(comment)

    var collect by mutableIntStateOf(collect)

    var share by mutableIntStateOf(share)

    var read by mutableIntStateOf(read)

    var collectId: String? by mutableStateOf(collectId)
}
