package com.callaria.mingtongxue.ui.pages.home

/**
 * Zero-argument click action; the callback must accept null.
 */
class GrowthCenterNullClick(private val onGoGrowthCenterClicked: (Any?) -> Unit) :
    () -> Unit {
    override fun invoke() {
        onGoGrowthCenterClicked(null)
    }

}
