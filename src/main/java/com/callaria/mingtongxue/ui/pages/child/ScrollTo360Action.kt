/*
 * Suspending action that animates the given ScrollState to a position of 360 dp, converted to
 * pixels with the supplied density.
 */
package com.callaria.mingtongxue.ui.pages.child

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.CoroutineScope

class ScrollTo360Action(
    private val scrollState: ScrollState,
    private val density: Float
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // With density 2.75, the target is 360 × 2.75 = 990 pixels; any fractional part is dropped
        // by toInt.
        val target = with(Dp(360f)) { (value * density).toInt() }
        scrollState.animateScrollTo(target)
    }
}
