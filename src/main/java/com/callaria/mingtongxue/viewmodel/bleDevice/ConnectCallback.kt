/*
 * Turns the BLE SDK's connection listener into one result callback. Each terminal event sets the
 * shared isConnectFinish flag, then reports success or failure with a message through onSucceed.
 */
package com.callaria.mingtongxue.viewmodel.bleDevice

import androidx.lifecycle.viewModelScope
import com.callaria.mingtongxue.utils.mingBleLog
import com.callaria.mingtongxue.utils.mingErrorLog
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import com.jstyle.blesdk2208a.callback.BleConnectionListener

class ConnectCallback(
    private val isConnectFinish: Ref.BooleanRef,
    private val viewModel: BaseBleViewModel,
    private val onSucceed: (Boolean, String) -> Unit
) : BleConnectionListener {
    override fun BluetoothSwitchIsTurnedOff() {
        mingBleLog("BluetoothSwitchIsTurnedOff")
        isConnectFinish.element = true
        // Reported from a coroutine in the view model's scope, whereas ConnectionFailed and
        // ConnectionSucceeded call onSucceed directly on the listener's thread.
        viewModel.viewModelScope.launch {
            onSucceed(false, "蓝牙已关闭")
        }
    }

    override fun BleStatus(state: Int, result: Int) {
        mingBleLog("BleStatus: ${state}***${result}")
        // Only a result of 0 ends the attempt as a failure; any other result is just logged and
        // leaves the flag unset.
        when (result) {
            0 -> {
                isConnectFinish.element = true
                viewModel.viewModelScope.launch {
                    onSucceed(false, "无法连接设备")
                }
            }
        }
    }

    override fun Connecting() {
        mingBleLog("Connecting")
    }

    override fun ConnectionFailed() {
        isConnectFinish.element = true
        onSucceed(false, "连接失败")
        mingErrorLog("ConnectionFailed")
    }

    override fun ConnectionSucceeded() {
        mingBleLog("ConnectionSucceeded")
        isConnectFinish.element = true
        onSucceed(true, "连接成功")
    }

    override fun OnReconnect() {
        mingBleLog("OnReconnect")
    }
}
