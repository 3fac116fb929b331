/*
 * Holds one question posted on a notice, with its replies as Compose snapshot state so that UI
 * reading these properties recomposes when they change. addList merges each fetched page of
 * replies into replyList and advances currentPage, while closeList collapses the list back to two
 * replies and resets paging. The derived flags compare the total reply count with how many replies
 * are loaded.
 */
package com.callaria.mingtongxue.data

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.toMutableStateList

import com.callaria.mingtongxue.App

class NoticeAsk(
    var id: String = "",
    val content: String = "",
    val ctime: String = "2023-07-31 16:02:14",
    val owner: HomeSchoolUser,
    val imgUrl: String? = null,
    top: Boolean = false,
    replyCount: Int = 0,
    replyDataList: List<NoticeAskReply> = listOf()
) {
    var replyList = replyDataList.toMutableStateList()

    var isTop by mutableStateOf(
        top
    )

    var replyCountAll: Int by mutableIntStateOf(
        replyCount
    )

    /**
     * For example, replyCountAll 10 with 4 loaded replies gives 6 more, and isShowMore is then
     * true.
     */
    val replyCountMore: Int by derivedStateOf { replyCountAll - replyList.size }

    val isShowMore: Boolean by derivedStateOf { replyCountAll > replyList.size }

    val isShowClose: Boolean by derivedStateOf { replyList.size > 2 }

    val isMyAsk: Boolean by derivedStateOf { owner.id == App.appUser.id }

    val isTeacherAsk: Boolean by derivedStateOf { owner.isTeacher }


    var currentPage: Int by mutableIntStateOf(0)

    var allPages: Int by mutableIntStateOf(1)

    var willRefreshList by mutableStateOf(false)

    /**
     * On a refresh or on the first page, the list is replaced. Later pages go in front of the
     * replies already loaded, so the newest fetched page is at the top.
     */
    fun addList(pages: Int, data: List<NoticeAskReply>) {
        if (willRefreshList) {
            replyList.clear()
            replyList.addAll(data)
        } else {
            if (currentPage == 0) {
                replyList.clear()
                replyList.addAll(data)
            } else {
                val oldData = replyList.toList()
                replyList.clear()
                replyList.addAll(data)
                replyList.addAll(oldData)
            }
        }
        willRefreshList = false
        allPages = pages
        currentPage += 1
    }

    /**
     * currentPage goes back to 0 so the next addList replaces the list instead of adding to it. A
     * list of two or fewer replies is left as it is.
     */
    fun closeList() {
        currentPage = 0
        if (replyList.size < 3) {
            return
        }
        val data = replyList.take(2)
        replyList.clear()
        replyList.addAll(data)
    }
}
