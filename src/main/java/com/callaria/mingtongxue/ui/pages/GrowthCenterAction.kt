package com.callaria.mingtongxue.ui.pages

class GrowthCenterAction(private val onGoGrowthCenterClicked: (String?) -> Unit) : () -> Unit {
    override fun invoke() {
        // Always passes null. A caller that needs a specific value must call
        // onGoGrowthCenterClicked directly.
        onGoGrowthCenterClicked(null)
    }

}
