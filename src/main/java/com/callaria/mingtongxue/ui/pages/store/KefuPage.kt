/*
 * Shows a web page full screen in a Compose column, backed by one Android WebView. KefuPage
 * creates that WebView once and passes it to StoreWebView, which loads the url through
 * Accompanist's WebView with an extra Referer header. The view client hands weixin, alipay and tel
 * links to other apps through ACTION_VIEW. The chrome client answers page file inputs with the
 * system photo picker, and onCreated sets the WebView settings, an optional JavaScript bridge and
 * back-key handling. The pending picker callback is state shared by onShowFileChooser and the
 * launcher result.
 */
package com.callaria.mingtongxue.ui.pages.store

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import android.view.KeyEvent
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

import com.google.accompanist.web.AccompanistWebChromeClient
import com.google.accompanist.web.AccompanistWebViewClient
import com.google.accompanist.web.rememberWebViewNavigator
import com.google.accompanist.web.rememberWebViewState
import com.google.accompanist.web.WebView as AccompanistWebView

import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.ui.pages.account.JsInterFace
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.utils.UmengPage

@Composable
fun KefuPage(url: String, onBackClicked: ()->Unit) {
    // LaunchedEffect keyed on Unit runs once, when the page enters composition, so dark system bar
    // content is set on entry and not again on recomposition.
    LaunchedEffect(Unit) {
        App.activity?.systemUiController?.systemBarsDarkContentEnabled = true
    }
    UmengPage("名品客服页")
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MingTheme.colors.background)
            .statusBarsPadding() // 状态栏保护
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start, // 所有子项左对齐
    ) {
        val context = LocalContext.current
        // remember keeps one WebView across recompositions, so the factory given to StoreWebView
        // keeps returning the same instance.
        val webView = remember { mutableStateOf(WebView(context)) }

        StoreWebView(
            url = url,
            webView = webView.value,
            modifier = Modifier
                .fillMaxSize()
                .imePadding(),
            onBackClicked = onBackClicked
        )
    }
}


@SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
@Composable
fun StoreWebView(
    url: String,
    webView: WebView,
    modifier: Modifier = Modifier,
    captureBackPresses: Boolean = true,
    jsInterface: JsInterFace? = null,
    onLoadFinish: () -> Unit = {},
    onBackClicked: () -> Unit = {},
) {
    // 带 Referer 请求头加载 url
    val _url = rememberWebViewState(
        url,
        additionalHttpHeaders = mapOf("Referer" to "https://shop.store.example")
    )

    //设置WebViewClient,控制在当前Webview中加载Url
    val webClient = remember {
        // remember has no keys, so this client is built once and keeps the onLoadFinish lambda
        // from the first composition.
        object : AccompanistWebViewClient() {
            //界面即将开始加载
            override fun onPageStarted(view: WebView?, s: String?, bitmap: Bitmap?) {
                super.onPageStarted(view, s, bitmap)
                Log.d("AccompanistWebView", "Page started loading for $s")
            }

            //界面加载完成后被调用
            override fun onPageFinished(view: WebView?, s: String?) {
                super.onPageFinished(view, s)
                Log.d("AccompanistWebView", "Page finished loading")
                // Fires once for each finished page load, including later navigations inside the
                // WebView, not only the first url.
                onLoadFinish()
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                val url = request?.url?.toString()
                Log.d("AccompanistWebView", "Page over loading")

                // 让微信/支付宝支付跳转独立的app
                if (url != null && (url.startsWith("weixin://") || url.startsWith("alipay://") || url.startsWith("tel:"))) {
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW //Action 设置为 ACTION_VIEW
                    intent.data = Uri.parse(url) //设置其 URI 为转换后的地址
                    try {
                        // If App.activity is null, no intent starts but true is still returned, so
                        // the link is consumed without effect.
                        App.activity?.startActivity(intent) //启动新的 Intent
                    } catch (e: ActivityNotFoundException) {
                        // Catching the exception keeps a missing handler app from crashing the
                        // page. The URL still counts as handled.
                        Log.w("AccompanistWebView", "No app can handle $url", e)
                    }
                    return true
                }
                return false
            }
        }
    }

    // Holds the page's file chooser callback from onShowFileChooser until the picker returns.
    val filePathCallback = remember { mutableStateOf<ValueCallback<Array<Uri>>?>(null) }

    // 启动媒体选择器 (Photo Picker)
    val galleryLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.PickMultipleVisualMedia()
    ) { uris ->
        // 选完之后，把结果填回给 WebView
        filePathCallback.value?.onReceiveValue(uris.toTypedArray())
        // The page has received the uris by now. A cancelled picker gives an empty list, which
        // reaches the page as an empty array.
        filePathCallback.value = null // 清空，防止重复调用
    }

    // 设置 ChromeClient 来记录进度和处理文件上传
    val webChromeClient = remember {
        // Also built once. It captures the galleryLauncher and filePathCallback from the first
        // composition.
        object : AccompanistWebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                Log.d("AccompanistWebView", "Progress: $newProgress")
            }

            // 处理文件选择器请求 (实现上传入口)
            override fun onShowFileChooser(
                webView: WebView?,
                callback: ValueCallback<Array<Uri>>?,
                fileChooserParams: WebChromeClient.FileChooserParams?
            ): Boolean {
                // 保存 HTML 传过来的回调
                filePathCallback.value = callback

                // 打开手机的媒体选择器
                galleryLauncher.launch(
                    PickVisualMediaRequest()
                )
                // Returning true tells the WebView that the app will complete the callback.
                // fileChooserParams is not read, so the default request lets the user pick images
                // and videos, possibly several.
                return true
            }
        }
    }

    // The factory supplies the remembered WebView instead of a new one. onCreated then configures
    // that instance before the first load.
    AccompanistWebView(
        state = _url,
        modifier = modifier,
        captureBackPresses = captureBackPresses,
        navigator = rememberWebViewNavigator(),
        onCreated = { webView ->
            Log.d("AccompanistWebView", "onCreate")
            webView.settings.javaScriptEnabled = true

            //将图片调整到适合WebView的大小
            webView.settings.useWideViewPort = true

            //缩放至屏幕的大小，一般配合WebSettings.setUseWideViewPort(true);使用
            webView.settings.loadWithOverviewMode = true

            webView.settings.setSupportZoom(false) // 禁用缩放手势
            webView.settings.builtInZoomControls = false // 不显示内置缩放控件
            webView.settings.displayZoomControls = true

            webView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
            webView.settings.allowFileAccess = true //是否允许访问文件
            webView.settings.allowContentAccess = true //是否允许访问内容URL
            webView.settings.allowUniversalAccessFromFileURLs = false // 不允许文件协议脚本访问其他资源
            webView.settings.allowFileAccessFromFileURLs = false // 不允许文件协议之间的访问
            webView.settings.javaScriptCanOpenWindowsAutomatically = true
            webView.settings.loadsImagesAutomatically = true
            webView.settings.defaultTextEncodingName = "utf-8"
            webView.settings.domStorageEnabled = true

            webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE // 不使用缓存

            webView.settings.mixedContentMode = -1

            // 注入 js 与 native 交互的对象
            if (jsInterface != null) {
                // This exposes the jsInterface's annotated methods to page scripts under the
                // global name mobilePipe. KefuPage passes no interface, so it is only added for
                // other callers.
                webView.addJavascriptInterface(jsInterface, "mobilePipe")
            }

            webView.setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    // Only ACTION_UP of the back key is acted on. WebView history is unwound
                    // first, and onBackClicked runs only when no earlier page remains.
                    if (webView.canGoBack()) {
                        webView.goBack()
                    } else {
                        onBackClicked()
                    }
                    // This consumes the back key's up event, so the system does not also handle
                    // it.
                    true
                } else {
                    // Other keys and the back key's down event fall through to default handling.
                    false
                }

            }
        },
        onDispose = {},
        client = webClient,
        chromeClient = webChromeClient,
        factory = {
            webView
        }
    )
}
