/*
 * A no-argument callback that calls the growth-center handler with a null child.
 */
package com.callaria.mingtongxue.ui.pages

import com.callaria.mingtongxue.model.data.Child

class GrowthCenterAction(private val onGoGrowthCenterClicked: (Child?) -> Unit) : () -> Unit {
    override fun invoke() {
        onGoGrowthCenterClicked(null)
    }

}
