/*
 * Key function for leave rows that ignores the index and returns the entry's lazyKey.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.student

import com.callaria.mingtongxue.model.data.LeaveData

internal object LeaveItemKey : Function2<Int, LeaveData, Any> {
    override fun invoke(p1: Int, p2: LeaveData) = p2.lazyKey
}
