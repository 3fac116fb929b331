package com.callaria.mingtongxue.ui.pages.home

import com.callaria.mingtongxue.data.PostDetail
import com.callaria.mingtongxue.ui.views.WithEmptyContent

// Shows the empty-state placeholder when the user has no posts.
internal class EmptyPostsContent(
    private val posts : List<PostDetail>,
) {
    @androidx.compose.runtime.Composable
    operator fun invoke(
        itemScope: androidx.compose.foundation.lazy.LazyItemScope,
    ) {
        // The content block is empty, so only the posts.isEmpty() flag decides what
        // WithEmptyContent shows.
        WithEmptyContent(
            empty = posts.isEmpty(),
            content = {}
        )
    }

}
