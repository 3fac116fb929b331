/*
 * Flow collector that calls loadMore on its class for every emitted value, whether true or false.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import com.callaria.mingtongxue.model.data.ClassNoticeData
import kotlinx.coroutines.flow.FlowCollector

class NoticeLoadMoreCollector(
    private val currentClass: ClassNoticeData,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        currentClass.loadMore()
    }
}
