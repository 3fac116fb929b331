/*
 * Loads one student's trend data as LiveData for a given date. getStudentTrends sets isRefreshing
 * and posts the (studentId, date) pair. switchMap then asks the repository for that pair, and map
 * clears the flag and converts the result. The results arrive only while the LiveData from
 * getTrends is observed.
 */
package com.callaria.mingtongxue.ui.pages.childTrends

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap

import com.callaria.mingtongxue.model.data.TrendsData
import com.callaria.mingtongxue.model.response.convertToTrendsDataList
import com.callaria.mingtongxue.repository.HomeSchoolRepository
import com.callaria.mingtongxue.repository.unifiedResult

class StudentTrendLive(val repository: HomeSchoolRepository) {

    private val request: MutableLiveData<Pair<String, String>> = MutableLiveData()

    val isRefreshing: MutableState<Boolean> = mutableStateOf(false)

    /**
     * switchMap drops the previous repository source whenever a new pair is posted, so only the
     * newest request feeds trends.
     */
    private val rawTrends = request.switchMap { repository.getStudentTrend(it) }
    private val trends = rawTrends.map {
        // The flag is cleared on every emission, including when unifiedResult or its result is
        // null and the list comes out null.
        isRefreshing.value = false
        it.unifiedResult()?.result?.convertToTrendsDataList()
    }

    fun getTrends(): LiveData<List<TrendsData>?> {
        return trends
    }

    fun getStudentTrends(studentId: String, date: String) {
        isRefreshing.value = true
        request.value = Pair(studentId, date)
    }
}
