/*
 * Suspend coroutine body that runs the student's firstRefresh each time it is invoked; the
 * CoroutineScope argument is not used.
 */
package com.callaria.mingtongxue.ui.pages.child.points

import com.callaria.mingtongxue.model.data.pointsGift.StudentPointsGiftData
import kotlinx.coroutines.CoroutineScope

class PointsGiftFirstRefresh(
    private val student: StudentPointsGiftData
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        student.firstRefresh()
    }
}
