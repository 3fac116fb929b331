/*
 * Draws one eye exercise card in a lazy grid, picking the exercise at the given index from items.
 * The card shows the exercise's name, a one-line synopsis, and a play icon with its watch count.
 * Tapping the card calls onGoPlayerClicked with that exercise, debounced to 500 ms by
 * EyeCardClickNoRipple, with no ripple.
 */
package com.callaria.mingtongxue.ui.pages.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.model.data.EyeExercise
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.MingText
import com.callaria.mingtongxue.utils.shortString

class EyeCardItemContent(private val items: List<EyeExercise>, private val onGoPlayerClicked: (EyeExercise) -> Unit) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        // An index outside items throws, so the index must come from this same list.
        val exercise = items[index]
        // composed gives each card its own remembered click timestamp, because
        // EyeCardClickNoRipple calls remember. The 4dp padding comes before background and
        // clickable, so that margin is neither painted nor tappable.
        val modifier =
            Modifier
                .fillMaxWidth()
                .padding(4.dp)
                .background(MingTheme.colors.background)
                .composed { EyeCardClickNoRipple(true, null, null, 500L, onGoPlayerClicked, exercise)(this) }
        // This 8dp padding is added inside the click modifier, so it stays part of the tappable,
        // filled area.
        Column(
            modifier = modifier.padding(8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            MingText(
                text = exercise.name,
                color = MingTheme.colors.textPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold
            )

            Spacer(modifier = Modifier.height(8.dp))

            // Capped at one line with an ellipsis, so a long synopsis does not make the card
            // taller.
            MingText(
                text = exercise.synopsis,
                color = MingTheme.colors.textPrimary,
                fontSize = 16.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            Spacer(modifier = Modifier.height(8.dp))

            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_eye_play_time),
                    contentDescription = "play",
                    tint = MingTheme.colors.textTertiary,
                )

                // The watch count is formatted by shortString and followed by 次 as the count unit.
                MingText(
                    text = "${exercise.watchCount.shortString()}次",
                    color = MingTheme.colors.textTertiary,
                    fontSize = 14.sp,
                )
            }
        }
    }
}
