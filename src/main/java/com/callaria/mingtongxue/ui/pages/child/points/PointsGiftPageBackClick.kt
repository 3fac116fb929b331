/*
 * Back handler that only forwards the call to the wrapped onBackClicked.
 */
package com.callaria.mingtongxue.ui.pages.child.points

import kotlin.jvm.internal.Lambda

internal class PointsGiftPageBackClick(
    val onBackClicked: () -> Unit
) : Lambda<Unit>(
    0
), () -> Unit {
    override operator fun invoke() {
        onBackClicked()
    }
}
