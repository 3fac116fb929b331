package com.callaria.mingtongxue.ui.pages.child

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Click handler that opens the system photo picker for both images and videos, gated by the shared
 * click-time state.
 */
class ThrottledGalleryPick(
    private val time: Long,
    private val lastClickTimeDelegate: androidx.compose.runtime.MutableLongState,
    private val galleryLauncher: ActivityResultLauncher<PickVisualMediaRequest>,
) : () -> Unit {
    override fun invoke() {
        val currentClickTime = System.currentTimeMillis()
        // Runs only when now minus time reaches the stored time: with time 500 and stored
        // 1000, a tap at 1400 is dropped and one at 1500 passes.
        if (currentClickTime - time >= lastClickTimeDelegate.longValue) {
            lastClickTimeDelegate.longValue = currentClickTime
            galleryLauncher.launch(
                PickVisualMediaRequest(
                    ActivityResultContracts.PickVisualMedia.ImageAndVideo
                )
            )
        }
    }
}
