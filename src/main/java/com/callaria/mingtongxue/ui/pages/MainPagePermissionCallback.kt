/*
 * Receives permission grant results and ignores them, because the grant handler is empty.
 */
package com.callaria.mingtongxue.ui.pages

import com.hjq.permissions.OnPermissionCallback

class MainPagePermissionCallback : OnPermissionCallback {
    override fun onGranted(permissions: MutableList<String>, all: Boolean) {

    }
}
