package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.BottomSheetView
import com.callaria.mingtongxue.ui.views.PullRefresh
import com.callaria.mingtongxue.ui.views.PureBackTopBar
import com.callaria.mingtongxue.viewmodel.StudentNoticeDetailViewModel
import image.WorkPlaceholder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@ExperimentalMaterialApi
@ExperimentalFoundationApi
@Composable
private fun StudentContentPage(
    needRefreshStudentNoticeList: MutableState<Boolean>,
    openAskList: Boolean,
    detailId: String,
    onBackClicked: (() -> Unit)?,
    scope: CoroutineScope,
    focusManager: FocusManager,
    model: StudentNoticeDetailViewModel,
    onShowAskDownloadClick: ((List<String?>) -> Unit)?,
) {
    val listState = rememberLazyListState()
    val state = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    val requester = remember {
        FocusRequester()
    }

    // Keyed on the first-load result, so this re-runs when it flips. It only scrolls when asks
    // were asked to be opened and there is at least one. Index 2 counts the header as item 0.
    LaunchedEffect(key1 = model.isFirstLoaded()) {
        if (openAskList && model.isFirstLoaded() && model.asks.isNotEmpty()) {
            listState.animateScrollToItem(2)
        }
    }
    ModalBottomSheetLayout(
        sheetContent = {
            Sheets(model, scope, state)
        },
        sheetState = state,
        sheetGesturesEnabled = false,
    ) {
        Box(modifier = Modifier, Alignment.TopStart) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MingTheme.colors.backgroundLight)
                    .navigationBarsPadding(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                PureBackTopBar(title = "详情", backgroundColor = MingTheme.colors.backgroundLight) {
                    // With no callback, the back button does nothing.
                    if (onBackClicked != null) {
                        onBackClicked()
                    }
                }
                // The state objects are captured once. Reading them through by lets recomposition
                // follow their values.
                val refreshing by remember {
                    model.homeSchoolNoticeDetailLive.isRefreshing
                }
                val loading by remember {
                    model.noticeAskLive.isAsksLoading
                }
                // Keyed on Unit, so one collector lives as long as this composable. It reacts only
                // when asks loading becomes false, that is, when a load finishes.
                LaunchedEffect(key1 = Unit) {
                    snapshotFlow { loading }.collect { value ->
                        if (!value) {
                            // The list holds a header at index 0, one row per ask, then the reply
                            // row, so this index is always 2. With 5 asks there are 7 items, and
                            // the check looks at whether item 1 ends inside the viewport.
                            val index = listState.layoutInfo.totalItemsCount - model.asks.size
                            if (listState.layoutInfo.visibleItemsInfo.firstOrNull { info ->
                                    info.index == index - 1 && info.offset + info.size <= listState.layoutInfo.viewportEndOffset
                                } != null) {
                                listState.animateScrollToItem(index)
                            } else {
                                // Only the first ask with empty storage matters. The loop stops
                                // after one scroll.
                                for (ask in model.asks) {
                                    val storage = ask.asCommonOrNull()
                                    if (storage?.isEmptyStorage == true) {
                                        listState.animateScrollToItem(model.asks.size - 1)
                                        break
                                    }
                                }
                            }
                        }
                    }
                }
                // Until the detail is loaded, only the placeholder shows, and the pull-to-refresh
                // list is not composed.
                if (model.detailData.isLoaded) {
                    PullRefresh(
                        refreshing = refreshing,
                        onRefresh = {
                            model.updateRefresh(true)
                            model.loadInBackStage()
                            model.updateRefresh(false)
                        },
                        modifier = Modifier.weight(1f)
                    ) {
                        LazyColumn(state = listState, modifier = Modifier) {
                            item(key = "detail_header") {
                                val noticeData by remember {
                                    model.detailData.data
                                }
                                SingleNoticeDetailPageView(model, noticeData, onShowAskDownloadClick)
                            }
                            for ((index, ask) in model.asks.withIndex()) {
                                // Each ask's key is its item key, so row state follows the ask
                                // when pinning or deleting reorders the list.
                                item(ask.key) {
                                    // A null refresh flag counts as no refresh.
                                    val callViewRefresh = model.asks[index].refresh ?: false
                                    HomeSchoolCommonCell(
                                        ask,
                                        callViewRefresh,
                                        index + 2 != model.asks.size + 1,
                                        true,
                                        noticeDetailModel = model,
                                        onPinnedClick = {
                                            model.pinnedAsk(ask)
                                        },
                                        onDeleteClick = {
                                            model.deleteAsk(ask)
                                        },
                                        onAiClick = {
                                            model.asks[index] = it
                                        },
                                        onDownloadClick = {
                                            model.asks[index] = it
                                        },
                                        onUpdateReal = {
                                            model.loadAllAsks()
                                        },
                                        onNoharmFAQClick = {
                                            model.askNoharmFAQ(ask)
                                        }
                                    )
                                }
                            }
                            item(key = "reply_list_view") {
                                StudentReplyView(
                                    currentRecipId = model.detailId,
                                    onReplySubmitClicked = {
                                        requester.requestFocus()
                                    }
                                )
                            }
                        }
                    }
                } else {
                    WorkPlaceholder(R.drawable.bg_loading_notice_work, "", Modifier.fillMaxWidth())
                }

            }
            BottomSheetView(
                show = model.showAskFullBar,
                onDismiss = {
                    model.requestShowAskFullBar(false)
                },
                modifier = Modifier
                    .align(Alignment.BottomCenter)
            ) {
                AskButtonView(
                    submitClicked = { askContent ->
                        scope.launch {
                            if (model.checkAblePostAsk(true)) {
                                // Clearing focus also fires onFocusChanged below, which closes the
                                // full ask bar before the post.
                                focusManager.clearFocus()
                                model.postAsk(askContent)
                                // With the header at index 0, index asks.size is the last ask row.
                                listState.animateScrollToItem(model.asks.size)
                            }
                        }
                    },
                    modifier = Modifier
                        .focusRequester(requester)
                        .onFocusChanged {
                            // Any loss of focus, whether from a tap elsewhere or after a submit,
                            // closes the full ask bar.
                            if (!it.isFocused) {
                                model.requestShowAskFullBar(false)
                            }
                        }
                )
            }
        }
    }


    // Data loads again whenever detailId changes, not on every recomposition.
    LaunchedEffect(key1 = detailId) {
        model.loadData()
    }


}
