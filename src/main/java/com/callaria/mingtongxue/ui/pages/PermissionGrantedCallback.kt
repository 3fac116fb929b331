/*
 * A permission callback whose granted handler ignores both the permission list and the all-granted
 * flag.
 */
package com.callaria.mingtongxue.ui.pages

import com.hjq.permissions.OnPermissionCallback

class PermissionGrantedCallback: OnPermissionCallback {
    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
    }
}
