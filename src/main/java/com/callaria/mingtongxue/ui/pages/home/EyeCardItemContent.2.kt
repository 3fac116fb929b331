/*
 * Draws one lazy-list card for an exercise: a 64 dp cropped, clipped image above its name, in a
 * column whose click opens the player for that exercise after a 500 ms debounce. A spacer follows
 * each card whose index is below the last index of exercises.
 */
package com.callaria.mingtongxue.ui.pages.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.callaria.mingtongxue.model.data.EyeExercise
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.MingText

import androidx.compose.material.MaterialTheme
import androidx.compose.ui.draw.clip
import coil.compose.AsyncImage

class EyeCardItemContent(
    private val items: List<EyeExercise>,
    private val exercises: List<EyeExercise>,
    private val onGoPlayerClicked: (exercise: EyeExercise) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // An out-of-range index throws here.
        val exercise = items[index]

        Column(
            modifier = Modifier.composed {
                // Wrapped in composed so the click modifier's remembered state belongs to each
                // card's own modifier, giving every card its own last-click time.
                EyeCardClickModifier(
                    true,
                    null,
                    null,
                    500L,
                    onGoPlayerClicked,
                    exercise
                )
                    .invoke(this)
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            AsyncImage(
                model = exercise.imgUrl,
                contentDescription = exercise.name,
                modifier = Modifier.size(64.dp).clip(MaterialTheme.shapes.small),
                contentScale = ContentScale.Crop,
            )

            Spacer(modifier = Modifier.height(8.dp))

            MingText(
                text = exercise.name,
                color = MingTheme.colors.textPrimary,
                fontSize = 14.sp
            )
        }

        // Uses exercises, not items: with three exercises lastIndex is 2, so indexes 0 and 1 get
        // the 12 dp gap; an empty list gives -1 and no gap.
        if (index < exercises.lastIndex) {
            Spacer(modifier = Modifier.height(12.dp))
        }
    }
}
