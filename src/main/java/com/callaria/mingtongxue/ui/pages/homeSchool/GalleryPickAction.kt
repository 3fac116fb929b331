/*
 * Follows the same flow as the file picker but launches the photo picker restricted to images. The
 * steps are throttle, clear focus, then either launch or show a toast once the shared limit of 20
 * attachments and images is reached.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.MutableLongState
import androidx.compose.ui.focus.FocusManager
import com.callaria.mingtongxue.utils.showToast
import com.callaria.mingtongxue.viewmodel.StudentNoticeDetailViewModel

internal class GalleryPickAction(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val focusManager: FocusManager,
    private val viewModel: StudentNoticeDetailViewModel,
    private val galleryLauncher: ManagedActivityResultLauncher<PickVisualMediaRequest, Uri?>
) : () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        if (currentTime - time >= lastClickTime.longValue) {
            lastClickTime.longValue = currentTime
            focusManager.clearFocus()
            // The cap is shared with FilePickAction: 19 items still opens the picker, and 20 shows
            // the toast.
            if (viewModel.allFileCount < 20) {
                // ImageOnly limits the request to still images. The chosen Uri, or null if nothing
                // is picked, goes to the launcher's result callback.
                galleryLauncher.launch(
                    PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                )
            } else {
                showToast("附件和图片总数不能超过20个")
            }
        }
    }
}
