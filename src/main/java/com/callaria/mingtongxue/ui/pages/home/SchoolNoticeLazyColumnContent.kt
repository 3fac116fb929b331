/*
 * Builds the school notice list inside a lazy list: a banner for uncorrected vision-down notices,
 * a fixed-height warning banner for corrected ones, an empty placeholder with a retry, then one
 * row per notice. Each banner and the placeholder are added only when their list is non-empty (or,
 * for the placeholder, empty), and all lists are read when invoke runs. Image taps in a notice row
 * are passed back to the view model.
 */
package com.callaria.mingtongxue.ui.pages.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.callaria.mingtongxue.model.data.MessageGo
import com.callaria.mingtongxue.model.data.MingMessage
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.EmptyItem
import com.callaria.mingtongxue.ui.views.HSpacer
import com.callaria.mingtongxue.ui.views.TextVerticalBanner2
import com.callaria.mingtongxue.viewmodel.SchoolNoticeViewModel

/**
 * Being a Function1 of LazyListScope, an instance can be passed wherever a LazyListScope.() ->
 * Unit content lambda is expected.
 */
internal class SchoolNoticeLazyColumnContent(
    private val viewModel: SchoolNoticeViewModel,
    private val visionDownNoticesNaked: State<List<MingMessage>>,
    private val visionDownNoticesCorrect: State<List<MingMessage>>,
    private val messageGo: MessageGo
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        if (visionDownNoticesNaked.value.isNotEmpty()) {
            scope.item {
                VisionDownBanner(visionDownNoticesNaked, viewModel)
            }
        }
        if (visionDownNoticesCorrect.value.isNotEmpty()) {
            scope.item {
                TextVerticalBanner2(
                    visionDownNoticesCorrect.value,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(36.dp)
                        .background(MingTheme.colors.warningLight),
                    onWhatsMeaningClicked = ShowCorrectedVisionMeaning(viewModel),
                    onFullClicked = ShowCorrectedFullDialog(viewModel)
                )
            }
        }
        // When the list is empty, the following itemsIndexed adds no rows, so this placeholder is
        // the only item after the banners.
        if (viewModel.getNoticeList().isEmpty()) {
            scope.item {
                //显示空页面
                EmptyItem {
                    viewModel.refresh()
                }
            }
        }
        // lazyKey must be unique across the notice list, because Compose rejects duplicate keys within
        // one lazy list.
        scope.itemsIndexed(
            viewModel.getNoticeList(),
            key = { _, notice ->
                notice.lazyKey
            }
        ) { index, item ->
            if (index == 0) {
                // The 12 dp spacer is drawn only above the first notice, giving a single top gap.
                HSpacer(12, Modifier)
            }
            SchoolNoticeItem(
                item,
                messageGo
            ) {
                // The callback receives the tapped image's URL; it is stored and the full-screen
                // flag is set on the view model.
                with(viewModel) {
                    currentImgUrl = it
                    isShowImageFullScreen = true
                }
            }
        }
    }

}
