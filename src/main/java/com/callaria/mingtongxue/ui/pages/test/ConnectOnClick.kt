/*
 * Throttled click handler that connects to the device only if `time` ms have passed since the last
 * accepted click.
 */
package com.callaria.mingtongxue.ui.pages.test

import androidx.compose.runtime.MutableState

import com.callaria.mingtongxue.utils.showToast

import com.jstyle.blesdk2208a.model.BleDevice

class ConnectOnClick(private val time: Long, private val lastClickTime: MutableState<Long>, private val item: BleDevice, private val viewModel: TestBleViewModel) : Function0<Unit> {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        // 比较当前点击时间和上一次有效点击时间的差值是否大于设定的时间间隔
        if (currentTime - time >= lastClickTime.value) {
            lastClickTime.value = currentTime
            showToast("${item.name ?: ""}")
            viewModel.connect(item)
        }
    }
}
