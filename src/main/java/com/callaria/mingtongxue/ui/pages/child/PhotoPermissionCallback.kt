/*
 * Receives the result of a camera permission request. When every permission is granted, it hides
 * the sheet, creates a temporary picture Uri and launches the camera with it. Any other outcome
 * shows a toast.
 */
package com.callaria.mingtongxue.ui.pages.child

import android.content.Context
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.callaria.mingtongxue.utils.createTempPictureUri
import com.callaria.mingtongxue.utils.showToast
import kotlinx.coroutines.CoroutineScope

class PhotoPermissionCallback(
    private val scope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState,
    private val context: Context,
    private val takePictureLauncher: ActivityResultLauncher<Uri>,
    private val tempPhotoUri: MutableState<Uri>
) : OnPermissionCallback {

    override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
        // After a permanent refusal the system no longer prompts, so the user is sent to the
        // permission settings page instead.
        if (doNotAskAgain) {
            showToast("被永久拒绝授权，请手动授予相机权限")
            XXPermissions.startPermissionActivity(context, permissions)
        } else {
            showToast("获取相机权限失败，无法进行拍摄")
        }
    }

    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
        // A partial grant is handled exactly like a denial, and the camera is not launched.
        if (allGranted) {
            hideSheet(scope, modalBottomSheetState)
            // The new Uri is written into shared state before launch, and that same stored value
            // is what the launcher receives.
            tempPhotoUri.value = context.createTempPictureUri()
            takePictureLauncher.launch(tempPhotoUri.value)
        } else {
            showToast("获取相机权限失败，无法进行拍摄")
        }
    }
}
