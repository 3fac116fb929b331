/*
 * Lays out the body of a tip dialog as one centered column: a fixed title, the caller's content
 * string, and a text button that calls onClose, with spacers setting the vertical spacing. The
 * composable holds no state, so closing the dialog is left entirely to the caller through onClose.
 */
package com.callaria.mingtongxue.ui.views

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.callaria.mingtongxue.ui.theme.MingTheme

@Composable
internal fun OldTipsDialogContent(
    content: String,
    onClose: () -> Unit
) {
    Column(
        modifier = Modifier.padding(horizontal = 12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Spacer(modifier = Modifier.height(12.dp))
        MingText(
            text = "提示",
            modifier = Modifier.padding(8.dp),
            color = MingTheme.colors.textPrimary,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold
        )


        // content is handed to HtmlText unchanged, and its 8.dp padding matches the title's so
        // both line up inside the column's 12.dp horizontal padding.
        HtmlText(
            content,
            modifier = Modifier.padding(8.dp),
            color = MingTheme.colors.textSecondary,
            fontSize = 16.sp
        )
        Spacer(modifier = Modifier.height(12.dp))

        TextButton(onClick = onClose) {
            Text(text = "知道了")
        }
        Spacer(modifier = Modifier.height(8.dp))
    }

}
