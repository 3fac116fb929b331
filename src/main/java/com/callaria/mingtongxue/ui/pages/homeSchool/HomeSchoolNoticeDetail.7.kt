package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalFocusManager
import androidx.lifecycle.viewmodel.compose.viewModel
import com.callaria.mingtongxue.model.data.FileInfo
import com.callaria.mingtongxue.ui.views.FullScreenImages
import com.callaria.mingtongxue.viewmodel.StudentNoticeDetailViewModel

@Composable
private fun StudentNoticeDetailPage(
    detailId: String,
    openAskList: Boolean,
    needRefreshStudentNoticeList: MutableState<Boolean>,
    onBackClicked: () -> Unit,
    viewModel: StudentNoticeDetailViewModel = viewModel(),
    onShowAskDownloadClick: (Any?) -> Unit
) {
    // 焦点管理器和协程范围
    val focusManager = LocalFocusManager.current
    val coroutineScope = rememberCoroutineScope()

    // Keyed on detailId, so the id is set and readNoticeAsk runs again whenever a different notice
    // is opened.
    DisposableEffect(detailId) {
        viewModel.setNoticeDetailId(detailId, onBackClicked)

        viewModel.readNoticeAsk()

        onDispose {

        }
    }

    StudentContentPage(
        needRefreshStudentNoticeList,
        openAskList,
        detailId,
        onBackClicked,
        coroutineScope,
        focusManager,
        viewModel,
        onShowAskDownloadClick
    )

    // Read once into a local so the null check and the uses below see the same value.
    val currentImgUrlCopy = viewModel.currentImgUrl

    // 全屏查看图片：单张图片、附件图片列表或其他图片列表
    if (currentImgUrlCopy != null) {
        // With no image list set, the single image is shown as a one-item list.
        if (viewModel.currentImages == null && viewModel.currentImages2 == null) {
            FullScreenImages(
                listOf(currentImgUrlCopy),
                currentImgUrlCopy,
                viewModel.isShowImageFullScreen,
            ) {
                viewModel.setShowImageFullScreen(false)
            }
        } else if (viewModel.currentImages != null) {
            // In this branch currentImgUrl must be a FileInfo; the cast throws if it holds
            // anything else.
            viewModel.currentImages?.let { images ->
                FullScreenImages(
                    images.map { it.url },
                    (currentImgUrlCopy as FileInfo).url,
                    viewModel.isShowImageFullScreen,
                ) {
                    viewModel.setShowImageFullScreen(false)
                }
            }
        } else if (viewModel.currentImages2 != null) {
            viewModel.currentImages2?.let { images ->
                FullScreenImages(
                    images,
                    currentImgUrlCopy,
                    viewModel.isShowImageFullScreen,
                ) {
                    viewModel.setShowImageFullScreen(false)
                }
            }
        }
    }

    // Enabled only while an image is full screen, so Back closes the viewer instead of leaving the
    // page.
    BackHandler(viewModel.isShowImageFullScreen) {
        viewModel.setShowImageFullScreen(false)
    }
}
