/*
 * Pages through teacher comment records for one class. currentPage holds the class id and page
 * number, and each change fetches that page through switchMap. allDatas clears the loading flags
 * and merges each page into _allDatas, bounded by allPages. refresh(classId) must run first,
 * because loadMore gets no class id until then.
 */
package com.callaria.mingtongxue.viewmodel.live

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.callaria.mingtongxue.model.response.teacherComment.CommentBodyResponse
import com.callaria.mingtongxue.model.response.teacherComment.convertToTeacherCommentRecords
import com.callaria.mingtongxue.repository.HomeSchoolRepository
import com.callaria.mingtongxue.repository.unifiedPageResult
import com.callaria.mingtongxue.utils.mingLog

class ClassCommentRecordLive(repository: HomeSchoolRepository) {
    // Class id and page number of the page to load
    private val currentPage = MutableLiveData<Pair<String, Int>>()

    var isLoading: MutableState<Boolean> = mutableStateOf(false)
    var isRefreshing: MutableState<Boolean> = mutableStateOf(false)
    private val _newDatas = currentPage.switchMap { params ->
        repository.getClassCommentList(params)
    }

    private var _allDatas = listOf<CommentBodyResponse>()
    /**
     * Defaults to 1 until the first page reports its real count.
     */
    private var allPages = 1
    val allDatas = _newDatas.map { result ->
        isLoading.value = false
        isRefreshing.value = false
        result.unifiedPageResult()?.result?.let {
            allPages = it.pages
            // Read when the result arrives; a null page is treated as a later page and appended.
            val current = currentPage.value
            // The first page replaces the list; later pages go after the records already loaded
            _allDatas = if (current != null && current.second == 1) {
                it.records
            } else {
                _allDatas + it.records
            }
        }
        _allDatas.convertToTeacherCommentRecords()
    }

    fun loadMore() {
        if (!isRefreshing.value && !isLoading.value) {
            // Before any refresh the pair is ("", 0); the blank id then blocks the request, so
            // loadMore does nothing.
            val current = currentPage.value ?: Pair("", 0)
            val classId = current.first
            val currentPage = current.second
            // Example: after page 2 of 5 for a class, this sets (classId, 3).
            if (currentPage < allPages && !classId.isBlank()) {
                isLoading.value = true
                this.currentPage.value = Pair(classId, currentPage + 1)
            }
            mingLog("current= $currentPage,allpage = $allPages")
        }
    }

    fun refresh(classId: String) {
        // A pending refresh or a blank id is ignored, but a running loadMore does not block a
        // refresh.
        if (!isRefreshing.value && !classId.isBlank()) {
            isRefreshing.value = true
            currentPage.value = Pair(classId, 1)
        }
    }
}
