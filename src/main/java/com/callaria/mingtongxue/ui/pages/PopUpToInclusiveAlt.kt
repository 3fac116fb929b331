/*
 * A file-private copy of the same inclusive popUpTo setting.
 */
package com.callaria.mingtongxue.ui.pages

import androidx.navigation.PopUpToBuilder

private object PopUpToInclusiveAlt : (PopUpToBuilder) -> Unit {
    override fun invoke(it: PopUpToBuilder) {
        it.inclusive = true
    }
}
