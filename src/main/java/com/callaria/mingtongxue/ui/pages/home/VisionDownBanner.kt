/*
 * Composable list item that shows vision-down notices in a full-width, 36dp-high vertical banner
 * on the theme's warning color. It reads the notice list from the given State and wires the
 * banner's two callbacks to action objects that open the view model's dialogs.
 */
package com.callaria.mingtongxue.ui.pages.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.callaria.mingtongxue.model.data.MingMessage
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.TextVerticalBanner2
import com.callaria.mingtongxue.viewmodel.SchoolNoticeViewModel

@Composable
fun LazyItemScope.VisionDownBanner(
    visionDownNotices: State<List<MingMessage>>,
    viewModel: SchoolNoticeViewModel
) {
    // Reading visionDownNotices.value here makes this item recompose when the list changes; the
    // two callback objects are created anew on every recomposition.
    TextVerticalBanner2(
        visionDownNotices = visionDownNotices.value,
        modifier = Modifier
            .fillMaxWidth()
            .height(36.dp)
            .background(MingTheme.colors.warningLight),
        onWhatsMeaningClicked = ShowVisionDownMeaning(viewModel),
        onFullClicked = ShowVisionDownFullDialog(viewModel)
    )
}
