package com.callaria.mingtongxue.viewmodel

import androidx.lifecycle.viewModelScope
import com.callaria.mingtongxue.ble.BleData
import com.callaria.mingtongxue.viewmodel.bleDevice.receiveBleEvent
import com.jstyle.blesdk2208a.constant.DeviceKey
import kotlinx.coroutines.launch

/**
 * Hands every reply of the bracelet to dataCallback on the main thread for as long as the view model
 * lives.
 */
open class BaseBleViewModel : BaseViewModel() {

    init {
        viewModelScope.launch {
            receiveBleEvent { event ->
                dataCallback((event as BleData).data)
            }
        }
    }

    open fun dataCallback(map: Map<String, Any>?) {}

    fun getDataType(map: Map<String, Any>?): String {
        return map?.get(DeviceKey.DataType) as? String ?: ""
    }

    /**
     * Whether this packet is the last of a history read.
     */
    fun getEnd(map: Map<String, Any>?): Boolean {
        return map?.get(DeviceKey.End) as? Boolean ?: false
    }
}
