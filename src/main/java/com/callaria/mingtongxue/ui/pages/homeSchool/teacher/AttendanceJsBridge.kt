/*
 * Object exposed to WebView JavaScript that forwards the page's two calls to Kotlin callbacks.
 * onAskParent passes its five nullable strings to onAskParentClicked, and onSelectStatus passes
 * its four to onAskTeacherClicked. Nothing is checked or changed on the way.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import android.webkit.JavascriptInterface

import com.callaria.mingtongxue.ui.pages.account.JsInterFace

class AttendanceJsBridge(
    private val onAskParentClicked: (
        String?,
        String?,
        String?,
        String?,
        String?
    ) -> Unit,
    private val onAskTeacherClicked: (
        String?,
        String?,
        String?,
        String?
    ) -> Unit
) : JsInterFace {
    /**
     * Only methods carrying this annotation can be called from script.
     */
    @JavascriptInterface
    override fun onAskParent(
        phone: String?,
        text: String?,
        admin: String?,
        name: String?,
        studPk: String?
    ) {
        // WebView invokes bridge methods on its own background thread, not the main thread, so
        // this callback runs there too.
        onAskParentClicked(phone, text, admin, name, studPk)
    }

    @JavascriptInterface
    override fun onSelectStatus(
        phone: String?,
        text: String?,
        admin: String?,
        name: String?
    ) {
        onAskTeacherClicked(phone, text, admin, name)
    }

    companion object {
        const val NAME = "mobilePipe"
    }
}
