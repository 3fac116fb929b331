/*
 * Image tap handler that opens the full-screen image viewer through view-model state.
 */
package com.callaria.mingtongxue.ui.pages.child.points

import com.callaria.mingtongxue.viewmodel.child.PointsGiftViewModel
import kotlin.jvm.internal.Lambda

internal class PointsGiftPageImagesPicked(
    private val viewModel: PointsGiftViewModel
) : Lambda<Unit>(
    1
), Function1<List<String>, Unit> {
    override operator fun invoke(imgs: List<String>) {
        // An empty list is ignored, so imgs[0] cannot throw. Otherwise the viewer starts on the
        // first image and keeps the whole list.
        if (imgs.isNotEmpty()) {
            viewModel.currentImages = imgs
            viewModel.currentImgUrl = imgs[0]
            viewModel.isShowImageFullScreen = true
        }

    }
}
