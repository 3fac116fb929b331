package com.callaria.mingtongxue.ui.pages.account

import android.webkit.JavascriptInterface

import com.callaria.mingtongxue.viewmodel.RegisterViewModel

class RegisterJsInterface(
    private val viewModel: RegisterViewModel
) : JsInterFace {

    /**
     * Without this annotation the WebView does not expose the method to page script.
     */
    @JavascriptInterface
    override fun onResponse(success: Boolean) {
        viewModel.showWebView = false
        // The web view hides on either outcome; isPeople is only ever set, never cleared, here.
        if (success) {
            viewModel.isPeople = true
        }
    }
}
