package com.callaria.mingtongxue.ui.pages.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.huawei.hms.hatool.r1_2
import com.callaria.mingtongxue.model.data.MessageGo
import com.callaria.mingtongxue.model.data.MingMessage
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.EmptyItem
import com.callaria.mingtongxue.ui.views.TextVerticalBanner2
import com.callaria.mingtongxue.viewmodel.SchoolNoticeViewModel

/**
 * Fills a lazy list in a fixed order: naked vision-down notices, the corrected-notice banner, the
 * empty placeholder, then the notice rows.
 */
private class SchoolNoticeLazyColumnContent(
    private val viewModel: SchoolNoticeViewModel,
    private val visionDownNoticesNaked: State<List<MingMessage>>,
    private val visionDownNoticesCorrect: State<List<MingMessage>>,
    private val messageGo: MessageGo
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        // Each vision-down section is added only when its list holds at least one message.
        if (visionDownNoticesNaked.value.isNotEmpty()) {
            scope.item {
                VisionDownNoticesNaked(
                    visionDownNoticesNaked.value,
                    modifier = Modifier,
                    onClick = { message ->
                        with(viewModel) {
                            // The message is marked read before it is stored, so readMessage gets
                            // it already flagged. noticeLocalTable must be set by the time of a
                            // click, or the !! throws.
                            message.has_read = true
                            Mings.readMessage(viewModel.noticeLocalTable!!, message)
                            dismissVisionDownDialog()
                            refresh()
                        }
                    },
                    onButtonClick = {
                        viewModel.gotoVisionDownConvert()
                    }
                )
            }
        }
        if (visionDownNoticesCorrect.value.isNotEmpty()) {
            scope.item {
                TextVerticalBanner2(
                    items = visionDownNoticesCorrect.value,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(36.dp)
                        .background(MingTheme.colors.warningLight),
                    onClick = { message ->
                        with(viewModel) {
                            message.has_read = true
                            Mings.readMessage(viewModel.noticeLocalTable!!, message)
                            dismissVisionDownDialog()
                            refresh()
                        }
                    },
                    onDismiss = {
                        viewModel.dismissVisionDownDialog()
                    }
                )
            }
        }
        // The placeholder appears only when noticeList is empty. itemsIndexed below then adds no
        // rows, so the two never show together.
        if (viewModel.noticeList.isEmpty()) {
            scope.item {
                //显示空页面
                EmptyItem {
                    viewModel.refresh()
                }
            }
        }
        // lazyKey must be unique across noticeList, because Compose rejects duplicate keys within
        // one lazy list.
        scope.itemsIndexed(
            viewModel.noticeList,
            key = { _, notice ->
                notice.lazyKey
            }
        ) { index, item ->
            if (index == 0) {
                // This runs only above the first row.
                r1_2.o(12, Modifier)
            }
            SchoolNoticeItem(
                item,
                messageGo
            ) {
                with(viewModel) {
                    currentImgUrl = it
                    showImageFullScreen = true
                }
            }
        }
    }

}
