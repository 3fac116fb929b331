package com.callaria.mingtongxue.ui.views

import android.widget.Toast
import com.callaria.mingtongxue.App

/**
 * Uses App.context, so it can be called without an Activity reference.
 */
fun String.showMingToast() {
    MingToast.makeText(App.context, this, Toast.LENGTH_SHORT)
}

fun String.showMingLongToast() {
    MingToast.makeText(App.context, this, Toast.LENGTH_LONG)
}
