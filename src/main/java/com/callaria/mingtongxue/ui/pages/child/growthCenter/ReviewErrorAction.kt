package com.callaria.mingtongxue.ui.pages.child.growthCenter

import androidx.compose.runtime.MutableLongState
import com.callaria.mingtongxue.viewmodel.child.KnowledgeTestViewModel

/**
 * Debounced trigger for viewModel.reviewError. Only accepted clicks move [lastClickTime] forward,
 * so dropped clicks never extend the window.
 */
private class ReviewErrorAction(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val viewModel: KnowledgeTestViewModel,
) : () -> Unit {
    override fun invoke() {
        val now = System.currentTimeMillis()
        // Ignore clicks that come within [time] ms of the previous accepted one
        if (now - time >= lastClickTime.longValue) {
            lastClickTime.longValue = now
            viewModel.reviewError()
        }
    }
}
