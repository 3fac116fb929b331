/*
 * Shows another user's profile page: a top bar with a back arrow, their avatar, name and follow
 * button, a row of counts, and a list of their posts that loads more as it scrolls. UserHomePage
 * asks the UserInfoViewModel for the profile and first page of posts, then renders what the view
 * model holds rather than the user it was given. The view model is passed down to every section,
 * which reads its posts, loading flag and full-screen image fields and sends it avatar, follow and
 * load-more events.
 */
package com.callaria.mingtongxue.ui.pages.home

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.data.BaseUser
import com.callaria.mingtongxue.data.PostDetail
import com.callaria.mingtongxue.ui.pages.mine.Item1
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.FullScreenImages
import com.callaria.mingtongxue.ui.views.toSmallPicUrl
import com.callaria.mingtongxue.utils.clickNoRipple
import com.callaria.mingtongxue.viewmodel.UserInfoViewModel

@Composable
fun UserHomePage(user: BaseUser, viewModel: UserInfoViewModel = viewModel(), onGoPostDetailClicked: (PostDetail, Int) -> Unit, onBackClicked: () -> Unit) {
    // Keyed on user, so the profile fetch and post refresh run again only when a different user is
    // passed; getUserInfo is called before refresh inside the same effect.
    LaunchedEffect(user) {
        viewModel.getUserInfo(user)
        viewModel.refresh()//请求帖子列表
    }
    Box(Modifier.fillMaxSize().background(MingTheme.colors.background)) {
        AsyncImage(
            model = R.drawable.pic_eclipse_green,
            contentDescription = "背景",
            modifier = Modifier.fillMaxWidth().align(Alignment.TopEnd)
        )
        // Passes viewModel.userInfo, not the user argument, so the header shows only what the view
        // model has loaded and is null-safe until then.
        ContentView(viewModel.userInfo, viewModel, onGoPostDetailClicked, onBackClicked)
    }
    // The full-screen viewer exists only while currentImgUrl is non-null and is always given a
    // one-element list built from that URL.
    viewModel.currentImgUrl?.let {
        FullScreenImages(
            imgUrls = listOf(it),
            currentImgUrl = it,
            isShowImageFullScreen = viewModel.isShowImageFullScreen
        ) {
            viewModel.setShowImageFullScreen(false)
        }
    }
    // 全屏看图时，返回键先关闭大图
    BackHandler(enabled = viewModel.isShowImageFullScreen) {
        viewModel.setShowImageFullScreen(false)
    }
}

@Composable
private fun ContentView(
    user: BaseUser?, model: UserInfoViewModel,
    onGoPostDetailClicked: (PostDetail, Int) -> Unit,
    onBackClicked: () -> Unit
) {
    // The top bar, user row and spacer keep their natural height, and the weighted inner column
    // takes whatever height is left for the list.
    Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top) {
        SimpleBackTopBar("TA的资料", onBackClicked)
        UserView(user, model)
        Spacer(Modifier.height(24.dp))
        // The same rounded shape is used for the background and the clip, so list content
        // scrolling under the top corners is cut to match the painted background.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .background(
                    MingTheme.colors.background,
                    RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)
                )
                .clip(shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp))
        ) {
            MyList(user, model, onGoPostDetailClicked)
        }
    }
}

@Composable
private fun MyList(user: BaseUser?, model: UserInfoViewModel, onGoPostDetailClicked: (PostDetail, Int) -> Unit) {
    // The value returned by isLoading() is remembered on first composition and read through .value
    // when the bottom is reached.
    val isMoreLoading = remember { model.isLoading() }
    val posts = model.posts
    val listState = rememberLazyListState()
    // 监听滚动状态
    val isScrolledToBottom by remember {
        // Example: with 12 list items, a last visible index of 10 gives 12 - 10 = 2, which counts
        // as the bottom. The count includes the MyView header item, so with no posts there are 2
        // items and index 1 already qualifies.
        derivedStateOf {
            val lastVisibleItem = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index
            val totalItems = listState.layoutInfo.totalItemsCount
            lastVisibleItem != null && (totalItems - lastVisibleItem) <= 2
        }
    }
    // 当滑动到底部时加载更多
    LaunchedEffect(isScrolledToBottom) {
        if (isScrolledToBottom && !isMoreLoading.value) {
            model.loadMore()
        }
    }
    LazyColumn(
        state = listState,
    ) {
        // The counts row is the first list item, so it scrolls away with the posts.
        item {
            MyView(user)
        }
        // Exactly one of these branches runs, so the list always has at least two items: the
        // header plus either the posts or the empty view.
        if (posts.isNotEmpty()) {
            itemsIndexed(posts) { index, post ->
                PostItem(post, index, onGoPostDetailClicked, model)
            }
        } else {
            item {
                EmptyPosts(posts) //列表为空时显示空提示
            }
        }
    }
}

@Composable
private fun UserView(user: BaseUser?, model: UserInfoViewModel) {
    // The 60dp row height, together with fillMaxHeight and aspectRatio(1f), makes the avatar a
    // 60dp by 60dp circle.
    Row(
        modifier = Modifier
            .padding(horizontal = 12.dp)
            .height(60.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 头像
        AsyncImage(
            model = user?.avatar?.toSmallPicUrl(160),
            contentDescription = "我的头像",
            modifier = Modifier
                .fillMaxHeight()
                .aspectRatio(1f)
                .clip(CircleShape)
                .border(2.dp, MingTheme.colors.backgroundLight, CircleShape)
                .clickNoRipple { onAvatarClick(model, user) },
            contentScale = ContentScale.Crop
        )

        // 用户名和账号
        Column(
            modifier = Modifier
                .padding(start = 12.dp)
                .weight(1f),
            verticalArrangement = Arrangement.Top
        ) {
            user?.nickname?.let {
                Text(
                    text = it,
                    color = MingTheme.colors.textPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
            }
            // This line is always shown, even when the nickname above is absent.
            Text(
                text = "账号: ${user?.mosaicPhone}",
                modifier = Modifier.padding(top = 4.dp),
                color = MingTheme.colors.textTertiary,
                fontSize = 14.sp
            )
        }
        // The follow button is hidden while no user is loaded and for official users. Its
        // background, label and text color all switch together on isFollowed.
        if (user != null && !user.isOfficialUser) {
            Box(
                modifier = Modifier
                    .background(
                        if (user.isFollowed) MingTheme.colors.dividerDark else MingTheme.colors.button,
                        CircleShape
                    )
                    .padding(horizontal = 12.dp, vertical = 4.dp)
                    .clickNoRipple {
                        onFollowClick(model, user)
                    },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = if (user.isFollowed) "已关注" else "关注",
                    color = if (user.isFollowed) MingTheme.colors.textTertiary else MingTheme.colors.onButton,
                    fontSize = 14.sp
                )
            }
        }
    }
}

/**
 * Each count falls back to 0 while the user is null, and each item's click lambda is empty.
 */
@Composable
private fun MyView(user: BaseUser?) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(MingTheme.colors.backgroundLight, MaterialTheme.shapes.large)
            .padding(12.dp),
        horizontalArrangement = Arrangement.Start
    ) {
        // 收藏
        Item1(
            count = user?.collectionCount ?: 0,
            title = "TA的收藏",
            modifier = Modifier.weight(1f),
        ) { }
        Item1(
            count = user?.followsCount ?: 0,
            title = "TA的关注",
            modifier = Modifier.weight(1f),
        ) { }
        // 粉丝
        Item1(
            count = user?.fansCount ?: 0,
            title = "TA的粉丝",
            modifier = Modifier.weight(1f)
        ) { }
    }
}

@Composable
private fun SimpleBackTopBar(title: String, onBackClick: () -> Unit) {
    // statusBarsPadding comes before height, so the 44dp bar sits below the status bar instead of
    // sharing its space.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .statusBarsPadding()
            .padding(horizontal = 12.dp)
            .height(44.dp),
    ) {
        // The title is centered in the whole box rather than in the space after the icon, so its
        // position does not depend on the icon's width.
        Text(
            modifier = Modifier.align(Alignment.Center),
            text = title,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
        Icon(
            painter = painterResource(R.drawable.ic_back),
            contentDescription = "返回",
            modifier = Modifier
                .align(Alignment.CenterStart)
                .clickNoRipple { onBackClick() }
        )
    }
}
