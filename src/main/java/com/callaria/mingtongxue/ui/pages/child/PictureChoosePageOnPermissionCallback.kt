/*
 * Routes the camera permission result. A full grant opens the avatar camera page, while a partial
 * grant or a denial only shows a toast. A permanent denial also opens the permission settings
 * screen so the user can grant access by hand.
 */
package com.callaria.mingtongxue.ui.pages.child

import android.content.Context
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.callaria.mingtongxue.utils.showToast

class PictureChoosePageOnPermissionCallback(
    private val onGoAvatarCameraPage: () -> Unit,
    private val context: Context,
) : OnPermissionCallback {
    override fun onDenied(permissions: List<String>, neverAskAgain: Boolean) {
        if (neverAskAgain) {
            showToast("被永久拒绝授权，请手动授予相机权限")
            XXPermissions.startPermissionActivity(context, permissions)
        } else {
            showToast("获取相机权限失败，无法进行拍摄")
        }
    }

    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
        if (!allGranted) {
            showToast("获取相机权限失败，无法进行拍摄")
            return
        }
        onGoAvatarCameraPage()
    }
}
