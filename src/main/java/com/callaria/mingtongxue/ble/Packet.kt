package com.callaria.mingtongxue.ble

import com.callaria.mingtongxue.utils.mingBleLog

/**
 * Frame helpers for the watch's 16-byte commands: byte 0 is the command, byte 15 the checksum.
 */
object Packet {
    /**
     * Set when the matching history request was sent with ModeDelete, i.e. the watch is asked to
     * delete that history once it is read.
     */
    @JvmField
    var deleteSleep = false
    @JvmField
    var deleteAutoTemperature = false
    @JvmField
    var deleteHr = false
    @JvmField
    var deleteStaticHr = false
    @JvmField
    var deleteStepDetail = false
    @JvmField
    var deleteStepTotal = false
    @JvmField
    var deleteTemperature = false

    private const val CMD_WRITE_SETTING: Byte = 0x2A
    private const val CMD_READ_SETTING: Byte = 0x2B

    /**
     * Puts the low byte of the sum of bytes 0..14 into byte 15.
     */
    @JvmStatic
    fun addChecksum(value: ByteArray) {
        var sum = 0
        for (i in 0 until value.size - 1) {
            sum += value[i]
        }
        value[value.size - 1] = (sum and 0xFF).toByte()
    }

    @JvmStatic
    fun log(value: ByteArray) {
        mingBleLog(value.joinToString(" ") { "%02X".format(it.toInt() and 0xFF) })
    }

    /**
     * Frame that reads setting number which (1 the heart-rate interval, 3 the temperature interval).
     */
    @JvmStatic
    fun readSetting(which: Int): ByteArray {
        val value = ByteArray(16)
        value[0] = CMD_READ_SETTING
        value[1] = which.toByte()
        addChecksum(value)
        return value
    }

    /**
     * Frame that writes setting number which; the interval in minutes goes low byte first.
     */
    @JvmStatic
    fun writeSetting(setting: TimeSetting, which: Int): ByteArray {
        val value = ByteArray(16)
        value[0] = CMD_WRITE_SETTING
        value[1] = which.toByte()
        value[2] = (setting.interval and 0xFF).toByte()
        value[3] = (setting.interval shr 8 and 0xFF).toByte()
        addChecksum(value)
        return value
    }
}
