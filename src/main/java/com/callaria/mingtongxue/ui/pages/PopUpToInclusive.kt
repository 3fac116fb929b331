/*
 * Marks a popUpTo step as inclusive, so the target entry is popped too.
 */
package com.callaria.mingtongxue.ui.pages

import androidx.navigation.PopUpToBuilder

internal object PopUpToInclusive : (PopUpToBuilder) -> Unit {
    override fun invoke(it: PopUpToBuilder) {
        it.inclusive = true
    }

}
