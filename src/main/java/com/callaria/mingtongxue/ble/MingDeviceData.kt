/*
 * Holds battery and two interval settings as Compose int state, so readers recompose whenever one
 * is set; battery defaults to -1, intervals to 2 and 10.
 */
package com.callaria.mingtongxue.ble

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue

class MingDeviceData(
    battery: Int = -1,
    hrIntervalTime: Int = 2,
    temperatureIntervalTime: Int = 10,
) {
    var battery: Int by mutableIntStateOf(battery)
    var hrIntervalTime: Int by mutableIntStateOf(hrIntervalTime)
    var temperatureIntervalTime: Int by mutableIntStateOf(temperatureIntervalTime)
}
