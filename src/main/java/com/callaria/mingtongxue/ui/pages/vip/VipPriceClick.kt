/*
 * Click callback that calls viewModel.selectPrice(index) only when at least time ms have passed
 * since the last accepted click recorded in lastClickTime.
 */
package com.callaria.mingtongxue.ui.pages.vip

import androidx.compose.runtime.MutableLongState

import com.callaria.mingtongxue.viewmodel.VipViewModel

class VipPriceClick(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val viewModel: VipViewModel,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        val currentTimeMillis = System.currentTimeMillis()
        // Example: time 500, last accepted click at 10000. A click at 10400 gives 9900 < 10000 and
        // is dropped, while one at 10500 passes.
        if (currentTimeMillis - time >= lastClickTime.longValue) {
            lastClickTime.longValue = currentTimeMillis
            viewModel.selectPrice(index)
        }
    }
}
