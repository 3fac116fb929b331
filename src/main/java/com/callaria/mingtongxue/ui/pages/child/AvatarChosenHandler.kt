package com.callaria.mingtongxue.ui.pages.child

import androidx.compose.runtime.MutableState

/**
 * The camera flag is cleared before forwarding, so the callback already sees the camera closed.
 */
fun AvatarChosenHandler(
    onAvatarChosen: (Pair<Boolean, String?>) -> Unit,
    isCameraOpened: MutableState<Boolean>,
) = { it: Pair<Boolean, String?> ->
    isCameraOpened.value = false
    onAvatarChosen.invoke(it)
}
