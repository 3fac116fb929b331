/*
 * Throttled click handler that opens ossFile through openFile with the given context. It skips
 * clicks that arrive less than time milliseconds after the last accepted one, which it records in
 * lastClickTime.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import android.content.Context

import androidx.compose.runtime.MutableLongState

import com.callaria.mingtongxue.model.request.OssFile
import com.callaria.mingtongxue.utils.openFile

class HomeWorkPubOpenFileClick(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val ossFile: OssFile,
    private val context: Context,
) : Function0<Unit> {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        if ((currentTime - time) >= lastClickTime.longValue) {
            lastClickTime.longValue = currentTime
            openFile(ossFile, context)
        }
    }
}
