package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalConfiguration
import androidx.lifecycle.viewmodel.compose.viewModel

import com.callaria.mingtongxue.model.data.FileInfo
import com.callaria.mingtongxue.ui.views.FullScreenImages
import com.callaria.mingtongxue.viewmodel.HomeSchoolAskViewModel
import com.callaria.mingtongxue.viewmodel.HomeSchoolNoticeDetailViewModel

@Composable
private fun TeacherNoticeDetailPage(
    detailId: String,
    openAskList: Boolean,
    onBackClicked: () -> Unit,
    needRefreshTeacherNoticeList: MutableState<Boolean>,
    viewModel: HomeSchoolNoticeDetailViewModel = viewModel(),
    askViewModel: HomeSchoolAskViewModel = viewModel(),
    onShowAskDownloadClick: (String) -> Unit,
) {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // Runs again when the width changes, such as on rotation.
    LaunchedEffect(screenWidthDp) {
        viewModel.putScreenWidthDp(screenWidthDp)
    }
    val scope = rememberCoroutineScope()
    // Keyed on detailId, so it runs once per notice: both view models get the id before
    // readNoticeAsk is called. Nothing needs releasing, so onDispose is empty.
    DisposableEffect(detailId) {
        viewModel.setNoticeDetailId(detailId, onBackClicked)

        askViewModel.setNoticeDetailId(detailId)
        askViewModel.putIsTeacher(true)

        viewModel.readNoticeAsk()

        onDispose { }
    }
    LaunchedEffect(
        key1 = openAskList
    ) {
        // Opens the ask list straight away when the page is entered that way. A false value does
        // nothing and leaves the list as it is.
        if (openAskList) {
            askViewModel.setAskListOpened(true)
            askViewModel.loadAskList()
        }
    }


    // The argument decides whether the input bar opens along with the list.
    val onAskListOpen: (Boolean) -> Unit = {
        askViewModel.setAskListOpened(true)
        askViewModel.setOpenInputBar(it)
        askViewModel.loadAskList()
    }

    TeacherContentPage(
        detailId = detailId,
        onBackClicked,
        scope = scope,
        viewModel,
        onShowAskDownloadClick = onShowAskDownloadClick,
        onAskListOpen
    )

    // askCount comes from the notice detail, so after an ask action both the notice and the ask
    // list are reloaded to keep the count in step.
    AskPage(
        isTeacher = true,
        askCount = viewModel.detailData.askCount,
        scope, viewModel = askViewModel,
        needRefreshTeacherNoticeList = needRefreshTeacherNoticeList,
        onCallback = {
            viewModel.loadData()
            askViewModel.loadAskList()
        }
    )


    val currentImgUrl = viewModel.currentImgUrl
    if (currentImgUrl != null) {
        // Viewer source precedence: no list at all shows only the tapped image; otherwise
        // currentImages is used before currentImages2, even when both are set.
        if (viewModel.currentImages == null && viewModel.currentImages2 == null) {
            FullScreenImages(
                urls = listOf(currentImgUrl),
                currentUrl = currentImgUrl,
                isFullScreenOpened = viewModel.isShowImageFullScreen,
                onFullScreenClosed = {
                    viewModel.setShowImageFullScreen(false)
                },
            )
        } else {
            if (viewModel.currentImages != null) {
                viewModel.currentImages?.let {
                    FullScreenImages(
                        urls = it.map { it.url },
                        currentUrl = (currentImgUrl as FileInfo).url,
                        isFullScreenOpened = viewModel.isShowImageFullScreen,
                        onFullScreenClosed = {
                            viewModel.setShowImageFullScreen(false)
                        },
                    )
                }
            } else {
                if (viewModel.currentImages2 != null) {
                    viewModel.currentImages2?.let {
                        FullScreenImages(
                            urls = it,
                            currentUrl = currentImgUrl,
                            isFullScreenOpened = viewModel.isShowImageFullScreen,
                            onFullScreenClosed = {
                                viewModel.setShowImageFullScreen(false)
                            },
                        )
                    }
                }
            }
        }
    }
    // Shares isShowImageFullScreen with the image viewer, so closing either one hides both.
    FullScreenAppsBgImage(isFullScreenOpened = viewModel.isShowImageFullScreen,
        onFullScreenClosed = {
            viewModel.setShowImageFullScreen(false)
        })
}
