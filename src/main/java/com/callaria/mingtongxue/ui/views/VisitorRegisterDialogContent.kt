/*
 * Renders the body of the visitor usage-tip dialog as a vertical stack: a warning image, a centred
 * heading, a two-line notice and two countdown buttons. Both buttons report through the single
 * onConfirm callback. The register-labelled button passes false through
 * VisitorRegisterDeclineAction, and the login-labelled button passes true through
 * VisitorRegisterConfirmAction, so the caller tells the two choices apart only by that Boolean.
 * The class is itself a @Composable () -> Unit, so an instance can fill a composable content slot.
 */
package com.callaria.mingtongxue.ui.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.ui.theme.MingTheme

internal class VisitorRegisterDialogContent(
    private val onConfirm: (Boolean) -> Unit
) : (@Composable () -> Unit) {
    @Composable
    override fun invoke() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Padding comes before size, so the image stays 64.dp and gets 24.dp of space above
            // and below it, which takes the place of a top spacer.
            Image(
                painter = painterResource(id = R.drawable.ic_warning_logout),
                contentDescription = "",
                modifier = Modifier
                    .padding(vertical = 24.dp)
                    .size(64.dp)
            )

            MingText(
                text = "使用提示",
                color = MingTheme.colors.textPrimary,
                fontSize = 18.sp,
                fontWeight = FontWeight.W600,
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.height(12.dp))

            // The notice is one string joined across an explicit newline. With fillMaxWidth and no
            // textAlign, it spans the column rather than being centred like the heading.
            MingText(
                modifier = Modifier
                    .fillMaxWidth(),
                text = "1、需孩子所在学校已安装“启明同学校园 AI 近视防控系统”\n" +
                        "2、注册登录 App 并绑定孩子后即可使用",
                color = MingTheme.colors.textPrimary,
                fontSize = 16.sp,
            )

            Spacer(modifier = Modifier.height(24.dp))

            // Each remember call has its own position in the composition, so the two wrappers are
            // cached separately and are rebuilt only when onConfirm changes.
            MingButtonCountdown(
                modifier = Modifier
                    .fillMaxWidth(),
                count = 5,
                onAction = remember(onConfirm) { VisitorRegisterDeclineAction(onConfirm) },
                text = "注册",
                textSize = 18.sp,
            )

            Spacer(modifier = Modifier.height(12.dp))

            // Unlike the register button, this one overrides the text, background and border
            // colours with theme values.
            MingButtonCountdown(
                modifier = Modifier
                    .fillMaxWidth(),
                count = 5,
                onAction = remember(onConfirm) { VisitorRegisterConfirmAction(onConfirm) },
                text = "登录",
                textSize = 18.sp,
                textColor = MingTheme.colors.textPrimary,
                backgroundColor = MingTheme.colors.background,
                borderColor = MingTheme.colors.dividerDark,
            )

            Spacer(modifier = Modifier.height(12.dp))
        }
    }
}
