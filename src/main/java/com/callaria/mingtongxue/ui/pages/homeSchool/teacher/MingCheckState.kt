/*
 * Three singleton data objects for the all, none and some checked cases.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

sealed class MingCheckState {
    data object AllChecked : MingCheckState() {}
    data object NoneChecked : MingCheckState() {}
    data object SomeChecked : MingCheckState() {}
}
