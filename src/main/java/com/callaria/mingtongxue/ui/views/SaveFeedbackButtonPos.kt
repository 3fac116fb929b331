/*
 * Callback object that forwards an x, y pair unchanged to App.saveFeedbackButtonPos.
 */
package com.callaria.mingtongxue.ui.views

import com.callaria.mingtongxue.App

internal object SaveFeedbackButtonPos : (Float, Float) -> Unit {
    override fun invoke(valueX: Float, valueY: Float) {
        var x = valueX
        var y = valueY
        App.saveFeedbackButtonPos(x, y)
    }
}
