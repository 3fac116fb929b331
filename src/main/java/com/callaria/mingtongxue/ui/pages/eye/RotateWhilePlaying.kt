/*
 * Drives a rotation Animatable from a play flag. It starts an endless linear spin while playing
 * and halts the animation otherwise.
 */
package com.callaria.mingtongxue.ui.pages.eye

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState

internal suspend fun rotateWhilePlaying(
    rotation: Animatable<Float, AnimationVector1D>,
    isPlaying: MutableState<Boolean>,
) {
    // Spin continuously while playing, stop otherwise
    if( isPlaying.value ) {
        // Example starting at 90: the animation runs 90 to 450 over 16000 ms, then restarts from
        // 90. animateTo suspends until stopped or cancelled.
        rotation.animateTo(
            targetValue = rotation.value + 360,
            animationSpec = infiniteRepeatable(
                animation = tween(16000, easing = LinearEasing),
                repeatMode = RepeatMode.Restart
            )
        )
    } else {
        // stop cancels any running animateTo and leaves the angle where it currently is.
        rotation.stop()
    }
}
