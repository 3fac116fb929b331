package com.callaria.mingtongxue.ble

object ByteUtil {
    @JvmField
    var state = 0

    /**
     * Date and time fields go to the watch as BCD of their last two digits, e.g. 2024 gives 0x24 and
     * 59 gives 0x59.
     */
    @JvmStatic
    fun toByte(value: Int): Byte {
        val twoDigits = value % 100
        return (twoDigits / 10 shl 4 or twoDigits % 10).toByte()
    }
}
