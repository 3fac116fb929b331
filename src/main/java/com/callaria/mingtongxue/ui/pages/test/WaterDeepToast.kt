/*
 * Shows a fixed toast when invoked, so it can serve as a no-argument callback.
 */
package com.callaria.mingtongxue.ui.pages.test

import com.callaria.mingtongxue.utils.showToast

internal object WaterDeepToast : Function0<Unit> {
    override fun invoke() {
        showToast("水很深，你把握不住的~")
    }
}
