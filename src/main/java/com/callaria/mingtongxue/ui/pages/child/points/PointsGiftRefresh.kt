/*
 * Callback that calls the student's refreshGifts every time it is invoked.
 */
package com.callaria.mingtongxue.ui.pages.child.points

import com.callaria.mingtongxue.model.data.pointsGift.StudentPointsGiftData

class PointsGiftRefresh(
    private val student: StudentPointsGiftData
) : () -> Unit {
    override fun invoke() {
        student.refreshGifts()
    }
}
