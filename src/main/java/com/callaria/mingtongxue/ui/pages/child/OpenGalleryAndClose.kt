/*
 * Returns a handler that marks the camera closed, then opens the picker through the given gallery
 * launcher using avatarChoosePageShowPicker.
 */
package com.callaria.mingtongxue.ui.pages.child

import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState

fun OpenGalleryAndClose(
    isCameraOpened: MutableState<Boolean>,
    galleryLauncher: ActivityResultLauncher<String>,
) = {
    isCameraOpened.value = false
    avatarChoosePageShowPicker(
        galleryLauncher
    )
}
