/*
 * Captures the view model, coroutine scope and list state so goTopOrFirstComment can run as a
 * no-argument Function0. Each invoke passes the same three captured objects.
 */
package com.callaria.mingtongxue.ui.pages.social.post

import androidx.compose.foundation.lazy.LazyListState
import com.callaria.mingtongxue.viewmodel.PostDetailViewModel
import kotlinx.coroutines.CoroutineScope

internal class PostDetailGoTopOrFirstComment(
    private val viewModel: PostDetailViewModel,
    private val scope: CoroutineScope,
    private val listState: LazyListState,
) : Function0<Unit> {
    override fun invoke() {
        goTopOrFirstComment(viewModel, scope, listState)
    }
}
