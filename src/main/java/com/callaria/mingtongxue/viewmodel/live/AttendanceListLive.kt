/*
 * Pages through teacher leave records for a class, using the handled or unhandled repository query
 * as chosen by isHandled. refresh sets the page trigger to page 1 and loadMore advances it; each
 * first raises a Compose loading flag. switchMap fetches that page, and map clears both flags,
 * merges the records and converts each to TeacherLeaveData.
 */
package com.callaria.mingtongxue.viewmodel.live

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.callaria.mingtongxue.model.data.Child
import com.callaria.mingtongxue.model.data.TeacherLeaveData
import com.callaria.mingtongxue.model.data.homeSchool.TeacherClass
import com.callaria.mingtongxue.model.response.LeaveDataResponse
import com.callaria.mingtongxue.model.response.convertToLeaveData
import com.callaria.mingtongxue.repository.HomeSchoolRepository
import com.callaria.mingtongxue.repository.unifiedPageResult
import com.callaria.mingtongxue.utils.mingLog

class AttendanceListLive internal constructor(
    isHandled: Boolean,
    repository: HomeSchoolRepository,
) {
    val isLoading = mutableStateOf(false)
    val isRefreshing = mutableStateOf(false)

    /**
     * Holds the class id and the 1-based page number of the latest request.
     */
    private val currentPage = MutableLiveData<Pair<String, Int>>()
    private var allPagesRecommend = 1
    private var _allRecommendData: List<LeaveDataResponse> = emptyList()
    private val _newRecommends = currentPage.switchMap {
        if (isHandled) {
            repository.getTeacherLeaveDataHandled(data = it)
        } else {
            repository.getTeacherLeaveDataUnhandled(data = it)
        }
    }
    val leaveDatas = _newRecommends.map {
        isLoading.value = false
        isRefreshing.value = false
        val teacherDataPage = it.unifiedPageResult()
        if (teacherDataPage != null) {
            // A null page result leaves the list and page count unchanged, but the flags above are
            // still cleared.
            teacherDataPage.result?.let {
                allPagesRecommend = it.pages
                // Page 1 replaces the list; later pages are appended after earlier records, e.g.
                // page 1 records, then page 2 records.
                _allRecommendData = if (currentPage.value?.second == 1) {
                    it.records
                } else {
                    _allRecommendData + it.records
                }
            }
        }

        // Null ids and names become empty strings, and each item gets a default TeacherClass.
        _allRecommendData.map { leaveDataResponse ->
            TeacherLeaveData(
                child = Child(
                    id = leaveDataResponse.childId ?: "",
                    name = leaveDataResponse.childName ?: "",
                    studentId = leaveDataResponse.studentId ?: "",
                ),
                leaveData = leaveDataResponse.convertToLeaveData(),
                teacherClass = TeacherClass()
            )
        }
    }

    fun loadMore() {
        if (!isRefreshing.value && !isLoading.value) {
            // Before any refresh, the pair defaults to a blank class id and page 0. With
            // allPagesRecommend still 1, this requests page 1 with a blank class id.
            val (classId, currentIndex) = currentPage.value ?: ("" to 0)
            // With 3 pages and page 2 loaded, page 3 is requested. Once page 3 is current, 3 < 3
            // fails and nothing is sent.
            if (currentIndex < allPagesRecommend) {
                isLoading.value = true
                currentPage.value = classId to currentIndex + 1
            }
            mingLog("current= ${currentIndex},allpage = $allPagesRecommend")
        }
    }

    fun refresh(classId: String) {
        mingLog("classId: $classId")
        if (classId.isNotBlank()) {
            isRefreshing.value = true
            currentPage.value = classId to 1
        }
    }
}
