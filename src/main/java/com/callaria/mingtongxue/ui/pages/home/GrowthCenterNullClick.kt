/*
 * Turns a (Child?) callback into a no-argument click action that always passes null.
 */
package com.callaria.mingtongxue.ui.pages.home

import com.callaria.mingtongxue.model.data.Child

class GrowthCenterNullClick(private val onGoGrowthCenterClicked: (Child?) -> Unit) :
    () -> Unit {
    override fun invoke() {
        onGoGrowthCenterClicked(null)
    }

}
