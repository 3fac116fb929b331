/*
 * Draws one lazy-list row holding a vertical text banner of corrected-vision notices. The notices
 * are read from a Compose State, so the row recomposes whenever that list changes. The meaning
 * callback shows a fixed corrected-vision explanation, and a tapped message goes to the full-text
 * dialog, both through the shared view model.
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

private class VisionCorrectBannerItem(
    private val visionDownNoticesCorrect: State<List<MingMessage>>,
    private val viewModel: SchoolNoticeViewModel
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // A new callback object is built on every recomposition, because neither
        // ShowCorrectMeaning nor ShowFullDialog is remembered here.
        TextVerticalBanner2(
            visionDownNoticesCorrect.value,
            Modifier
                .fillMaxWidth()
                .height(36.dp)
                .background(MingTheme.colors.warningLight),
            onWhatsMeaningClicked = ShowCorrectMeaning(viewModel),
            onFullClicked = ShowFullDialog(viewModel),
        )
    }
}
