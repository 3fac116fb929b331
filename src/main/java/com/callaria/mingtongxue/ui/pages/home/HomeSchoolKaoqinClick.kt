/*
 * Turns the home-school callback into a no-argument click action that always asks for the Kaoqin
 * page state.
 */
package com.callaria.mingtongxue.ui.pages.home

import com.callaria.mingtongxue.ui.HomeSchoolPageState

class HomeSchoolKaoqinClick(private val onGoHomeSchoolClicked: (HomeSchoolPageState) -> Unit) :
    () -> Unit {
    override fun invoke() {
        onGoHomeSchoolClicked(HomeSchoolPageState.Kaoqin)
    }

}
