/*
 * Shows a full-screen test page that loads a data web page into a WebView and has a button that
 * calls into that page's JavaScript. A single WebView is created here and handed both to the
 * button handler and to ArticleWebView. The script therefore runs in whatever page ArticleWebView
 * has loaded.
 */
package com.callaria.mingtongxue.ui.pages.test

import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.callaria.mingtongxue.network.ServiceCreator
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.ArticleWebView

@Composable
fun TestWebPage() {
    val context = LocalContext.current
    Box(
        modifier = Modifier
            .fillMaxSize()
            .navigationBarsPadding()
            .statusBarsPadding()
            .background(MingTheme.colors.background),
        contentAlignment = Alignment.TopStart
    ) {
        // remember keeps one WebView across recompositions, so the button and ArticleWebView keep
        // sharing the same instance instead of getting a new one each time.
        val webView = remember { WebView(context) }
        Column(
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            // The null callback means the script's return value is ignored.
            Button(onClick = {
                webView.evaluateJavascript("javascript:window.refreshBraceletData()", null)
            }) {
                Text("1234")
            }
            ArticleWebView(
                url = ServiceCreator.createDataWebUrl(
                    "DataHomePage",
                    "childId" to "1775104143093317634",
                    "studentId" to "610102002120020"
                ), webView = webView
            )
        }
    }
}
