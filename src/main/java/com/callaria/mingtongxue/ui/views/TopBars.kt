package com.callaria.mingtongxue.ui.views

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.callaria.mingtongxue.utils.clickNoRipple

@Composable
fun OptometryBackTopBar(
    content: @Composable (Modifier, Modifier) -> Unit,
    onBackClick: () -> Unit,
    onButtonClick: () -> Unit,
) {
    // Two separate modifiers keep separate timers, so a back click never blocks the button click.
    val backModifier = Modifier.clickNoRipple { onBackClick() }
    val buttonModifier = Modifier.clickNoRipple { onButtonClick() }

    Column(
        modifier = Modifier
            .fillMaxSize(),
    ) {
        // weight(1f) gives the box all the height the column has left.
        Box(
            modifier = Modifier.weight(1f)
                .fillMaxWidth(),
        ) {
            // The callbacks fire only where content applies these modifiers.
            content(backModifier, buttonModifier)
        }
    }
}

@Composable
fun OptometryBackTopBar2(
    content: @Composable (Modifier, Modifier) -> Unit,
    onBackClick: () -> Unit,
    onButtonClick: () -> Unit,
) {
    val backModifier = Modifier.clickNoRipple { onBackClick() }
    val buttonModifier = Modifier.clickNoRipple { onButtonClick() }

    Column(
        modifier = Modifier
            .fillMaxSize(),
    ) {
        Box(
            modifier = Modifier.weight(1f)
                .fillMaxWidth(),
        ) {
            content(backModifier, buttonModifier)
        }
    }
}

@Composable
fun SimpleBackTopBar(
    content: @Composable () -> Unit,
    onBackClick: () -> Unit,
) {
    val backModifier = Modifier.clickNoRipple { onBackClick() }

    // The whole column takes taps here, so any click inside it goes back, debounced.
    Column(
        modifier = backModifier
            .fillMaxSize(),
    ) {
        Box(
            modifier = Modifier.weight(1f)
                .fillMaxWidth(),
        ) {
            content()
        }
    }
}

@Composable
fun PureBackTopBar(
    onBackClick: () -> Unit = {},
) {
    // With the default callback, taps are still taken but do nothing.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clickNoRipple { onBackClick() },
    )
}

@Composable
fun PureBackTopBar2(
    onBackClick: () -> Unit = {},
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clickNoRipple { onBackClick() },
    )
}
