/*
 * Opens the photo picker through galleryLauncher, debounced so that repeated taps within time
 * milliseconds of the last accepted one launch it only once.
 */
package com.callaria.mingtongxue.ui.views

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.compose.runtime.MutableLongState

class DebouncedGalleryLaunch(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val galleryLauncher: ActivityResultLauncher<PickVisualMediaRequest>

) : () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        if (currentTime - time < lastClickTime.longValue) {
            // 如果点击间隔小于指定时间，忽略点击事件
            return
        }
        lastClickTime.longValue = currentTime
        // Builds a default PickVisualMediaRequest for each accepted launch.
        galleryLauncher.launch(PickVisualMediaRequest())
    }
}
