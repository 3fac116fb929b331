/*
 * Lays out the face tip dialog body as a centered column: a fixed title, the given content text, a
 * full-width button that calls onToFinish, and a skip text whose clicks call onClose at most once
 * per 500 ms.
 */
package com.callaria.mingtongxue.ui.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.callaria.mingtongxue.ui.theme.MingTheme

internal class FaceTipDialogContent(
    private val content: String,
    private val onToFinish: () -> Unit,
    private val onClose: () -> Unit,
) {
    /**
     * Must run in composition, since it reads MingTheme colors and uses remember.
     */
    @Composable
    operator fun invoke() = Column(
        Modifier.fillMaxWidth().padding(horizontal = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.height(24.dp))
        MingText(
            text = "提示",
            fontSize = 18.sp,
            color = MingTheme.colors.textPrimary,
            fontWeight = FontWeight.SemiBold
        )
        Spacer(Modifier.height(12.dp))
        MingText(
            text = content,
            fontSize = 16.sp,
            color = MingTheme.colors.textPrimary,
            textAlign = TextAlign.Center
        )
        Spacer(Modifier.height(24.dp))
        // The remember call is keyed on onToFinish, so the same FaceTipDialogSkipAction instance
        // is kept across recompositions and a new one is built only when onToFinish changes.
        MingButton(
            "去完成", Modifier.fillMaxWidth(),
            fontSize = 18.sp,
            onClick = remember(onToFinish) { FaceTipDialogSkipAction(onToFinish) },
        )
        // composed gives the click modifier its own composition scope, so its remembered timestamp
        // and interaction source belong to this text; padding comes after clickable, so the 12 dp
        // padding is inside the touch area.
        MingText(
            text = "跳过",
            fontSize = 16.sp,
            color = MingTheme.colors.textTertiary,
            modifier = Modifier
                .composed { FaceTipDialogClickModifier(true, null, null, 500L, onClose).invoke(this) }
                .padding(12.dp)
        )
    }
}
