/*
 * Throttled action that opens an OssFile with openFile and the supplied context, ignoring taps
 * within `time` milliseconds of the last accepted one.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import android.content.Context
import androidx.compose.runtime.MutableLongState
import com.callaria.mingtongxue.model.request.OssFile
import com.callaria.mingtongxue.utils.openFile

internal class OpenOssFileAction(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val ossFile: OssFile,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        if (currentTime - time >= lastClickTime.longValue) {
            lastClickTime.longValue = currentTime
            // Only the first tap in each interval reaches openFile, so a double tap does not open
            // the file twice.
            openFile(ossFile, context)
        }
    }
}
