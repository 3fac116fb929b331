/*
 * Keeps the content visible only while targetState is 0. Any other value slides it out to the
 * right edge.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher.classCall

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@OptIn(ExperimentalAnimationApi::class)
@Composable
fun FlyAnimatedVisibility(
    targetState: Int,
    modifier: Modifier,
    inChange: @Composable () -> Unit,
    outChange: @Composable () -> Unit
) = AnimatedVisibility(
    visible = targetState == 0,
    modifier = modifier,
    // Slides in from and out to the full width on the right
    enter = slideInHorizontally(initialOffsetX = { it }),
    exit = slideOutHorizontally(targetOffsetX = { it })
) {
    // During the exit animation targetState is already nonzero, so the departing content is drawn
    // by outChange rather than inChange.
    if (targetState == 0) inChange() else outChange()
}
