/*
 * Builds the body of a warning dialog: a centered column with a warning icon, the supplied message
 * and two full-width buttons. The owner passes in the message and two callbacks. The first button
 * calls onGoDetail and the second calls onClose. The class holds no state beyond those constructor
 * values, and Content must be called from a composable scope.
 */
package com.callaria.mingtongxue.ui.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.ui.theme.MingTheme

/**
 * The message and both callbacks are fixed at construction, so showing a different message needs a
 * new instance.
 */
class FullWarningTipsDialogContent(private val content:String,private val onGoDetail: () -> Unit,private val onClose: () -> Unit) {
    @Composable
    fun Content() {
        // The 12dp horizontal padding applies inside the full width, so the buttons that fill the
        // width stop 12dp from each edge.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // An empty contentDescription gives accessibility services no label for this icon.
            Image(
                painter = painterResource(id = R.drawable.ic_warning_logout),
                contentDescription = "",
                modifier = Modifier
                    .padding(vertical = 24.dp)
                    .size(64.dp)
            )
            MingText(
                text = content,
                color = MingTheme.colors.textPrimary,
                fontSize = 16.sp,
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.height(24.dp))

            // The primary colors mark this as the main action, while the close button below uses
            // the background color.
            MingButton(
                text = "查看视力报告",
                modifier = Modifier
                    .fillMaxWidth(),
                fontSize = 16.sp,
                textColor = MingTheme.colors.onButton,
                backgroundColor = MingTheme.colors.primary,
                onClick = {
                    onGoDetail()
                }
            )
            Spacer(modifier = Modifier.height(12.dp))
            MingButton(
                text = "关闭",
                modifier = Modifier
                    .fillMaxWidth(),
                fontSize = 16.sp,
                textColor = MingTheme.colors.textPrimary,
                backgroundColor = MingTheme.colors.background,
                onClick = {
                    onClose()
                }
            )
            Spacer(modifier = Modifier.height(12.dp))
        }
    }
}
