/*
 * Throttled click handler for adding a picture. After a click that passes the time window, it
 * clears focus. If the view model counts fewer than 20, it opens the system visual media picker
 * limited to images; otherwise it shows the limit toast instead.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import android.net.Uri

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.MutableLongState
import androidx.compose.ui.focus.FocusManager

import com.callaria.mingtongxue.utils.showToast
import com.callaria.mingtongxue.viewmodel.homeSchool.HomeWorkSendViewModel

class HomeWorkPubPickImageClick(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val focusManager: FocusManager,
    private val viewModel: HomeWorkSendViewModel,
    private val galleryLauncher: ManagedActivityResultLauncher<PickVisualMediaRequest, @JvmSuppressWildcards Uri?>
) : Function0<Unit> {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        if ((currentTime - time) >= lastClickTime.longValue) {
            lastClickTime.longValue = currentTime
            //清除焦点
            focusManager.clearFocus()
            // Uses the same limit of 20 as the file picker; at 20 or more no picker opens.
            if (viewModel.allFileCount < 20) {
                // ImageOnly keeps videos out of the picker; the chosen Uri, or null when nothing
                // is picked, goes to the callback registered with galleryLauncher.
                galleryLauncher.launch(
                    PickVisualMediaRequest(
                        ActivityResultContracts.PickVisualMedia.ImageOnly
                    )
                )
            } else {
                showToast("附件和图片总数不能超过20个")
            }
        }
    }
}
