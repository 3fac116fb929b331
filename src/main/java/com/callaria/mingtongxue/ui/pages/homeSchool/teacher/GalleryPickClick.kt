/*
 * Debounced handler for picking media from the gallery, with the same limit as FilePickClick:
 * clicks within time milliseconds of the last accepted one return early; otherwise focus is
 * cleared and the picker opens unless 20 files are already counted.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.compose.runtime.MutableLongState
import androidx.compose.ui.focus.FocusManager

import com.callaria.mingtongxue.utils.showToast
import com.callaria.mingtongxue.viewmodel.TeacherSendNoticeViewModel



class GalleryPickClick(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val focusManager: FocusManager,
    private val viewModel: TeacherSendNoticeViewModel,
    private val galleryLauncher: ManagedActivityResultLauncher<PickVisualMediaRequest, List<@JvmSuppressWildcards Uri>>
) : () -> Unit {
    override fun invoke() {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - time < lastClickTime.longValue) {
            return
        }

        lastClickTime.longValue = currentTimeMillis
        focusManager.clearFocus()

        // At 19 files the picker opens; at 20 or more the toast explains the limit.
        if (viewModel.allFileCount < 20) {
            galleryLauncher.launch(PickVisualMediaRequest())
        } else {
            showToast("附件和图片总数不能超过20个")
        }
    }
}
