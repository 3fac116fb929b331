/*
 * Sealed set of four page cases, Default among them, for exhaustive when matching.
 */
package com.callaria.mingtongxue.viewmodel.homeSchool.classCall

sealed class WhichPage {
    data object Default : WhichPage()
    data object Call : WhichPage()
    data object History : WhichPage()
    data object Message : WhichPage()
}
