/*
 * Turns teacher ids, class ids, page numbers and call records into LiveData results, with each
 * input holder feeding a repository call through switchMap and then map unwrapping the outcome.
 * Class-call records are paged: refresh or loadMore set the page, and recordList merges each
 * result into _allRecommendData, using allPagesRecommend as the upper bound. The Compose flags are
 * raised by the trigger methods and cleared inside the matching map, so those LiveData outputs
 * must be observed for the flags to reset.
 */
package com.callaria.mingtongxue.viewmodel.live

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.callaria.mingtongxue.model.data.homeSchool.classCall.ClassCallRecordRequest
import com.callaria.mingtongxue.model.data.homeSchool.classCall.ClassCallRecordResponse
import com.callaria.mingtongxue.model.data.homeSchool.classCall.convertToClassMessages
import com.callaria.mingtongxue.model.response.convertToTeacherClassInfos
import com.callaria.mingtongxue.repository.HomeSchoolRepository
import com.callaria.mingtongxue.repository.unifiedPageResult
import com.callaria.mingtongxue.repository.unifiedResult
import com.callaria.mingtongxue.utils.mingLog

class ClassCallLive(repository: HomeSchoolRepository) {
    private val _teacherId = MutableLiveData<String>()
    val isRefreshing: MutableState<Boolean> = mutableStateOf(false)
    /**
     * switchMap drops the earlier repository LiveData when a new teacher id arrives, so only the
     * latest request's result reaches classCallClasses.
     */
    private val _bigTeacherClasses = _teacherId.switchMap { teacherID ->
        repository.getTeacherClasses(teacherID)
    }

    val classCallClasses = _bigTeacherClasses.map { result ->
        isRefreshing.value = false
        result.unifiedResult()?.result?.convertToTeacherClassInfos()
    }

    private val classId = MutableLiveData<String>()
    private val _students = classId.switchMap { classId ->
        repository.getClassStudents(classId = classId)
    }

    val students = _students.map { result ->
        result.unifiedResult()?.result
    }

    val isRecordLoading: MutableState<Boolean> = mutableStateOf(false)
    var isRecordRefreshing: MutableState<Boolean> = mutableStateOf(false)

    private val currentPage = MutableLiveData<Int>()
    private var _allRecommendData = listOf<ClassCallRecordResponse>()
    /**
     * Starts at 1 so the first loadMore can ask for page 1 before any page count is known.
     */
    private var allPagesRecommend = 1
    private val _newChats = currentPage.switchMap { page ->
        repository.getClassCallRecords(page)
    }
    val recordList = _newChats.map { result ->
        isRecordLoading.value = false
        isRecordRefreshing.value = false
        result.unifiedPageResult()?.result?.let {
            allPagesRecommend = it.pages
            // The first page replaces the list; later pages go after the records already loaded
            _allRecommendData = if (currentPage.value == 1) {
                it.records
            } else {
                _allRecommendData + it.records
            }
        }
        _allRecommendData.convertToClassMessages()
    }

    fun loadMore() {
        // Skips the call while a page or refresh is pending, so only one page request is ever in
        // flight.
        if (!isRecordRefreshing.value && !isRecordLoading.value) {
            // Example: no page yet gives 0, and 0 < 1 requests page 1; after page 3 of 3 arrives,
            // 3 < 3 fails and nothing is loaded.
            val current = currentPage.value ?: 0
            if (current < allPagesRecommend) {
                isRecordLoading.value = true
                currentPage.value = current + 1
            }
            mingLog("current= $current,allpage = $allPagesRecommend")
        }
    }

    fun refresh() {
        isRecordRefreshing.value = true
        currentPage.value = 1
    }

    private val classMessageRecordRequest = MutableLiveData<ClassCallRecordRequest>()

    /**
     * Message and call commits use separate inputs but the same repository call; only the call
     * result shows a success message.
     */
    private val _commitMessageResult = classMessageRecordRequest.switchMap { request ->
        repository.commitClassCallRecord(data = request)
    }

    val commitMessageRecordResult = _commitMessageResult.map { result ->
        result.unifiedResult(showSuccessMessage = false)
    }

    private val classCallRecordRequest = MutableLiveData<ClassCallRecordRequest>()

    private val _commitCallResult = classCallRecordRequest.switchMap { request ->
        repository.commitClassCallRecord(data = request)
    }

    val commitCallRecordResult = _commitCallResult.map { result ->
        result.unifiedResult()
    }

    fun commitCallRecord(record: ClassCallRecordRequest) {
        classCallRecordRequest.value = record
    }

    fun commitMessageRecord(record: ClassCallRecordRequest) {
        classMessageRecordRequest.value = record
    }

    fun getStudents(classId: String) {
        this.classId.value = classId
    }

    fun getTeacherClasses(teacherId: String) {
        // Raised before the id is set so that the map in classCallClasses can clear it when the
        // result arrives.
        isRefreshing.value = true
        _teacherId.value = teacherId
    }
}
