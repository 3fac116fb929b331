/*
 * Drives a student's teacher-comment screen through LiveData triggers: setting a private trigger
 * makes its switchMap call the matching repository method, and a map unwraps the result for the
 * UI. Student details, batch reading of comments and the paged comment list each have their own
 * trigger. refresh must run first, because it stores the student id that loadMore reuses. Each
 * page result clears the loading flags, updates the page counters, and either replaces the stored
 * records or appends to them before converting them for display.
 */
package com.callaria.mingtongxue.viewmodel.live

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap

import com.callaria.mingtongxue.model.response.teacherComment.CommentBodyResponse
import com.callaria.mingtongxue.model.response.teacherComment.convertToCommentRecords
import com.callaria.mingtongxue.repository.HomeSchoolRepository
import com.callaria.mingtongxue.repository.unifiedPageResult
import com.callaria.mingtongxue.repository.unifiedResult
import com.callaria.mingtongxue.utils.mingLog

class StudentCommentRecordLive(repository: HomeSchoolRepository) {
    private val _studentId = MutableLiveData<String>()
    /**
     * Each new id re-runs getStudentShell, and switchMap drops the earlier source, so only the
     * latest id's result reaches shellData.
     */
    private val _shellData = _studentId.switchMap { studentId ->
        repository.getStudentShell(studentId)
    }
    val shellData = _shellData.map { result ->
        result.unifiedResult()?.result
    }

    private val _commentIds = MutableLiveData<List<String>>()
    private val _readData = _commentIds.switchMap { commentIds ->
        repository.readTeacherComments(commentIds)
    }
    val readResult = _readData.map { result ->
        result.unifiedResult()?.result
    }

    // 是否正在加载
    var isLoading = mutableStateOf(false)

    // 是否正在刷新
    var isRefreshing = mutableStateOf(false)
    /**
     * Holds the student id and the 1-based page to request; each assignment starts a new
     * getStudentCommentList call.
     */
    private val currentPage = MutableLiveData<Pair<String, Int>>()
    private val _newDatas = currentPage.switchMap { result ->
        repository.getStudentCommentList(result)
    }

    //所有数据
    private var _allDatas: List<CommentBodyResponse> = emptyList()

    // 已知的总页数，初始值为1
    private var allPages = 1

    // 最后一次成功加载的页码
    private var loadedPage = 0
    val allDatas = _newDatas.map { result ->
        isLoading.value = false
        isRefreshing.value = false
        val data = result.unifiedPageResult()?.result
        if (data != null) {
            allPages = data.pages
            // This is the page that was requested. For example, when the request for ("s1", 3)
            // succeeds, loadedPage becomes 3 and the next loadMore asks for page 4. If the request
            // fails, loadedPage is unchanged, so loadMore asks for the same page again.
            loadedPage = currentPage.value?.second ?: loadedPage
            // Page 1 replaces the list, which is how refresh drops old records; later pages
            // append, so 10 records plus 10 from page 2 gives 20.
            _allDatas = if (currentPage.value?.second == 1) {
                data.records
            } else {
                _allDatas + data.records
            }
        }
        // When data is null, the list gathered so far is emitted again unchanged.
        _allDatas.convertToCommentRecords()
    }

    /**
     * 获取学生详情
     */
    fun getStudentShells(studentId: String) {
        if (studentId.isNotBlank()) {
            _studentId.value = studentId
        }
    }

    /**
     * 刷新老师评价
     */
    fun refresh(studentId: String) {
        //如果正在刷新或者ID为空，则不进行刷新
        if (isRefreshing.value || studentId.isBlank()) return
        isRefreshing.value = true
        currentPage.value = studentId to 1
    }

    /**
     * 加载更多
     */
    fun loadMore() {
        //如果正在加载、正在刷新、或者已达到最后一页、studentId为空，则不进行加载
        if (isRefreshing.value || isLoading.value) return
        // Before any refresh the id is blank, and the blank id then blocks loading.
        val studentId = currentPage.value?.first ?: ""
        val currentPageIndex = loadedPage
        // With 3 pages and loadedPage 3, no request is made, so loading stops at the last page.
        if (currentPageIndex < allPages && studentId.isNotBlank()) {
            isLoading.value = true
            currentPage.value = studentId to currentPageIndex + 1
        }
        mingLog("current= $currentPageIndex,allpage = $allPages")
    }

    /**
     * 批量阅读老师评价
     */
    fun readTeacherComments(commentIds: List<String>) {
        // An empty list is ignored, so no read request is sent with nothing in it.
        if (commentIds.isNotEmpty()) {
            _commentIds.value = commentIds
        }
    }
}
