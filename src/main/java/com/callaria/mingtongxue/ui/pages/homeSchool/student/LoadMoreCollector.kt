package com.callaria.mingtongxue.ui.pages.homeSchool.student

import com.callaria.mingtongxue.model.data.homeSchool.homework.StudentHomeWorkData
import kotlinx.coroutines.flow.FlowCollector

internal class LoadMoreCollector(currentStudent: StudentHomeWorkData) : FlowCollector<Boolean> {
    private val currentStudent: StudentHomeWorkData = currentStudent

    /**
     * The emitted value is ignored, so every emission that reaches here calls loadMore.
     */
    override suspend fun emit(value: Boolean) {
        currentStudent.loadMore()
    }
}
