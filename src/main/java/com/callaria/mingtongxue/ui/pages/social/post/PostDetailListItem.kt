/*
 * Renders the post itself as one lazy list item by unpacking PostDetail and its author into
 * PostDetailItem's flat parameters. Each click is wired to its matching action. Author clicks go
 * to the caller's user-home callback, and following the author goes to the view model. Image taps
 * open the big-picture view. Delete opens the delete-post bar in the given bottom sheet, using the
 * supplied coroutine scope.
 */
package com.callaria.mingtongxue.ui.pages.social.post

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable

import com.callaria.mingtongxue.data.Owner
import com.callaria.mingtongxue.data.PostDetail
import com.callaria.mingtongxue.ui.pages.homeSchool.openBigPic
import com.callaria.mingtongxue.viewmodel.PostDetailViewModel

import kotlinx.coroutines.CoroutineScope

@ExperimentalMaterialApi
@Composable
fun LazyItemScope.PostDetailListItem(
    detail: PostDetail,
    onGoUserHomeClicked: (Owner?) -> Unit,
    viewModel: PostDetailViewModel,
    scope: CoroutineScope,
    modalBottomSheetState: ModalBottomSheetState
) {
    PostDetailItem(
        title = detail.title,
        content = detail.content,
        nickname = detail.author.nickname,
        avatar = detail.author.avatar,
        ctime = detail.ctime,
        followed = detail.author.isFollowed,
        me = detail.author.isMe,
        images = detail.imgUrls,
        onGoUserHomeClicked = { onGoUserHomeClicked(detail.author) },
        onFollowUserClicked = { viewModel.followUser(detail.author) },
        bigPicClick = { openBigPic(viewModel, it) },
        deletePostClick = { openDeletePostBar(viewModel, scope, modalBottomSheetState) }
    )
}
