/*
 * Builds the graphics-layer block for one pager tab. It reads the pager's current page and scroll
 * fraction on each layer update, so the effect follows a swipe continuously instead of jumping
 * between pages.
 */
package com.callaria.mingtongxue.ui.pages.child.points

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.util.lerp
import kotlin.jvm.internal.Lambda
import kotlin.math.absoluteValue

// Scales and fades a tab by its distance from the current page.
@ExperimentalFoundationApi
internal class ChildTabsGraphicsLayer(
    private val pagerState: PagerState,
    private val page: Int
) : Lambda<Unit>(
    1
), Function1<GraphicsLayerScope, Unit> {
    override operator fun invoke(layerScope: GraphicsLayerScope) {
        // Signed distance in pages: with currentPage 2, page 3 and fraction 0.25, this gives
        // -0.75.
        val pageOffset = ((pagerState.currentPage - page) + pagerState.currentPageOffsetFraction)
        layerScope.apply {
            // The distance is clamped to 0..1 and turned into a scale: 0 gives 1.0, 0.75 gives
            // 0.85, and 1 or more gives 0.8. Alpha uses the same curve.
            lerp(
                start = 0.8f,
                stop = 1f,
                fraction = 1f - pageOffset.absoluteValue.coerceIn(0f, 1f)
            ).also {
                scaleX = it
                scaleY = it
            }
            alpha = lerp(
                start = 0.8f,
                stop = 1f,
                fraction = 1f - pageOffset.absoluteValue.coerceIn(0f, 1f)
            )
        }
    }
}
