package com.callaria.mingtongxue.ui.pages.child

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.MingText
import com.callaria.mingtongxue.viewmodel.child.AddStudentViewModel

/**
 * Content of the error dialog: a fixed title, the view model's errorInfo, and one dismiss button.
 */
internal class AddStudentErrorDialogContent(
    private val viewModel: AddStudentViewModel,
) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.padding(horizontal = 12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(Modifier.height(12.dp))
            MingText(
                text = "提示",
                modifier = Modifier.padding(8.dp),
                color = MingTheme.colors.textPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
            )
            // errorInfo is read while composing, so the message is whatever the view model holds
            // at that point.
            MingText(
                text = viewModel.errorInfo,
                modifier = Modifier.padding(8.dp),
                color = MingTheme.colors.textSecondary,
                fontSize = 16.sp,
            )
            Spacer(Modifier.height(12.dp))
            // The button label comes from a shared composable lambda, and a click calls
            // closeErrorDialog.
            TextButton(
                onClick = AddStudentErrorDismiss(viewModel),
                content = knowButtonContent,
            )
            Spacer(Modifier.height(8.dp))
        }
    }
}
