/*
 * Shows either the users being followed or the followers, depending on FriendType, as a list with
 * pull-to-refresh and more loading near the end. FollowsFansPage gets a per-type source from the
 * view model and observes its friends LiveData. It refreshes once on entry and asks for more rows
 * when the last visible row reaches the final two. Each row is a FollowsFansItem: taps on the card
 * or avatar go to onClick, and taps on the follow-back button go to onFollowClick, which the page
 * forwards to followOrUnfollowUser.
 */
package com.callaria.mingtongxue.ui.pages.mine

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.*
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.callaria.mingtongxue.data.BaseUser
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.AvatarView
import com.callaria.mingtongxue.ui.views.EmptyContent
import com.callaria.mingtongxue.ui.views.SimpleBackTopBar
import com.callaria.mingtongxue.ui.views.WithEmptyContent
import com.callaria.mingtongxue.utils.clickNoRipple
import com.callaria.mingtongxue.viewmodel.FollowsFansViewModel
import com.callaria.mingtongxue.viewmodel.live.FriendType

/**
 * Draws one user card with an avatar, a nickname and a badge on the right. When isFollowed is
 * true, the badge reads mutual or followed based on isFollowMe and does nothing when tapped.
 * Otherwise it is a follow-back button that calls onFollowClick.
 */
@Composable
private fun FollowsFansItem(
    avatarUrl: Any?,
    nickname: String,
    isFollowed: Boolean,
    isFollowMe: Boolean,
    modifier: Modifier = Modifier,
    cardShape: Shape = MaterialTheme.shapes.medium,
    onClick: () -> Unit,
    onFollowClick: () -> Unit,
) {
    // The padding before the background becomes the gap outside the card, and the 12.dp padding
    // after the click handler insets the content inside it, so tapping that inner margin still
    // counts as a card tap.
    Row(
        modifier = modifier
            .padding(horizontal = 12.dp)
            .padding(bottom = 12.dp)
            .background(MingTheme.colors.backgroundLight, cardShape)
            .clickNoRipple {
                onClick()
            }
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Tapping the avatar does the same as tapping the card.
        AvatarView(avatarUrl = avatarUrl) {
            onClick()
        }
        Text(
            text = nickname,
            modifier = Modifier.padding(start = 12.dp),
            color = MingTheme.colors.textPrimary,
            fontSize = 16.sp,
        )
        // The weighted spacer takes the leftover width, which pushes the badge to the right edge.
        Spacer(modifier = Modifier.weight(1f))
        if (isFollowed) {
            Box(
                modifier = modifier
                    .sizeIn(minWidth = 66.dp)
                    .background(MingTheme.colors.background, MaterialTheme.shapes.small)
                    .padding(vertical = 2.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = if (isFollowMe) "互相关注" else { "已关注" },
                    color = MingTheme.colors.textTertiary,
                    fontSize = 14.sp,
                )
            }
        } else {
            // This is the only branch with a click handler, so a user who is already followed
            // cannot be unfollowed from this row.
            Box(
                modifier = modifier
                    .sizeIn(minWidth = 66.dp)
                    .clickNoRipple {
                        onFollowClick()
                    }
                    .background(MingTheme.colors.button, MaterialTheme.shapes.small)
                    .padding(vertical = 2.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "回关",
                    color = MingTheme.colors.onButton,
                    fontSize = 14.sp,
                )
            }
        }
    }
}

@Composable
fun FollowsFansPage(
    type: FriendType,
    viewModel: FollowsFansViewModel = viewModel(),
    onUserClicked: (u: BaseUser) -> Unit,
    onBackClicked: () -> Unit,
) {
    // Every piece of list, refresh and paging state below comes from this one source chosen by
    // type.
    val friendLive = viewModel.getFriendLive(type)
    // Until the LiveData emits, the list is empty and the empty placeholder is shown.
    val friends by friendLive.friends.observeAsState(initial = emptyList())

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MingTheme.colors.background),
        verticalArrangement = Arrangement.Top
    ) {
        SimpleBackTopBar(
            title = if (type is FriendType.Follows) "我的关注" else "我的粉丝",
            onBackClick = { onBackClicked() }
        )

        // The remembered object is read through delegation, so recomposition follows changes to
        // the refreshing and loading flags.
        val isFriendsRefreshing by remember { friendLive.isFriendsRefreshing }
        val isMoreLoading by remember { friendLive.isFriendsLoading }
        val listState = rememberLazyListState()

        // True once the last visible item is within the final two items of the list
        val isScrolledToBottom by remember {
            // This recomputes from layout info but only signals when the boolean flips. Example:
            // with 20 items, a last visible index of 18 gives 18 >= 18, which is true. With no
            // visible items it is false.
            derivedStateOf {
                listState.layoutInfo.visibleItemsInfo.lastOrNull()?.let { lastVisibleItem ->
                    lastVisibleItem.index >= listState.layoutInfo.totalItemsCount - 2
                } ?: false
            }
        }

        // The Unit key makes the initial refresh run once, when the page enters composition.
        LaunchedEffect(Unit) {
            friendLive.refreshFriends()
        }

        LaunchedEffect(isScrolledToBottom) {
            // This runs on every flip of the flag but loads only on a flip to true. If the flag is
            // still true after a load, nothing more happens until it goes false and true again. A
            // flip that happens while a load is running is skipped.
            if (isScrolledToBottom && !isMoreLoading) {
                friendLive.loadMoreFriends()
            }
        }

        // The state is rebuilt with the current refreshing flag on each recomposition, which keeps
        // the spinner in step with the source.
        SwipeRefresh(
            state = rememberSwipeRefreshState(isRefreshing = isFriendsRefreshing),
            onRefresh = { friendLive.refreshFriends() }
        ) {
            WithEmptyContent(isEmpty = friends.isEmpty(), content = EmptyContent.EmptyFriend) {
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize(),
                    state = listState
                ) {
                    itemsIndexed(friends) { index, user ->
                        if (index == 0) {
                            Spacer(modifier = Modifier.height(12.dp))
                        }
                        FollowsFansItem(
                            avatarUrl = user.avatar,
                            nickname = user.nickname,
                            isFollowed = user.isFollowed,
                            isFollowMe = user.isFollowMe,
                            onClick = { onUserClicked(user) },
                            onFollowClick = {
                                viewModel.followOrUnfollowUser(user)
                            }
                        )
                    }
                }
            }
        }
    }
}
