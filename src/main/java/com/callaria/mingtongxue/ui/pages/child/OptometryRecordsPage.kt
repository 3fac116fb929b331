/*
 * Shows the selected child's optometry history as a web page inside a native screen with a back
 * bar. The public page sets dark status bar icons, records the page view and draws content only
 * when a child is selected. ContentPage builds the record URL from the child's id, keeps one
 * WebView and exposes two JavaScript callbacks: edit, which turns a JSON string into professional
 * data, and a GDP request carrying an id. Both pass their result to the caller's lambdas through a
 * coroutine scope tied to this composition.
 */
package com.callaria.mingtongxue.ui.pages.child

import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.google.gson.Gson
import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.model.data.ChildMember
import com.callaria.mingtongxue.model.response.OptometryJsData
import com.callaria.mingtongxue.model.data.OptometryProfessionalData
import com.callaria.mingtongxue.model.response.convertToOptometryProfessionalData
import com.callaria.mingtongxue.network.ServiceCreator
import com.callaria.mingtongxue.ui.pages.account.JsInterFace
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.ArticleWebView
import com.callaria.mingtongxue.ui.views.SimpleBackTopBar
import com.callaria.mingtongxue.utils.UmengPage
import kotlinx.coroutines.launch

@Composable
fun OptometryRecordsPage(
    onBackClick: () -> Unit,
    onEditClick: (OptometryProfessionalData) -> Unit,
    onGdpClick: (String) -> Unit
) {

    // Dark status bar icons on this page
    LaunchedEffect(Unit) {
        // Keyed on Unit, so this runs once when the page enters composition; if no activity is
        // set, the safe call skips it.
        App.activity?.systemUiController?.statusBarDarkContentEnabled = true
    }
    UmengPage("第三方数据历史记录页")
    // With no selected child the page draws nothing, not even the top bar.
    App.selectedChild?.let {
        ContentPage(
            member = it,
            onEditOptometryClicked = onEditClick,
            onGdpClicked = onGdpClick,
            onBackClicked = onBackClick
        )
    }
}

@Composable
private fun ContentPage(
    member: ChildMember,
    onEditOptometryClicked: (OptometryProfessionalData) -> Unit,
    onGdpClicked: (String) -> Unit,
    onBackClicked: () -> Unit
) {
    // The remember has no key and member is a plain parameter, not state, so the URL is built once
    // and keeps the first child's id for the life of this composition.
    val contentUrl by remember {
        derivedStateOf {
            ServiceCreator.createDataWebUrl(
                "visualDataRecord",
                "childId" to member.child.id
            )
        }
    }

    val scope = rememberCoroutineScope()
    Column(
        modifier = Modifier.fillMaxSize().background(MingTheme.colors.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        SimpleBackTopBar("历史记录", onBackClicked = onBackClicked)
        val context = LocalContext.current
        // Remembering the WebView lets recompositions reuse the same instance and its loaded page
        // instead of creating a blank one.
        val webView = remember { WebView(context) }
        ArticleWebView(
            url = contentUrl,
            webView = webView,
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            jsInterFace = object : JsInterFace {
                // The page calls these methods through the JavaScript bridge, off the UI thread,
                // so each callback is launched in the composition's scope instead of being called
                // directly.
                @JavascriptInterface
                override fun onEdit(data: String) {
                    // The page sends the record as a JSON string that must match OptometryJsData's
                    // fields; it is converted to professional data before reaching the edit
                    // handler.
                    val jsData = Gson().fromJson(data, OptometryJsData::class.java)
                    scope.launch { onEditOptometryClicked(jsData.convertToOptometryProfessionalData()) }
                }

                @JavascriptInterface
                override fun onShowGdp(id: String) {
                    scope.launch { onGdpClicked(id) }
                }
            })
    }
}
