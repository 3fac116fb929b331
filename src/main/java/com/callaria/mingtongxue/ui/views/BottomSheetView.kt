package com.callaria.mingtongxue.ui.views

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.callaria.mingtongxue.utils.clickNoRipple

/**
 * Sheet that slides up from the bottom over a dimmed scrim while visible. A tap on the scrim or a
 * back press runs onDismiss. Place it in a Box; modifier aligns the sheet.
 */
@Composable
fun BottomSheetView(
    visible: Boolean,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    BackHandler(enabled = visible) { onDismiss() }
    AnimatedVisibility(visible = visible, enter = fadeIn(), exit = fadeOut()) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0x66000000))
                .clickNoRipple(onClick = onDismiss)
        )
    }
    AnimatedVisibility(
        visible = visible,
        modifier = modifier.fillMaxWidth(),
        enter = slideInVertically { it },
        exit = slideOutVertically { it }
    ) {
        // Taps inside the sheet are swallowed so they do not reach the scrim.
        Box(modifier = Modifier.fillMaxWidth().clickNoRipple {}) {
            content()
        }
    }
}
