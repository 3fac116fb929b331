/*
 * Hosts a WebView that the caller keeps, through the accompanist wrapper. The page state comes
 * from url. A remembered client reports page loads and sends some link schemes to other apps.
 * onCreated sets up the view's settings, the script interface and the back-key handling. The
 * factory moves the caller's WebView into this composition, so its history and loaded page carry
 * over between visits. The callbacks are read through rememberUpdatedState, so the remembered
 * client and key listener always call the latest lambdas.
 */
package com.callaria.mingtongxue.ui.views

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.view.KeyEvent
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.ui.pages.account.JsInterFace
import com.google.accompanist.web.AccompanistWebChromeClient
import com.google.accompanist.web.AccompanistWebViewClient
import com.google.accompanist.web.rememberWebViewState
import com.google.accompanist.web.WebView as AccompanistWebView

/**
 * Shows url in the given WebView. jsInterFace is exposed to page scripts as window.mobilePipe;
 * jsBridge may register further objects. Back steps back in the page history, then runs
 * onBackClicked.
 */
@SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
@Composable
fun ArticleWebView(
    url: String,
    webView: WebView,
    modifier: Modifier = Modifier,
    captureBackPresses: Boolean = true,
    jsInterFace: JsInterFace? = null,
    jsBridge: ((WebView) -> Unit)? = null,
    onPageFinished: () -> Unit = ArticleWebViewNoOp,
    onBackClicked: () -> Unit = ArticleWebViewNoOp,
) {
    val state = rememberWebViewState(url)
    // The client and the key listener are created once and capture these holders; reading .value
    // calls the callback from the latest composition rather than the one captured first.
    val pageFinished = rememberUpdatedState(onPageFinished)
    val backClicked = rememberUpdatedState(onBackClicked)

    // No keys, so the same client instance serves every recomposition.
    val webClient = remember {
        object : AccompanistWebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                // The wrapper's own handling runs first, and the caller's callback runs after it.
                super.onPageFinished(view, url)
                pageFinished.value()
            }

            /**
             * Returning true stops the WebView from loading the link; false lets it load in place.
             * If App.activity is null, a matching link starts no app but is still consumed.
             */
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                val link = request?.url?.toString()
                // Payment and phone links open their own apps.
                if (link != null && (link.startsWith("weixin://") || link.startsWith("alipay://") || link.startsWith("tel:"))) {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
                    App.activity?.startActivity(intent)
                    return true
                }
                return false
            }
        }
    }
    val chromeClient = remember { AccompanistWebChromeClient() }

    // onCreated runs on the view that factory returns, so the settings, the interface and the key
    // listener are applied again to the same kept WebView on each new composition.
    AccompanistWebView(
        state = state,
        modifier = modifier,
        captureBackPresses = captureBackPresses,
        onCreated = { view ->
            view.settings.javaScriptEnabled = true
            view.settings.useWideViewPort = true
            view.settings.loadWithOverviewMode = true
            view.settings.setSupportZoom(false)
            view.settings.builtInZoomControls = false
            view.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
            view.settings.allowFileAccess = true
            view.settings.allowContentAccess = true
            view.settings.javaScriptCanOpenWindowsAutomatically = true
            view.settings.loadsImagesAutomatically = true
            view.settings.defaultTextEncodingName = "utf-8"
            view.settings.domStorageEnabled = true
            view.settings.cacheMode = WebSettings.LOAD_NO_CACHE
            view.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            if (jsInterFace != null) {
                // The name matches AttendanceJsBridge.NAME, which is the object that page scripts
                // call.
                view.addJavascriptInterface(jsInterFace, "mobilePipe")
            }
            jsBridge?.invoke(view)
            view.setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    // Back acts on key up only. It steps back through the page history first, and
                    // only when there is no history left does it call the latest onBackClicked;
                    // returning true consumes the key.
                    if (view.canGoBack()) view.goBack() else backClicked.value()
                    true
                } else {
                    // Other keys and the back key's down event go on to the view's default
                    // handling.
                    false
                }
            }
        },
        client = webClient,
        chromeClient = chromeClient,
        // The kept WebView may still sit in the wrapper of its last visit; it moves to this one.
        factory = { (webView.parent as? ViewGroup)?.removeView(webView); webView }
    )
}
