/*
 * Shows the result screen after a knowledge test, with every value read from the view model's
 * userScore. A full score adds a ribbon image behind the content and a congratulation headline.
 * Otherwise the headline reports that the test is finished, and a link to review wrong answers
 * appears at the bottom. The close button calls the view model first and then the caller's back
 * callback.
 */
package com.callaria.mingtongxue.ui.pages.child.growthCenter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.ui.views.MingButton
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.MingText
import com.callaria.mingtongxue.utils.clickNoRipple
import com.callaria.mingtongxue.viewmodel.child.KnowledgeTestViewModel

@Composable
internal fun TheTestPageContent(vm: KnowledgeTestViewModel, onBackClicked: () -> Unit) {
    // Destructuring takes the first three components by position, so their order in userScore
    // decides which value becomes the full-score flag, which the score and which the earned
    // points.
    val (hasFullScore, score, integral) = vm.userScore
    // The ribbon is emitted first in the Box, so the Column after it is drawn on top of it, and
    // both are anchored at the top start.
    Box(Modifier, Alignment.TopStart) {
        if (hasFullScore) {
            // Unspecified tint keeps the image's own colours rather than recolouring it.
            Icon(
                painter = painterResource(R.mipmap.pic_ribbons),
                contentDescription = "",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 40.dp),
                tint = Color.Unspecified
            )
        }
        Column(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_test_finish),
                contentDescription = "",
                modifier = Modifier.padding(vertical = 24.dp),
                tint = Color.Unspecified
            )
            MingText(
                if (hasFullScore) "恭喜您获得满分！" else "您已完成本次测验！",
                color = MingTheme.colors.primary,
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold
            )
            Spacer(modifier = Modifier.height(12.dp))
            MingText(
                text = "得分：${score}分",
                color = MingTheme.colors.textPrimary,
                fontSize = 16.sp,
            )
            // The points line and its spacer appear only for a positive value. With integral 0,
            // the score line is followed directly by the 24 dp spacer, with no empty gap.
            if (integral > 0) {
                Spacer(modifier = Modifier.height(12.dp))
                MingText(
                    text = "获得积分：${integral}分",
                    color = MingTheme.colors.textPrimary,
                    fontSize = 16.sp,
                )
            }
            Spacer(modifier = Modifier.height(24.dp))
            // On click, closeDialog runs before onBackClicked, so the view model is told to close
            // before the caller leaves the page.
            MingButton(
                text = "关闭",
                modifier = Modifier.fillMaxWidth(),
                contentColor = MingTheme.colors.textPrimary,
                backgroundColor = MingTheme.colors.background,
                onClick = {
                    vm.closeDialog()
                    onBackClicked()
                }
            )
            // Without a full score, the review link takes the bottom slot. With one, a 12 dp
            // spacer keeps some space below the button.
            if (!hasFullScore) {
                MingText(
                    text = "错题回顾", modifier = Modifier
                        .clickNoRipple(time = 500L) {
                            // Reviewing is handed entirely to the view model; this lambda does not
                            // call onBackClicked or navigate.
                            vm.reviewError()
                        }
                        .padding(12.dp),
                    color = MingTheme.colors.textTertiary,
                    fontSize = 16.sp
                )
            } else {
                Spacer(modifier = Modifier.height(12.dp))
            }
        }
    }
}
