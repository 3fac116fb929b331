/*
 * Shows a list of images in a full-screen black dialog, paged sideways and opening on the page
 * that holds currentUrl. The dialog exists only while show is true and the list is non-empty, so
 * closing it is up to the caller, who must set show to false from onDismiss. The pager state lives
 * inside the dialog content, so it is created afresh each time the dialog opens. A page counter
 * appears only when there is more than one image.
 */
package com.callaria.mingtongxue.ui.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import coil.compose.AsyncImage
import com.callaria.mingtongxue.utils.clickNoRipple

/**
 * Full-screen pager over images (urls or uris), opened at currentUrl while show. A tap on a
 * picture runs onDismiss; so does back, unless backCancelDismiss is false.
 */
@Composable
fun FullScreenImages(
    images: List<Any?>,
    currentUrl: Any?,
    show: Boolean,
    backCancelDismiss: Boolean = true,
    onDismiss: () -> Unit = {}
) {
    // Returning early takes the Dialog out of composition, which is the only way it closes. An
    // empty list draws nothing.
    if (!show || images.isEmpty()) return
    // Taps outside the content are ignored, and the window is not held to the platform's default
    // dialog width, so the pager can fill the screen. onDismissRequest checks backCancelDismiss
    // itself as well as through the back-press property.
    Dialog(
        onDismissRequest = { if (backCancelDismiss) onDismiss() },
        properties = DialogProperties(
            dismissOnBackPress = backCancelDismiss,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false
        )
    ) {
        // indexOf gives -1 when currentUrl is not in images, and coerceAtLeast turns that into
        // page 0. For images [a, b, c], currentUrl c opens page 2, and currentUrl d opens page 0.
        val pagerState = rememberPagerState(
            initialPage = images.indexOf(currentUrl).coerceAtLeast(0)
        ) { images.size }
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black)
        ) {
            // Each page loads its model with Coil's AsyncImage, fitted whole inside the screen. A
            // tap on the image calls onDismiss directly, whatever backCancelDismiss is.
            HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
                AsyncImage(
                    model = images[page],
                    contentDescription = null,
                    contentScale = ContentScale.Fit,
                    modifier = Modifier
                        .fillMaxSize()
                        .clickNoRipple(onClick = onDismiss)
                )
            }
            // The counter is 1-based, so page 0 of 3 images reads "1/3". It is kept clear of the
            // navigation bar and 24dp above it.
            if (images.size > 1) {
                MingText(
                    text = "${pagerState.currentPage + 1}/${images.size}",
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .navigationBarsPadding()
                        .padding(bottom = 24.dp),
                    color = Color.White,
                    fontSize = 16.sp
                )
            }
        }
    }
}
