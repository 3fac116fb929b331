/*
 * Packs an update and a context into a reusable no-argument action that calls installApk.
 */
package com.callaria.mingtongxue.ui.views

import android.content.Context
import com.callaria.mingtongxue.model.data.AppUpdate

class InstallApkAction(private val appUpdate: AppUpdate, private val context: Context) : () -> Unit {
    override fun invoke() {
        installApk(appUpdate,context)
    }
}
