/*
 * Computes a per-page graphics-layer effect that shrinks and fades a tab page as the pager's
 * position moves away from it.
 */
package com.callaria.mingtongxue.ui.pages.child.growthCenter

import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.util.lerp
import kotlin.math.absoluteValue

private class TabPageScaleEffect(
    val pagerState: PagerState,
    val page: Int
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        // Signed distance in pages between this page and the live scroll position; e.g. current
        // page 2 with fraction 0.25, for page 3, gives -0.75.
        val pageOffset = ((pagerState.currentPage - page) + pagerState.currentPageOffsetFraction)
        // Gives 1 when the page is centered and 0 at one page or more away; -0.75 gives 0.25.
        val offsetFraction = 1f - pageOffset.absoluteValue.coerceIn(0f, 1f)
        // Scale runs from 0.8 when far to 1 when centered; fraction 0.25 gives 0.85.
        val scaleFactor = lerp(
            start = 0.8f,
            stop = 1f,
            fraction = offsetFraction
        )
        graphicsLayer.apply {
            scaleX = scaleFactor
            scaleY = scaleFactor
            // Alpha follows the same 0.8-to-1 curve as scale.
            alpha = lerp(
                start = 0.8f,
                stop = 1f,
                fraction = offsetFraction
            )
        }
    }
}
