/*
 * Shows a detail page for one data type: a top bar with the page name and the current child's
 * name, above a WebView that loads the view model's URL. When the page argument changes, the view
 * model is given its child and page URL. The loaded page calls back through a JavaScript
 * interface. The add, more and GDP callbacks each check for a current child. If there is one, they
 * store it on App wrapped in a ChildMember and fire the matching navigation lambda; if not, they
 * clear that selection and show a toast. The VIP callback navigates without any check.
 */
package com.callaria.mingtongxue.ui.pages.childData

import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.model.data.ChildMember
import com.callaria.mingtongxue.model.data.JsData
import com.callaria.mingtongxue.model.data.Member
import com.callaria.mingtongxue.ui.pages.account.JsInterFace
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.ArticleWebView
import com.callaria.mingtongxue.ui.views.DataBackTopBar2
import com.callaria.mingtongxue.utils.UmengPage
import com.callaria.mingtongxue.utils.showToast
import com.callaria.mingtongxue.viewmodel.homeSchool.DataDetailViewModel
import kotlinx.coroutines.launch

@Composable
fun DataDetailPage(
    typeChild: JsData,
    viewModel: DataDetailViewModel = hiltViewModel(),
    onAddOptometryClicked: () -> Unit,
    onGdpClicked: (String) -> Unit,
    onOptometryMoreClicked: () -> Unit,
    onGoVipClicked: () -> Unit,
    onBackClick: () -> Unit
) {
    // Keyed on Unit, so it runs once when the page enters composition and not on later
    // recompositions; it asks for dark status bar content.
    LaunchedEffect(Unit) {
        App.activity?.systemUiController?.statusBarDarkContentEnabled = true
    }
    // Reruns whenever a different typeChild arrives, pushing its child first and then its page URL
    // into the view model.
    LaunchedEffect(typeChild) {
        viewModel.selectChild(typeChild.child)
        viewModel.selectPage(typeChild.pageUrl)
    }
    val scope = rememberCoroutineScope()
    // Reports the screen under a name built from the page name plus a fixed suffix.
    UmengPage("${typeChild.pageName}页")

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MingTheme.colors.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        DataBackTopBar2(
            title = typeChild.pageName,
            secondTitle = viewModel.currentChild?.name,
            onBackClick = onBackClick
        )

        val context = LocalContext.current
        // Remembered so the same WebView survives recomposition instead of a new one being built
        // on each pass.
        val view = remember { WebView(context) }
        // While the view model's pageUrl is blank, only the top bar is drawn.
        if (viewModel.pageUrl.isNotBlank()) {
            ArticleWebView(
                url = viewModel.currentUrl,
                webView = view,
                modifier = Modifier.weight(1F),
                jsInterFace = object : JsInterFace {

                    @android.webkit.JavascriptInterface
                    override fun onAdd() {
                        // JavaScript interface methods are called off the main thread, so the work
                        // is launched in the composition's scope, which runs it on the main thread
                        // where toasts and navigation belong.
                        scope.launch {
                            if (viewModel.currentChild == null) {
                                App.selectedChild = null
                                "您还没有绑定孩子，无法录入数据".showToast()
                            } else {
                                // The non-null assertion holds because of the check just above;
                                // the child is paired with an empty Member and an empty list.
                                App.selectedChild = ChildMember(viewModel.currentChild!!, Member(), emptyList())
                                onAddOptometryClicked()
                            }
                        }
                    }

                    @android.webkit.JavascriptInterface
                    override fun onMore() {
                        scope.launch {
                            if (viewModel.currentChild == null) {
                                App.selectedChild = null
                                "没有更多示例数据了".showToast()
                            } else {
                                App.selectedChild = ChildMember(viewModel.currentChild!!, Member(), emptyList())
                                onOptometryMoreClicked()
                            }
                        }
                    }

                    @android.webkit.JavascriptInterface
                    override fun onShowGdp(id: String) {
                        scope.launch {
                            // A blank id is treated like a missing child and gets the same toast,
                            // so onGdpClicked never receives a blank id.
                            if (viewModel.currentChild == null || id.isBlank()) {
                                App.selectedChild = null
                                "没有更多示例数据了".showToast()
                            } else {
                                App.selectedChild = ChildMember(viewModel.currentChild!!, Member(), emptyList())
                                onGdpClicked(id)
                            }
                        }
                    }

                    @android.webkit.JavascriptInterface
                    override fun onGoVip() {
                        // Unlike the other callbacks, this one needs no current child before
                        // opening the VIP page.
                        scope.launch {
                            onGoVipClicked()
                        }
                    }
                }
            )
        }
    }
}
