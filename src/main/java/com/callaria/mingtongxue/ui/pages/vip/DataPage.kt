/*
 * Builds a screen with a header for picking a child and, below it, a web view that loads the view
 * model's current URL. The header shows an add-child prompt when the model has no children.
 * Otherwise it shows a horizontal row of child chips with an add button at the end. Tapping a chip
 * calls selectChild and scrolls the row so the chip stays in view. The web view is created once
 * and kept across recompositions, and its JavaScript bridge wraps page navigation requests, with
 * the current child, into JsData for onGoDetailClicked.
 */
package com.callaria.mingtongxue.ui.pages.vip

import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.data.JsData
import com.callaria.mingtongxue.ui.pages.account.JsInterFace
import com.callaria.mingtongxue.ui.pages.child.ChildItem2
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.ArticleWebView
import com.callaria.mingtongxue.utils.LogUtil
import com.callaria.mingtongxue.utils.clickNoRipple
import com.callaria.mingtongxue.viewmodel.VipViewModel
import kotlinx.coroutines.launch

/**
 * The model defaults to the Hilt-scoped VipViewModel. onAddStudentClicked is fired both by the
 * empty-state prompt and by the trailing plus icon.
 */
@Composable
fun DataPage(
    model: VipViewModel = hiltViewModel(),
    onAddStudentClicked: () -> Unit,
    onGoDetailClicked: (JsData) -> Unit
) {
    val context = LocalContext.current
    // Click handlers and the JavaScript bridge are not coroutines, so this composition-bound scope
    // is what lets them call the suspend animateScrollToItem and hand work back to the
    // composition's dispatcher.
    val coroutineScope = rememberCoroutineScope()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .animateContentSize()
            .background(MingTheme.colors.background),
        verticalArrangement = Arrangement.Top
    ) {
        // The background comes before statusBarsPadding, so the primary color extends under the
        // status bar while the content starts below it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(MingTheme.colors.primary)
                .statusBarsPadding(),
            verticalArrangement = Arrangement.Top
        ) {
            Spacer(modifier = Modifier.height(12.dp))
            // This state is created before the branch, so the same scroll state is kept whether
            // the list is shown or the empty prompt is.
            val listState = rememberLazyListState()
            if (model.children.isEmpty()) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(50.dp)
                        .padding(horizontal = 12.dp, vertical = 4.dp)
                        .background(
                            MingTheme.colors.backgroundLight, MaterialTheme.shapes.medium
                        )
                        .clickNoRipple { onAddStudentClicked() },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "添加孩子即可解锁以下数据",
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        color = MingTheme.colors.primary,
                        modifier = Modifier
                            .weight(1f)
                            .padding(horizontal = 12.dp),
                    )
                    // The vertical 6dp and end 6dp padding sit outside the background, which
                    // insets the pill from the row. The inner 16dp gives the label side room
                    // inside the colored area.
                    Box(
                        modifier = Modifier
                            .fillMaxHeight()
                            .padding(horizontal = 0.dp, vertical = 6.dp)
                            .padding(end = 6.dp)
                            .background(
                                MingTheme.colors.button,
                                MaterialTheme.shapes.small
                            )
                            .padding(horizontal = 16.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = "添加孩子",
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                            color = MingTheme.colors.onButton,
                        )
                    }
                }
            } else {
                LazyRow(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 6.dp),
                    state = listState
                )
                {
                    // Highlighting compares the child's id with model.currentChild rather than
                    // using currentIndex, so the selected look follows whichever child the model
                    // holds.
                    itemsIndexed(model.children) { index, item ->
                        ChildItem2(
                            item.child.name,
                            item.child.avatar,
                            item.child.id == model.currentChild?.child?.id,
                        ) {
                            // currentIndex is read before selectChild, so this compares against
                            // the previous selection. Moving right, or tapping the same chip,
                            // scrolls the tapped chip to the first visible slot. For example,
                            // going from index 2 to index 4 scrolls to item 4.
                            if (model.currentIndex <= index) {
                                model.selectChild(index)
                                coroutineScope.launch {
                                    listState.animateScrollToItem(index)
                                }

                            } else {
                                model.selectChild(index)
                                // Keep the previous child visible when moving left
                                coroutineScope.launch {
                                    // When moving left, the row scrolls one item before the tapped
                                    // chip. For example, tapping index 3 scrolls to 2, and tapping
                                    // index 0 clamps to 0 so the target is never -1.
                                    listState.animateScrollToItem(if (index > 0) index - 1 else 0)
                                }
                            }
                        }
                    }
                    // This is a single item placed after all the child chips, so the add button
                    // always ends the row.
                    item {
                        Box(
                            modifier = Modifier
                                .padding(horizontal = 4.dp)
                                .padding(bottom = 4.dp)
                                .size(44.dp)
                                .clickNoRipple {
                                    onAddStudentClicked()
                                },
                            contentAlignment = Alignment.Center
                        ) {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_add_student),
                                contentDescription = "添加孩子",
                                tint = MingTheme.colors.backgroundLight,
                            )
                        }
                    }
                }
            }
        }
        Spacer(modifier = Modifier.height(12.dp))
        // Remembering the WebView keeps one instance for the life of this composition, so
        // recomposition or a URL change does not create a new view and lose its page state.
        val webView = remember { WebView(context) }
        // weight(1f, true) makes the web view fill whatever height is left below the header and
        // the spacer.
        ArticleWebView(
            url = model.currentUrl,
            webView = webView,
            modifier = Modifier
                .weight(1f, true),
            onJsInterFace = object : JsInterFace {
                // Without this annotation the method is not exposed to the page's JavaScript. The
                // WebView calls it on its bridge thread, not the main thread.
                @JavascriptInterface
                override fun onGoPage(pageUrl: String, pageName: String) {
                    LogUtil.d("MingRepository", "onJsGoPage: pageUrl=$pageUrl, pageName=$pageName")
                    // Launching in the composition scope moves the navigation callback off the
                    // bridge thread. currentChild is read when the coroutine runs, and the child
                    // is null if none is selected.
                    coroutineScope.launch {
                        onGoDetailClicked(JsData(model.currentChild?.child, pageUrl, pageName))
                    }
                }
            }
        )
    }

}
