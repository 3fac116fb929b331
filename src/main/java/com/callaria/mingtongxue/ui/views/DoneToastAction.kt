/*
 * Keyboard action that calls showToast with a fixed message and ignores the scope it receives.
 */
package com.callaria.mingtongxue.ui.views

import androidx.compose.foundation.text.KeyboardActionScope
import com.callaria.mingtongxue.utils.showToast

internal object DoneToastAction : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        showToast("done")
    }
}
