package com.callaria.mingtongxue.ble

/**
 * A measuring interval setting of the watch, in minutes.
 */
class TimeSetting {
    @JvmField
    var interval = 0
}
