/*
 * Wraps a ChildTrend as a plain callback that calls its refresh on every invoke.
 */
package com.callaria.mingtongxue.ui.pages.childTrends

import com.callaria.mingtongxue.model.data.ChildTrend

class RefreshAction(private val currentStudent: ChildTrend): () -> Unit {
    override fun invoke() {
        currentStudent.refresh()
    }

}
