/*
 * Click handler for a student's record entry. When called, it passes the Child held inside the
 * student data to onRecordClicked.
 */
package com.callaria.mingtongxue.ui.pages.child.points

import com.callaria.mingtongxue.model.data.Child
import com.callaria.mingtongxue.model.data.pointsGift.StudentPointsGiftData
import kotlin.jvm.internal.Lambda

internal class ChildTabsRecordClick(
    val onRecordClicked: (Child) -> Unit,
    private val child: StudentPointsGiftData
) : Lambda<Unit>(
    0
), () -> Unit {
    override operator fun invoke() {
        onRecordClicked(child.child)
    }
}
