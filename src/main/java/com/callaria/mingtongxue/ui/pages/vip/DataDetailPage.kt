/*
 * Builds a screen that shows a data web page for a child, with a top bar for switching between
 * children. DataDetailPage passes the incoming JsData's child and page URL to DataDetailViewModel,
 * then draws DataBackTopBar above an ArticleWebView whose URL it reads from the view model.
 * Picking a child in the top bar's menu calls viewModel.selectChild. Buttons in the web page call
 * the JsInterFace methods, which store the current child in App.selectedChild and then call the
 * navigation callbacks, or show a toast when no child is selected.
 */
package com.callaria.mingtongxue.ui.pages.vip

import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.DropdownMenu
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.data.Child
import com.callaria.mingtongxue.data.ChildMember
import com.callaria.mingtongxue.data.JsData
import com.callaria.mingtongxue.data.Member
import com.callaria.mingtongxue.ui.pages.account.JsInterFace
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.ArticleWebView
import com.callaria.mingtongxue.ui.views.AvatarViewNoClick
import com.callaria.mingtongxue.ui.views.toSmallPicUrl
import com.callaria.mingtongxue.utils.LogUtil
import com.callaria.mingtongxue.utils.clickNoRipple
import com.callaria.mingtongxue.utils.showToast
import com.callaria.mingtongxue.viewmodel.homeSchool.DataDetailViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Top bar with a back icon, a centred title and, only when children is non-empty, a stack of child
 * avatars that opens a menu for choosing a child; the chosen child reaches the caller through
 * onChildChanged.
 */
@Composable
fun DataBackTopBar(
    title: String,
    children: List<Child>,
    modifier: Modifier = Modifier,
    backgroundColor: Color = MingTheme.colors.backgroundLight,
    onBackClick: () -> Unit,
    onChildChanged: (Child) -> Unit
) {
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = RectangleShape,
        elevation = 1.dp
    ) {
        // Tied to this composition, so a coroutine launched from the menu is cancelled if the bar
        // leaves the composition before it finishes.
        val scope = rememberCoroutineScope()
        // statusBarsPadding comes before height and background, so the 44 dp bar sits below the
        // status bar inset and only that 44 dp area gets backgroundColor; the inset area shows the
        // Surface behind it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .statusBarsPadding()
                .height(44.dp)
                .background(backgroundColor)
                .padding(horizontal = 12.dp)
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_back),
                contentDescription = "返回",
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .clickNoRipple { onBackClick() },
                tint = MingTheme.colors.textTopBar
            )
            Text(
                modifier = Modifier.align(Alignment.Center),
                text = title,
                color = MingTheme.colors.textTopBar,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis
            )
            // With no children, the avatars, the menu and its expanded state are never composed.
            if (children.isEmpty()) return@Box
            var expanded by remember { mutableStateOf(false) }
            // The whole avatar stack is one tap target that opens the menu; the menu is anchored
            // to this box.
            Box(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .clickNoRipple { expanded = true },
                contentAlignment = Alignment.CenterEnd
            ) {
                // Later avatars are drawn over earlier ones. With integer maths evaluated left to
                // right, three children get end paddings of 0, 6 and 18 dp, and two children get 0
                // and 12 dp; a single child gets 0 dp, which also avoids dividing by zero.
                children.forEachIndexed { index, child ->
                    val avatarUrl = child.avatar?.toSmallPicUrl(80)
                    // Each avatar sits further from the end so they appear stacked
                    val padding = if(children.size > 1) (index * 12 / 2 * (index + 1) / (children.size - 1)).dp else 0.dp
                    AsyncImage(
                        model = avatarUrl,
                        contentDescription = "头像",
                        modifier = Modifier
                            .padding(end = padding)
                            .size(24.dp)
                            .clip(CircleShape)
                            .border(1.dp, MingTheme.colors.dividerDark, CircleShape),
                        contentScale = ContentScale.Crop
                    )
                }
                // Opens 8 dp below the avatar stack and closes on an outside tap or after a pick.
                DropdownMenu(
                    expanded = expanded,
                    onDismissRequest = { expanded = false },
                    modifier = Modifier.align(Alignment.CenterEnd),
                    offset = DpOffset(x = 0.dp, y = 8.dp)
                ) {
                    children.forEachIndexed { index, child ->
                        val name = child.name
                        // An entry is highlighted when its id equals the first child's id, so the
                        // first entry in the list is always the highlighted one, as is any other
                        // entry that shares that id.
                        val active = child.id == children.first().id
                        val mainColor = if (active) {
                            MingTheme.colors.background
                        } else {
                            MingTheme.colors.backgroundLight
                        }
                        val textColor = if (active) {
                            MingTheme.colors.primary
                        } else {
                            MingTheme.colors.textSecondary
                        }
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 8.dp)
                                .background(mainColor, shape = MaterialTheme.shapes.medium)
                                .clickNoRipple {
                                    // The menu is told to close first, and the callback runs about
                                    // 200 ms later in the bar's scope, so the close happens before
                                    // the caller reacts to the new child.
                                    expanded = false
                                    scope.launch {
                                        delay(200)
                                        onChildChanged(child)
                                    }
                                }
                                .padding(8.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            AvatarViewNoClick(child.avatar, 32.dp)
                            Spacer(modifier = Modifier.width(8.dp))
                            Text(text = name, color = textColor, fontSize = 16.sp)
                        }
                        // Adds spacing only between entries, not after the last one.
                        if (index < children.lastIndex) {
                            Spacer(modifier = Modifier.height(4.dp))
                        }
                    }
                }
            }
        }
    }
}

        /**
         * Keeps the view model's child and page in step with typeChild, then shows the top bar
         * and, once a page URL is set, the web page with its JavaScript bridge.
         */
        @Composable
        fun DataDetailPage(
            typeChild: JsData,
            viewModel: DataDetailViewModel = viewModel(),
            onAddOptometryClicked: () -> Unit,
            onGdpClicked: (String) -> Unit,
            onOptometryMoreClicked: () -> Unit,
            onBackClick: () -> Unit
        ) {
            // Runs on first composition and again whenever typeChild changes, setting the child
            // before the page.
            LaunchedEffect(typeChild) {
                viewModel.selectChild(typeChild.child)
                viewModel.selectPage(typeChild.pageUrl)
            }
            val scope = rememberCoroutineScope()
            val title = typeChild.pageName
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MingTheme.colors.background),
                verticalArrangement = Arrangement.Top
            ) {
                // A child picked in the bar only changes the selected child; the page stays the
                // same.
                DataBackTopBar(title = title, viewModel.children, onBackClick = {
                    onBackClick()
                }) { child ->
                    viewModel.selectChild(child)
                }
                val context = LocalContext.current
                // The WebView is created once per composition and reused when the URL changes,
                // rather than being rebuilt on each recomposition.
                val webView = remember { WebView(context) }
                // Until the view model holds a non-blank page URL, nothing is shown below the top
                // bar.
                if (viewModel.pageUrl.isNotBlank()) {
                    val url = viewModel.currentUrl
                    LogUtil.d("MingRepository", url)
                    ArticleWebView(
                        url = url,
                        webView = webView,
                        modifier = Modifier.weight(1f),
                        jsInterface = object : JsInterFace {
                            @JavascriptInterface
                            override fun onAdd() {
                                LogUtil.d("MingRepository", "onJsAdd")
                                LogUtil.d("MingRepository", "onJsAdd in scope")
                                scope.launch {
                                    // With no child selected, the shared selection is cleared and
                                    // a toast is shown instead of navigating.
                                    if (viewModel.currentChild == null) {
                                        App.selectedChild = null
                                        showToast("您还没有添加孩子，无法录入数据")
                                    } else {
                                        // The shared selection is set before the callback runs,
                                        // wrapping the current child with an empty Member and an
                                        // empty list.
                                        App.selectedChild = ChildMember(
                                            viewModel.currentChild!!, Member(), emptyList()
                                        )
                                        onAddOptometryClicked()
                                    }
                                }
                            }

                            @JavascriptInterface
                            override fun onMore() {
                                LogUtil.d("MingRepository", "onJsMore")
                                LogUtil.d("MingRepository", "onJsMore in scope")
                                scope.launch {
                                    // Same guard and wrapping as onAdd, but it leads to
                                    // onOptometryMoreClicked and shows a different message when
                                    // there is no child.
                                    if (viewModel.currentChild == null) {
                                        App.selectedChild = null
                                        showToast("没有更多示例数据了")
                                    } else {
                                        App.selectedChild = ChildMember(
                                            viewModel.currentChild!!, Member(), emptyList()
                                        )
                                        onOptometryMoreClicked()
                                    }
                                }
                            }

                            @JavascriptInterface
                            override fun onShowGdp(id: String) {
                                val gdpId = id
                                LogUtil.d("MingRepository", "onJsShowGdp $gdpId")
                                scope.launch {
                                    LogUtil.d("MingRepository", "onJsShowGdp in scope")
                                    // Also rejects a blank id from the page, so onGdpClicked only
                                    // ever gets a non-blank id along with a stored child.
                                    if (viewModel.currentChild == null || gdpId.isBlank()) {
                                        App.selectedChild = null
                                        showToast("没有更多示例数据了")
                                    } else {
                                        App.selectedChild = ChildMember(
                                            viewModel.currentChild!!, Member(), emptyList()
                                        )
                                        onGdpClicked(gdpId)
                                    }
                                }
                            }
                        }
                    )
                }
            }
        }
