/*
 * Shows a child's third-party test report in a WebView, with a slide-up sheet of up to three
 * report images and a full-screen image viewer. The gdp id is passed to the view model through
 * putGdpId. The view model's state then decides which layers appear: optometryData,
 * isSearchChooseOpened, currentImgUrl and isShowImageFullScreen. The page column, the animated
 * sheet and the viewer are emitted one after another. Two back handlers close the sheet and the
 * viewer.
 */
package com.callaria.mingtongxue.ui.pages.child

import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.ui.pages.account.JsInterFace
import com.callaria.mingtongxue.ui.pages.homeSchool.openBigPic
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.ArticleWebView
import com.callaria.mingtongxue.ui.views.FullScreenImages
import com.callaria.mingtongxue.ui.views.PureBackTopBar
import com.callaria.mingtongxue.ui.views.SimpleBackTopBar
import com.callaria.mingtongxue.utils.UmengPage
import com.callaria.mingtongxue.utils.clickNoRipple
import com.callaria.mingtongxue.utils.showToast
import com.callaria.mingtongxue.viewmodel.homeSchool.OptometryGdpViewModel
import kotlinx.coroutines.launch

@Composable
fun OptometryGdpPage(
    gdp: String,
    viewModel: OptometryGdpViewModel = hiltViewModel(),
    onEnterClick: () -> Unit,
    onBackClickAgain: () -> Unit
) {
    // Keyed on Unit, so the status bar is switched to dark content once when the page enters
    // composition, not on every recomposition.
    LaunchedEffect(Unit) {
        App.activity?.systemUiController?.statusBarDarkContentEnabled = true
    }
    // Keyed on gdp, so a new id triggers another putGdpId. A blank id is skipped, so
    // optometryData.id stays as it is and the WebView is not shown for it.
    LaunchedEffect(gdp) {
        if (gdp.isNotBlank()) {
            viewModel.putGdpId(gdp)
        }
    }

    UmengPage("第三方检测数据页")

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MingTheme.colors.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The right-hand "检测单" action appears only when optometryData.images is non-blank. Tapping
        // it opens the image sheet.
        PureBackTopBar(title = "${App.selectedChild?.child?.name}的数据报告",
            rightText = if (viewModel.optometryData.images.isBlank()) null else "检测单",
            onBackClicked = {
                onBackClickAgain()
            },
            onRightClicked = {
                viewModel.isSearchChooseOpened = true
            })

        val scope = rememberCoroutineScope()
        val context = LocalContext.current
        // The WebView is created once and remembered, so recomposition reuses the same instance
        // and keeps the loaded page.
        val webView = remember { mutableStateOf(WebView(context)) }

        // The WebView is composed only after the view model holds data with a non-blank id.
        if (viewModel.optometryData.id.isNotBlank()) {
            ArticleWebView(
                url = viewModel.contentUrl,
                webView = webView.value,
                modifier = Modifier.fillMaxSize(),
                jsInterFace = object : JsInterFace {
                    // The annotation lets the page's JavaScript call onAdd. That call does not
                    // come in on the composition's thread, so the work is launched in the
                    // remembered composition scope before it shows a toast or calls back.
                    @JavascriptInterface
                    override fun onAdd() {
                        scope.launch {
                            // Without a selected child, data entry is refused with a toast instead
                            // of navigating through onEnterClick.
                            if (App.selectedChild == null) {
                                showToast("您还没有绑定孩子，无法录入数据")
                            } else {
                                onEnterClick.invoke()
                            }
                        }
                    }
                }
            )
        }
    }

    // The sheet slides up from the bottom by its full height over 500 ms and leaves the same way.
    AnimatedVisibility(
        visible = viewModel.isSearchChooseOpened,
        enter = slideInVertically(
            animationSpec = tween(500, easing = FastOutSlowInEasing),
            initialOffsetY = { fullHeight -> fullHeight }),
        exit = slideOutVertically(
            animationSpec = tween(500, easing = FastOutSlowInEasing),
            targetOffsetY = { fullHeight -> fullHeight })

    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MingTheme.colors.background),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            SimpleBackTopBar(title = "检测单",
                onBackClicked = {
                    viewModel.isSearchChooseOpened = false
                })

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Always lays out three equal-weight slots. With two images, for example, indices
                // 0 and 1 show images and index 2 is an empty weighted Spacer, so each image still
                // takes a third of the height.
                repeat(3) { index ->
                    if (index < viewModel.optometryData.imageList.size) {
                        val imageUrl = viewModel.optometryData.imageList[index]
                        AsyncImage(
                            model = imageUrl,
                            contentDescription = "图片",
                            contentScale = ContentScale.Crop,
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f)
                                .clickNoRipple {
                                    // Passes the tapped URL and the view model to openBigPic.
                                    openBigPic(viewModel, imageUrl)
                                }
                        )
                    } else {
                        Spacer(modifier = Modifier
                            .weight(1f))
                    }
                    // The 12 dp gaps go only after slots 0 and 1, so there are two gaps between
                    // three slots and none at the bottom.
                    if (index < 2) {
                        Spacer(modifier = Modifier.height(12.dp))
                    }
                }
            }
        }
    }

    // Enabled only while the sheet is open, so at other times back presses reach other handlers.
    BackHandler(viewModel.isSearchChooseOpened) {
        if (viewModel.isSearchChooseOpened) {
            viewModel.isSearchChooseOpened = false
        }
    }

    val currentImgUrl = viewModel.currentImgUrl
    // The viewer is composed only once an image URL has been set. From then on its visibility
    // follows isShowImageFullScreen.
    if (currentImgUrl != null) {
        FullScreenImages(
            images = viewModel.optometryData.imageList,
            currentUrl = currentImgUrl,
            show = viewModel.isShowImageFullScreen,
            onDismiss = {
                viewModel.isShowImageFullScreen = false
            }
        )
    }

    // Registered after the sheet's handler. When both are enabled, the later callback takes
    // precedence, so back closes the viewer before the sheet.
    BackHandler(viewModel.isShowImageFullScreen) {
        viewModel.isShowImageFullScreen = false
    }
}
