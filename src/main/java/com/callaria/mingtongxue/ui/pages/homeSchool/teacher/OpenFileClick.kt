/*
 * Debounced click handler that hands the captured OssFile and context to openFile, so rapid
 * repeated taps on one file open it only once per window of time milliseconds.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import android.content.Context

import androidx.compose.runtime.MutableLongState

import com.callaria.mingtongxue.model.request.OssFile
import com.callaria.mingtongxue.utils.openFile

class OpenFileClick(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val ossFile: OssFile,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - time >= lastClickTime.longValue) {
            lastClickTime.longValue = currentTimeMillis
            openFile(ossFile, context)
        }
    }
}
