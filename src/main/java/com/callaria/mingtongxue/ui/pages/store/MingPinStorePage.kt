/*
 * Shows the store screen: a top bar titled 明品 above a lazy list whose single item is a web view
 * that loads the bundled ShopMall page. The page calls back into the app through a JsInterFace
 * object with two methods. onBuy builds a goods-details mini program path. It then opens that path
 * through the WeChat API in App.iwxapi, or, when WeChat is not installed, passes it to
 * viewModel.selectProduct. gotoKefu forwards a URL to the onGoKefuClicked callback, and both
 * methods do their work on viewModel.viewModelScope.
 */
package com.callaria.mingtongxue.ui.pages.store

import android.webkit.JavascriptInterface
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.ui.pages.account.JsInterFace
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.ArticleWebView
import com.callaria.mingtongxue.viewmodel.MainViewModel
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import kotlinx.coroutines.launch

@Composable
fun MingPinStorePage(viewModel: MainViewModel, onGoKefuClicked: (String) -> Unit){
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(MingTheme.colors.background) ,
                    horizontalAlignment = Alignment.CenterHorizontally) {
                    // statusBarsPadding comes before height, so the bar is 44dp tall below the
                    // status bar inset instead of the inset taking up part of those 44dp.
                    Box(modifier = Modifier.fillMaxWidth().background(MingTheme.colors.backgroundLight)

                        .statusBarsPadding().align( Alignment.CenterHorizontally).height(44.dp)) {

                        Text(text = "明品",modifier = Modifier.align(Alignment.Center),
                            color = MingTheme.colors.textTopBar,
                            fontSize = 18.sp,
                            textAlign = TextAlign.Center)
                    }
                    LazyColumn() {

                        item {
                            var jsInterFace = object : JsInterFace {
                                // JavaScript can only call onBuy because of this annotation. The
                                // WebView calls it on its own bridge thread, not the UI thread, so
                                // the work is handed to viewModel.viewModelScope.
                                @JavascriptInterface
                                override fun onBuy(id: Int) {

                                    viewModel.viewModelScope.launch {
                                        // For id 42 this gives pages/goods_details/index?id=42,
                                        // and the same path is used for both the mini program
                                        // launch and the in-app fallback.
                                        var path = "pages/goods_details/index?id=${id}"
                                        // If App.iwxapi is null the whole block is skipped, so
                                        // neither the launch nor the selectProduct fallback runs.
                                        App.iwxapi?.apply {

                                            if(isWXAppInstalled){

                                                val req = WXLaunchMiniProgram.Req()

                                                req.userName = "gh_placeholder" // 填小程序原始id

                                                req.path = path               // 拉起小程序页面的可带参路径

                                                req.miniprogramType =  WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE // 可选打开 开发版，体验版和正式版

                                                sendReq(req)
                                            } else {
                                                viewModel.selectProduct(path)
                                            }

                                        }

                                    }
                                }

                                @JavascriptInterface
                                override fun gotoKefu(pageUrl: String) {
                                    // viewModelScope runs on the main dispatcher, so
                                    // onGoKefuClicked runs on the UI thread even though the bridge
                                    // calls gotoKefu on another thread.
                                    viewModel.viewModelScope.launch { onGoKefuClicked(pageUrl) }
                                }
                            }


                            // The WebView instance comes from viewModel.webView, and jsInterFace
                            // is passed in so the page at the ShopMall route can call onBuy and
                            // gotoKefu.
                            ArticleWebView(url = "file:///android_asset/dist/index.html#/ShopMall",viewModel.webView,Modifier.weight(1f),false,
                                jsInterFace)
                        }
                    }

                }
}
