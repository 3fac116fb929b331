package com.callaria.mingtongxue

import s2.d0_2

/**
 * Stateless and empty, so one shared object serves every login navigation.
 */
object LoginPopUpToBuilder: (d0_2) -> Unit {

    override fun invoke(popUpTo: d0_2) {

    }
}
