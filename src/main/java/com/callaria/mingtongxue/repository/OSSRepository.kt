package com.callaria.mingtongxue.repository

import android.graphics.Bitmap
import com.callaria.mingtongxue.utils.mingErrorLog
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException

fun Bitmap.bitmapToByteArray(): ByteArray {
    val baos = ByteArrayOutputStream()
    // PNG is lossless, so the quality argument of 100 does not change the output.
    compress(Bitmap.CompressFormat.PNG, 100, baos)
    return baos.toByteArray()
}

/**
 * After an IOException the array is still returned at the full file length, with unread bytes left
 * as zero.
 */
fun File.fileToByteArray(): ByteArray {
    val bytesArray = ByteArray(length().toInt())
    try {
        val input = FileInputStream(this)
        input.read(bytesArray)
        input.close()
    } catch (e: IOException) {
        mingErrorLog(e.message.toString())
    }
    return bytesArray
}
