/*
 * Supplies a radio button's colour as Compose State, chosen from its enabled and selected flags,
 * for composables to read.
 */
package com.callaria.mingtongxue.ui.views;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Stable;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.Color;

@Stable
public interface SquareRadioButtonColors {
    @Composable
    State<Color> radioColor(boolean enabled, boolean selected, Composer composer, int changed);
}
