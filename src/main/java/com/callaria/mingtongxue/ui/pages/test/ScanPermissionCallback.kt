/*
 * Reacts to the result of the nearby-device permission request. When every requested permission is
 * granted, it toggles periodic scanning if Bluetooth is on. Otherwise it asks the system to enable
 * Bluetooth through the launcher. A denial shows a toast, and a permanent denial also opens the
 * app's permission settings page.
 */
package com.callaria.mingtongxue.ui.pages.test

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent

import androidx.activity.result.ActivityResultLauncher

import com.callaria.mingtongxue.utils.showToast

import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions


class ScanPermissionCallback(
    private val viewModel: TestBleViewModel,
    private val launcher: ActivityResultLauncher<Intent>,
    private val context: Context
) : OnPermissionCallback {
    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
        // A partial grant does nothing here.
        if (allGranted) {
            if (viewModel.checkBleEnable()) {
                if (!viewModel.isScanning)
                    viewModel.startPeriodicScan()
                else viewModel.stopPeriodicScan()
            } else {
                val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                launcher.launch(intent)
            }
        }
    }

    override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
        if (doNotAskAgain) {
            showToast("被永久拒绝授权，请手动授予访问附近设备权限")
            XXPermissions.startPermissionActivity(context, permissions)
        } else {
            showToast("获取访问附近设备权限失败，无法配对")
        }
    }
}
