/*
 * Builds the web page screen as a column holding a page-tracking call, a back top bar and the web
 * content. WebContent keeps the WebView out of the composition until a delay has passed, then
 * holds a single instance in remember. WebViewPage is the content that WebActivity sets.
 */
@file:JvmName("WebActivityKt")

package com.callaria.mingtongxue

import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.ArticleWebView
import com.callaria.mingtongxue.ui.views.SimpleBackTopBar
import com.callaria.mingtongxue.utils.UmengPage
import kotlinx.coroutines.delay

@Composable
private fun WebContent(url: String) {
    // Starts false and is only ever switched to true.
    var show by remember {
        mutableStateOf(false)
    }

    // The web view is only created after a short delay
    LaunchedEffect(key1 = show, block = {
        if (!show) {
            // Setting show to true restarts the keyed effect, but the check skips it, so the 800
            // ms wait runs once each time WebContent enters the composition.
            delay(800L)
            show = true
        }
    })
    if (show) {
        val context = LocalContext.current
        // remember keeps the same WebView across recompositions, so a recomposition does not
        // create a second view; it is built with the composition's context.
        val webView by remember {
            mutableStateOf(WebView(context))
        }
        ArticleWebView(url = url, webView, modifier = Modifier.fillMaxSize())
    }
}

@Composable
fun WebViewPage(title: String, url: String, onBackClicked: () -> Unit) {
    // The Unit key runs this once on entry, and the ?. chain skips the assignment when the
    // activity or its controller is null.
    LaunchedEffect(key1 = Unit, block = {
        App.activity?.systemUiController?.statusBarDarkContentEnabled = true
    })

    Column(modifier = Modifier.fillMaxSize().background(MingTheme.colors.background)) {
        // The page name is the title plus the 页 suffix, so the title "About" gives "About页".
        UmengPage("${title}页")
        SimpleBackTopBar(title = title, onBackClicked = { onBackClicked() })
        WebContent(url)
    }

}
