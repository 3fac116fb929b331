package com.callaria.mingtongxue.ui.pages.childTrends

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.h0_2
import androidx.lifecycle.i
import androidx.lifecycle.j
import androidx.lifecycle.m0_2

import com.callaria.mingtongxue.model.data.TrendsData
import com.callaria.mingtongxue.model.response.convertToTrendsDataList
import com.callaria.mingtongxue.repository.HomeSchoolRepository
import com.callaria.mingtongxue.repository.unifiedResult

import te.h_2

class StudentTrendLive(val repository: HomeSchoolRepository) {

    private val request: m0_2<h_2<String, String>> = m0_2()

    val isRefreshing: MutableState<Boolean> = mutableStateOf(false)

    private val rawTrends = request.j { repository.getStudentTrend(it) }
    private val trends = rawTrends.i {
        // Cleared as each response arrives, including ones that produce no list.
        isRefreshing.value = false
        // Null when the unified result or its payload is missing, so observers must handle a null
        // list.
        it.unifiedResult()?.result?.convertToTrendsDataList()
    }

    fun getTrends(): h0_2<List<TrendsData>?> {
        return trends
    }

    fun getStudentTrends(studentId: String, date: String) {
        // Set before the request so the refresh state stays on until the response above clears it.
        isRefreshing.value = true
        request.j(h_2(studentId, date))
    }
}
