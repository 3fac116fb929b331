package com.callaria.mingtongxue.ui.pages.eye

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.MingText
import com.callaria.mingtongxue.utils.shortString
import com.callaria.mingtongxue.viewmodel.EyeViewModel

@Composable
private fun InfoContent(
    model: EyeViewModel,
    modifier: Modifier = Modifier
) {
    val scrollState = rememberScrollState()
    // Padding comes after verticalScroll, so it sits inside the scrolled content and scrolls with
    // it.
    Column(
        modifier = modifier
            .verticalScroll(scrollState)
            .padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(44.dp))
        // 播放次数

        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {

            Icon(
                painter = painterResource(id = R.drawable.ic_eye_play_time),
                contentDescription = "播放次数",
                tint = MingTheme.colors.onButton,
            )
            // 次数
            Spacer(modifier = Modifier.width(2.dp))
            MingText(text = "${model.currentExercise.watchCount.shortString()}次"
                , textColor = MingTheme.colors.onButton
                , fontSize = 14.sp)

            // 时长
            Spacer(modifier = Modifier.width(12.dp))
            Icon(
                painter = painterResource(id = R.drawable.ic_eye_duration),
                contentDescription = "时长",
                tint = MingTheme.colors.onButton,
            )
            Spacer(modifier = Modifier.width(2.dp))
            MingText(text = model.currentExercise.duration
                , textColor = MingTheme.colors.onButton
                , fontSize = 14.sp)
            // 推荐指数
            Spacer(modifier = Modifier.weight(1f))
            // The weighted spacer before this takes the leftover width, so the rating stays at the
            // row's right end.
            MingText(text = "推荐指数"
                , textColor = MingTheme.colors.onButton
                , fontSize = 14.sp)
            Spacer(modifier = Modifier.width(8.dp))
            for (index in 1..5) {
                val painter = when {
                    // Checks run in order from full to half. With rate 3.5, stars 1 to 3 are full,
                    // star 4 is half (4 <= 4.0) and star 5 is empty. With rate 3.2, star 4 is
                    // empty (4 > 3.7), so a half star appears only when the fraction is at least
                    // 0.5.
                    index <= model.currentExercise.rate -> painterResource(
                        id = R.drawable.ic_star_fill
                    )

                    index <= model.currentExercise.rate + 0.5f -> painterResource(
                        id = R.drawable.ic_star_half
                    )

                    else -> painterResource(
                        id = R.drawable.ic_star
                    )
                }
                // Color.Unspecified keeps the star drawables' own colors instead of tinting them.
                Icon(
                    painter = painter,
                    contentDescription = "Star",
                    tint = Color.Unspecified
                )
            }

        }

        // 功效
        if (model.currentExercise.effect.isNotBlank()) {
            // The spacer is inside the check, so a blank effect leaves no empty gap.
            Spacer(modifier = Modifier.height(12.dp))
            MingText(text = "主要功能: ${model.currentExercise.effect}"
                , textColor = MingTheme.colors.onButton
                , fontSize = 16.sp)
        }

        // 弱视视频才有的属性
        if (model.currentExercise.isRuoshiVideo) {
            // 频率
            if (model.currentExercise.frequency.isNotBlank()) {
                // Frequency shows only for isRuoshiVideo items, even when other items have a
                // non-blank value.
                Spacer(modifier = Modifier.height(12.dp))
                MingText(text = "训练频率: ${model.currentExercise.frequency}"
                    , textColor = MingTheme.colors.onButton
                    , fontSize = 16.sp)
            }
        }
    }
}

/**
 * This emits two rows and a spacer with no container of its own, so the caller must place it in a
 * Column for them to stack.
 */
@Composable
private fun InfoItem(
    title: String,
    content: String,
    @DrawableRes resId: Int,
) {

    Row(
        modifier = Modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Icon(
            painter = painterResource(id = resId),
            contentDescription = title,
            tint = Color.Unspecified
        )
        Spacer(modifier = Modifier.width(4.dp))
        MingText(text = title, textColor = MingTheme.colors.textPrimary, fontSize = 16.sp)
    }
    Spacer(modifier = Modifier.height(4.dp))
    // 内容行缩进到标题文字下方
    Row(
        modifier = Modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // This width must stay in step with the icon and spacer widths above, or the content no
        // longer lines up under the title.
        Spacer(modifier = Modifier.width(24.dp))
        MingText(text = content, textColor = MingTheme.colors.textSecondary, fontSize = 14.sp)
    }
}
