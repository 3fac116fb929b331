/*
 * Collects a Boolean flow and asks one class's data to load more items each time a value arrives.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import com.callaria.mingtongxue.model.data.homeSchool.homework.ClassHomeWorkData
import kotlinx.coroutines.flow.FlowCollector

private class NoticeLoadMoreCollector(
    private val currentClass: ClassHomeWorkData
) : FlowCollector<Boolean> {
    /**
     * The Boolean is ignored, so any filtering must happen upstream, before emit is called.
     */
    override suspend fun emit(value: Boolean) {
        currentClass.loadMore()
    }
}
