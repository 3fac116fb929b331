/*
 * Sets no popUpTo option, so the defaults apply and inclusive stays false.
 */
package com.callaria.mingtongxue

import androidx.navigation.PopUpToBuilder

object LoginPopUpToBuilder: (PopUpToBuilder) -> Unit {

    override fun invoke(popUpTo: PopUpToBuilder) {

    }
}
