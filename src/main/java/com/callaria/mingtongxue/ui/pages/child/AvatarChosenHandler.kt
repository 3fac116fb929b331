/*
 * Builds a callback that marks the camera closed, then passes the chosen avatar pair onward.
 */
package com.callaria.mingtongxue.ui.pages.child

import android.net.Uri
import androidx.compose.runtime.MutableState

fun AvatarChosenHandler(
    onAvatarChosen: (Pair<Uri, Boolean>) -> Unit,
    isCameraOpened: MutableState<Boolean>,
) = { it: Pair<Uri, Boolean> ->
    isCameraOpened.value = false
    onAvatarChosen.invoke(it)
}
