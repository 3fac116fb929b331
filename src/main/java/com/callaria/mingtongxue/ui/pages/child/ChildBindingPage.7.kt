package com.callaria.mingtongxue.ui.pages.child

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.callaria.mingtongxue.ui.views.MingText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// This file holds the last part of the child binding page's top-level functions:
// the small badge composable and the functions that show and hide the bottom sheet.
@Composable
private fun TabViewSmall(bgColor: Color, ctColor: Color, content: String, fontSize: TextUnit) {
    // The first padding sits outside the circle as a gap; the second insets the text within it.
    Box(
        modifier = Modifier
            .padding(start = 8.dp)
            .background(bgColor, shape = CircleShape)
            .padding(horizontal = 8.dp, vertical = 4.dp)
    ) {
        MingText(
            content, null, ctColor, fontSize, fontWeight = FontWeight.SemiBold
        )
    }
}

fun hideSheet(scope: CoroutineScope, modalBottomSheetState: ModalBottomSheetState) {
    // hide() suspends while the sheet animates, so it runs in a new coroutine; this returns before
    // the sheet is hidden.
    scope.launch { modalBottomSheetState.hide() }
}

fun showSheet(scope: CoroutineScope, modalBottomSheetState: ModalBottomSheetState) {
    // Returns before the sheet finishes opening.
    scope.launch { modalBottomSheetState.show() }
}
