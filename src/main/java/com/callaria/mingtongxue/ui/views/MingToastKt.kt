/*
 * Shortcuts that show a MingToast through App.context, with a short or long duration.
 */
package com.callaria.mingtongxue.ui.views

import android.widget.Toast
import com.callaria.mingtongxue.App

fun showMingToast(message: String) {
    MingToast.makeText(App.context, message, Toast.LENGTH_SHORT)
}

fun showMingLongToast(message: String) {
    MingToast.makeText(App.context, message, Toast.LENGTH_LONG)
}
