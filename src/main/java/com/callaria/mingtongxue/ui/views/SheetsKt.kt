package com.callaria.mingtongxue.ui.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.callaria.mingtongxue.ui.pages.child.MingButton
import com.callaria.mingtongxue.ui.pages.child.MingButtonCountdown
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.theme.shapes

// Two-button question sheet; the OK button is a countdown button driven by delaySeconds.
@Composable
fun AskTwoButtonSheetDelay(
    title: String,
    content: String,
    cancelText: String = "否",
    okText: String = "是",
    delaySeconds: Int = 5,
    okColor: Color = MingTheme.colors.primary,
    onCancelClicked: () -> Unit,
    onOkClicked: () -> Unit
) {
    // Background comes before padding so the colour and rounded corners reach the sheet's edges.
    // Only the top corners are rounded. navigationBarsPadding comes last, adding the system bar
    // inset below the 12dp so the buttons stay above the navigation bar.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                MingTheme.colors.backgroundLight,
                shape = RoundedCornerShape(
                    topStart = 12.dp,
                    topEnd = 12.dp,
                    bottomEnd = 0.dp,
                    bottomStart = 0.dp
                )
            )
            .padding(12.dp)
            .navigationBarsPadding(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(12.dp))
        // A blank title drops both the text and its 8dp spacer, so no empty gap appears above the
        // content.
        if (title.isNotBlank()) {
            HtmlText(
                text = title,
                color = MingTheme.colors.textPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold
            )
            Spacer(modifier = Modifier.height(8.dp))
        }
        HtmlText(
            text = content,
            color = MingTheme.colors.textPrimary,
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(24.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Both buttons take weight 1f, so they split the width left after the 12dp spacer
            // equally, whatever their label lengths.
            MingButton(
                text = cancelText,
                backgroundColor = MingTheme.colors.dividerDark,
                contentColor = MingTheme.colors.textSecondary,
                shape = shapes.small,
                modifier = Modifier.weight(1f),
                action = onCancelClicked
            )
            Spacer(modifier = Modifier.width(12.dp))
            // Only the OK button receives delaySeconds; cancel is a plain button.
            MingButtonCountdown(
                text = okText,
                backgroundColor = okColor,
                modifier = Modifier.weight(1f),
                contentColor = MingTheme.colors.onButton,
                shape = shapes.small,
                delaySeconds = delaySeconds,
                action = onOkClicked
            )
        }
        Spacer(modifier = Modifier.height(12.dp))
    }
}
