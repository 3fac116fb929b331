/*
 * Holds one ask and its replies as Compose snapshot state, so the UI redraws when replies, the pin
 * flag or the total count change. The derived counts drive the "show more" and "collapse"
 * controls. addList merges each fetched page of replies, closeList collapses back to two, and
 * removeReply drops one reply. Set willRefreshList before calling addList to replace the list
 * outright instead of merging.
 */
package com.callaria.mingtongxue.model.data

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import java.util.UUID

class NoticeAsk(
    var id: String = "",
    val content: String = "",
    val ctime: String = "2023-07-31 16:02:14", // yyyy-MM-dd HH:mm:ss
    val owner: HomeSchoolUser,
    val imgUrl: String? = null,
    top: Boolean = false,
    replyCount: Int = 0,
    replyDataList: List<NoticeAskReply> = listOf(),
    val lazyKey: String = UUID.randomUUID().toString(),
) {
    /**
     * The constructor list is spread into a new snapshot list, so later adds and removes are
     * observed by the UI.
     */
    var replyList: SnapshotStateList<NoticeAskReply> = mutableStateListOf(*replyDataList.toTypedArray())
    var isTop: Boolean by mutableStateOf(top)
    var replyCountAll by mutableIntStateOf(replyCount)

    /**
     * For example, replyCountAll 10 with 3 replies loaded gives 7 more, and isShowMore is true.
     */
    val replyCountMore: Int by derivedStateOf { replyCountAll - replyList.size }
    val isShowMore: Boolean by derivedStateOf { replyCountAll > replyList.size }
    /**
     * The collapse control appears only when more than two replies are loaded, matching the two
     * that closeList keeps.
     */
    val isShowClose: Boolean by derivedStateOf { replyList.size > 2 }

    // 为0时替换整个列表, 大于0时把新数据加到头部前面
    var currentPage by mutableIntStateOf(0)
    var allPages by mutableIntStateOf(1)
    var willRefreshList by mutableStateOf(false)

    /**
     * currentPage rises after every call, so only the first call after a reset replaces the list
     * and later pages are put in front. For example, with [c, d] loaded, data [a, b] gives [a, b,
     * c, d].
     */
    fun addList(pages: Int, data: List<NoticeAskReply>) {
        if (willRefreshList) {
            // 刷新列表
            replyList.clear()
            replyList.addAll(data)
        } else if (currentPage == 0) {
            // 检测当前页码, 为0时替换整个列表, 大于0时把新数据加到头部前面
            replyList.clear()
            replyList.addAll(data)
        } else {
            // The loaded replies are copied before clear so they can be appended after the new
            // page.
            val list = replyList.toList()
            replyList.clear()
            replyList.addAll(data)
            replyList.addAll(list)
        }
        willRefreshList = false
        allPages = pages
        currentPage += 1
    }

    // 关闭列表
    fun closeList() {
        // The page is reset first, so the next addList replaces the list even when fewer than
        // three replies are loaded.
        currentPage = 0
        if (replyList.size < 3) return
        val list = replyList.take(2)
        replyList.clear()
        replyList.addAll(list)
    }

    // 移除评论
    fun removeReply(reply: NoticeAskReply) {
        replyList.remove(reply)
        // The count drops by one even if the reply was not in the loaded list.
        replyCountAll -= 1
    }
}
