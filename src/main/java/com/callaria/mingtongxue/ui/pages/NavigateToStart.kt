package com.callaria.mingtongxue.ui.pages

import p2.v_2
import p2.z_2
import s6.b_2

class NavigateToStart( private val navController: v_2 ):
    (z_2) -> Unit {
    /**
     * Applies the same three options as the data-tab navigation in HomeTabContent, so change both
     * together.
     */
    override fun invoke(navOptions: z_2) {
        navOptions.a(b_2.x(navController.b.h()).b.a, PopUpToInclusive)
        navOptions.b = true
        navOptions.c = true
    }
}
