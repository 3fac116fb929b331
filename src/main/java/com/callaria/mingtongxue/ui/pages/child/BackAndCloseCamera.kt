/*
 * Returns a back handler that closes the camera first and then runs the given back action.
 */
package com.callaria.mingtongxue.ui.pages.child

import androidx.compose.runtime.MutableState

fun BackAndCloseCamera(
    onBackClicked: () -> Unit,
    isCameraOpened: MutableState<Boolean>,
) = {
    isCameraOpened.value = false
    onBackClicked.invoke()
}
