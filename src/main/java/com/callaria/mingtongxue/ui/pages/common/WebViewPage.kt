/*
 * Shows a full-screen page with a back bar and a web view whose address and title are chosen by a
 * number. WebViewPage picks the pair, reports the page name through UmengPage and hands the
 * address to WebContent, which waits 800 ms before it creates and shows the WebView.
 * bottomNavBarPadding paints the theme background behind the navigation bar and keeps content
 * above it.
 */
package com.callaria.mingtongxue.ui.pages.common

import android.webkit.WebView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.network.ServiceCreator
import com.callaria.mingtongxue.ui.theme.MingColors
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.ArticleWebView
import com.callaria.mingtongxue.ui.views.SimpleBackTopBar
import com.callaria.mingtongxue.utils.UmengPage
import kotlinx.coroutines.delay

@Composable
fun WebViewPage(
    whichWebView: Int,
    onBackClicked: () -> Unit
) {
    // Runs once when the page enters composition and asks for dark status bar icons; if
    // App.activity is null, nothing changes.
    LaunchedEffect(Unit) {
        val systemUiController = App.activity?.systemUiController
        systemUiController?.statusBarDarkContentEnabled = true
    }

    Column (
        modifier = Modifier
            .fillMaxSize()
            .bottomNavBarPadding(MingTheme.colors),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Numbers other than 0, 1, 3 and 4 fall to an empty address and an empty title.
        val pairWebView = when (whichWebView) {
            0 -> "https://app.vendor.example/privacy/privacy-policy.html" to "隐私政策"
            1 -> "https://app.vendor.example/privacy/user-service-agreement.html" to "用户服务协议"
            // Only this address is built at run time by ServiceCreator; the others are fixed.
            3 -> ServiceCreator.createDataWebUrl("foreignExperts") to "填写说明"
            4 -> "https://app.vendor.example/privacy/points_rule.html" to "积分规则"
            else -> "" to ""
        }

        UmengPage("${pairWebView.second}页")

        SimpleBackTopBar(pairWebView.second) {
            onBackClicked()
        }

        WebContent(pairWebView.first)
    }
}

@Composable
private fun WebContent(url: String) {
    var showWeb by remember {
        mutableStateOf(false)
    }
    // Keyed on showWeb, so the effect runs again once the flag turns true, and the check then
    // skips a second delay.
    LaunchedEffect(showWeb) {
        if (!showWeb) {
            // 延迟一段时间后再加载网页
            delay(800L)
            showWeb = true
        }
    }
    if (showWeb) {
        val context = LocalContext.current
        // Remembering the WebView lets recomposition reuse one instance built with the current
        // context instead of making a new one each time.
        val webView by remember {
            mutableStateOf(WebView(context))
        }
        ArticleWebView(
            url,
            webView,
            modifier = Modifier.fillMaxSize(),
        )
    }
}

/**
 * Fills the area behind the navigation bar with the page background and keeps content above it.
 */
fun Modifier.bottomNavBarPadding(colors: MingColors): Modifier = background(colors.background).navigationBarsPadding()
