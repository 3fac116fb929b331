/*
 * Calls today only while trends is null, so an empty list skips it.
 */
package com.callaria.mingtongxue.ui.pages.childTrends

import com.callaria.mingtongxue.model.data.ChildTrend

suspend fun ensureTrendsLoaded(currentStudent: ChildTrend) {
    if(currentStudent.trends == null) {
        currentStudent.today()
    }
}
