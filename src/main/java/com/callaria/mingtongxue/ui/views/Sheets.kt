package com.callaria.mingtongxue.ui.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.utils.clickNoRipple

@Composable
fun AskChooseSelectSheet(
    onTakePictureClicked: () -> Unit,
    onChoosePictureClicked: () -> Unit,
    onCancelClicked: () -> Unit
) {
    // The background comes before navigationBarsPadding, so the sheet colour extends under the
    // navigation bar while the rows stay above it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MingTheme.colors.backgroundLight)
            .navigationBarsPadding(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The click modifier sits before the padding, so the whole row, including its 12dp top and
        // bottom, responds to a tap, not just the text.
        MingText(
            text = "拍照",
            modifier = Modifier
                .fillMaxWidth()
                .clickNoRipple(time = 500L) { onTakePictureClicked() }
                .padding(vertical = 12.dp),
            color = MingTheme.colors.textPrimary,
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
        )
        Divider(color = MingTheme.colors.divider, thickness = 1.dp)

        MingText(
            text = "从相册选择",
            modifier = Modifier
                .fillMaxWidth()
                .clickNoRipple(time = 500L) { onChoosePictureClicked() }
                .padding(vertical = 12.dp),
            color = MingTheme.colors.textPrimary,
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
        )
        // This 8dp band in the divider colour sets Cancel apart from the two picture choices.
        Spacer(modifier = Modifier
            .fillMaxWidth()
            .height(8.dp)
            .background(MingTheme.colors.divider))
        // Cancel uses the tertiary text colour to set it apart from the choices above.
        MingText(
            text = "取消",
            modifier = Modifier
                .fillMaxWidth()
                .clickNoRipple(time = 500L) { onCancelClicked() }
                .padding(vertical = 12.dp),
            color = MingTheme.colors.textTertiary,
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
        )
    }
}
