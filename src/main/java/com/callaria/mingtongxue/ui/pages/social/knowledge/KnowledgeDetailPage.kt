/*
 * Shows an article detail screen. The public composable hands the incoming detail pair to the view
 * model, then a private layout draws a top bar, a list holding the article web view, and a share
 * button inside a modal bottom sheet. The sheet state, coroutine scope and list state are created
 * once in DetailPage and passed down, so the share button, the sheet contents and back handling
 * all act on the same sheet. The view model holds the shared UI state: which sheet bar to show,
 * whether the placeholder spacer is shown, and which image is shown full screen.
 */
package com.callaria.mingtongxue.ui.pages.social.knowledge

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.activity.compose.BackHandler
import androidx.hilt.navigation.compose.hiltViewModel
import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.model.data.KnowledgeDetail
import com.callaria.mingtongxue.model.data.getArticleLinkByDetailId
import com.callaria.mingtongxue.ui.pages.child.hideSheet
import com.callaria.mingtongxue.ui.pages.child.showSheet
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.ArticleWebView
import com.callaria.mingtongxue.ui.views.FullScreenImages
import com.callaria.mingtongxue.ui.views.MingText
import com.callaria.mingtongxue.ui.views.ShareBar
import com.callaria.mingtongxue.ui.views.SocialDetailTopBar
import com.callaria.mingtongxue.ui.views.commentBarHeight
import com.callaria.mingtongxue.utils.UmengPage
import com.callaria.mingtongxue.utils.clickNoRipple
import com.callaria.mingtongxue.viewmodel.KnowledgeDetailViewModel
import com.callaria.mingtongxue.viewmodel.SheetBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Entry point. The pair is passed to the view model untouched, so putDetail decides what its two
 * parts mean.
 */
@Composable
fun KnowledgeDetailPage(knowledgeDetail: Pair<KnowledgeDetail?, String?>,
                        modifier: Modifier = Modifier,
                        model: KnowledgeDetailViewModel = hiltViewModel(),
                        onBackClicked: () -> Unit,
                        onBackHomeClicked: () -> Unit
) {
    // Keyed on Unit, so this runs once when the page enters composition, not on each
    // recomposition. The safe calls do nothing when App.activity or its controller is null.
    LaunchedEffect(Unit) {
        App.activity?.systemUiController?.systemBarsDarkContentEnabled = true
    }
    UmengPage(pageName = "文章详情页")

    // Keyed on the pair, so an unequal pair cancels and restarts this effect, but recomposing with
    // an equal pair does not. The detail is stored before addRead runs, so the read is counted
    // against the new detail.
    LaunchedEffect(knowledgeDetail) {
        model.putDetail(knowledgeDetail)
        model.addRead()
    }

    DetailPage(
        modifier = modifier,
        model = model,
        onBackClicked = onBackClicked,
        onBackHomeClicked = onBackHomeClicked
    )
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun DetailPage(modifier: Modifier = Modifier,
                       model: KnowledgeDetailViewModel,
                       onBackClicked: () -> Unit,
                       onBackHomeClicked: () -> Unit) {
    // The sheet starts Hidden. This single state is shared by the share button, Sheets and the
    // first BackHandler.
    val sheetState = androidx.compose.material.rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
    val scope = androidx.compose.runtime.rememberCoroutineScope()
    val focusRequester = remember { FocusRequester() }
    val lazyListState = rememberLazyListState()

    // 主界面
    ModalBottomSheetLayout(
        sheetState = sheetState,
        sheetContent = { Sheets(model, scope, sheetState) },
        content = {
            Column(modifier = modifier
                .fillMaxSize()
                .background(MingTheme.colors.backgroundLight),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                SocialDetailTopBar(
                    title = "文章详情",
                    onBackClick = onBackClicked,
                    onHomeClick = onBackHomeClicked,
                    modifier = modifier)
                // weight(1f) gives the Box the height left under the top bar. The list fills that
                // space and the share text is drawn over its bottom edge, which is why
                // KnowledgePage pads its bottom by commentBarHeight.
                Box(modifier = Modifier.weight(1f)) {
                    KnowledgePage(model, scope, lazyListState)
                    // 底部分享栏
                    MingText(modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .navigationBarsPadding()
                        .height(commentBarHeight.dp)
                        .clickNoRipple { scope.showSheet(sheetState) }
                        .wrapContentHeight(),
                        text = "分享",
                        color = MingTheme.colors.primary,
                        fontSize = 16.sp,
                        textAlign = TextAlign.Center)
                }
            }
        }
    )

    // Enabled only while the sheet is visible, so back closes the sheet first. When the sheet is
    // hidden, back passes to other handlers.
    BackHandler(sheetState.isVisible) {
        scope.launch { sheetState.hide() }
    }

    // 全屏展示的图片
    model.currentImgUrl?.let { currentImageUrl ->
        FullScreenImages(images = listOf(currentImageUrl), currentUrl = currentImageUrl, show = model.isShowImageFullScreen) {
            model.isShowImageFullScreen = false
        }
    }
    // This handler is registered after the sheet handler. When both are enabled, the dispatcher
    // sends back to this one first, so an open image closes before the sheet.
    BackHandler(model.isShowImageFullScreen) {
        model.isShowImageFullScreen = false
    }
}



/**
 * The list holds at most one item, and it is empty when detailId is null or blank.
 */
@Composable
private fun KnowledgePage(model: KnowledgeDetailViewModel, scope: CoroutineScope, lazyListState: LazyListState) {
    LazyColumn(modifier = Modifier
        .fillMaxSize()
        .navigationBarsPadding()
        .padding(bottom = commentBarHeight.dp), state = lazyListState) {
        // 帖子详情
        model.detailId?.takeIf { it.isNotBlank() }?.let { detailId->
            item {
                Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    // The URL is built from the detail id, and the model supplies the WebView
                    // instance.
                    ArticleWebView(
                        url = detailId.getArticleLinkByDetailId(),
                        webView = model.webView,
                        modifier = Modifier.wrapContentWidth(),
                        onPageFinished = {
                            scope.launch {
                                // Drops the placeholder 500 ms after the page finishes loading.
                                // The coroutine runs in DetailPage's scope, so it is cancelled if
                                // that page leaves composition.
                                delay(500)
                                model.showEmpty = false
                            }
                        },
                    )
                    // While showEmpty is true, a 1000 dp spacer stands in below the web view. Once
                    // it is false, the disclaimer text takes its place. Nothing in this code sets
                    // the flag back to true.
                    if (model.showEmpty) {
                        Spacer(modifier = Modifier.height(1000.dp))
                    } else {
                        MingText(modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(horizontal = 0.dp, vertical = 12.dp),
                            text = "以上内容代表作者个人观点，仅供参考",
                            color = MingTheme.colors.textTertiary,
                            fontSize = 12.sp)
                    }
                }
            }
        }
    }
}


@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun Sheets(model: KnowledgeDetailViewModel, scope: CoroutineScope, sheetState: ModalBottomSheetState) {
    // 呼出Bar
    when(model.showWhatBar) {
        // Only SheetBar.ShareBar draws content, and any other value leaves the sheet empty. Each
        // share callback runs the model's share action first, then hides the sheet through the
        // shared scope.
        SheetBar.ShareBar-> {
            ShareBar(
                title = "分享文章",
                onWechatClicked = { model.doShareWechat(); scope.hideSheet(sheetState) },
                onQQClicked = { model.doShareOICQ(); scope.hideSheet(sheetState) },
                onFriendCircleClicked = { model.doShareFriendCircle(); scope.hideSheet(sheetState) },
                onQZoneClicked = { model.doShareQzone(); scope.hideSheet(sheetState) })
        }
        else -> {}
    }
}
