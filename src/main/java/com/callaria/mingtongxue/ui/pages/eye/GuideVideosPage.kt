/*
 * Shows a page of guide videos under a back-button top bar, wrapped in a pull-to-refresh container
 * driven by the view model. The composable reads the view model's refreshing flag and video list.
 * An empty list shows a single empty item whose tap also refreshes. Otherwise a two-column
 * staggered grid shows one card per video, with a square cropped cover, a centred play icon and
 * the name. A card tap passes that video to the caller's callback, but taps within 500 ms of the
 * card's last accepted tap are dropped.
 */
package com.callaria.mingtongxue.ui.pages.eye

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.itemsIndexed
import androidx.compose.foundation.lazy.staggeredgrid.rememberLazyStaggeredGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.model.data.EyeExercise
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.EmptyItem
import com.callaria.mingtongxue.ui.views.MingText
import com.callaria.mingtongxue.ui.views.PullRefresh
import com.callaria.mingtongxue.ui.views.PureBackTopBar
import com.callaria.mingtongxue.utils.UmengPage
import com.callaria.mingtongxue.viewmodel.GuideVideosViewModel

/**
 * The view model defaults to a Hilt-provided instance. Going back and opening a video are left to
 * the two callbacks.
 */
@Composable
fun GuideVideosPage(
    model: GuideVideosViewModel = hiltViewModel(),
    onBackClicked: () -> Unit,
    onVideoClicked: (EyeExercise) -> Unit,
) {

    // Hands the page's fixed name to UmengPage before any layout is built.
    UmengPage("教学视频页")

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(
                color = MingTheme.colors.backgroundLight
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        PureBackTopBar(
            title = stringResource(R.string.guide_video),
            backgroundColor = MingTheme.colors.backgroundLight,
            textColor = MingTheme.colors.textPrimary,
            onBackClicked = onBackClicked
        )

        // `remember` caches the state object itself, not its value. Reading through the `by`
        // delegate still tracks the value, so the refresh indicator recomposes when the view model
        // changes it.
        val isRefreshing by remember { model.isRefreshing }
        // The grid state is created outside the empty/non-empty branch. The same state object is
        // therefore kept when the page switches between the empty view and the grid.
        val listState = rememberLazyStaggeredGridState()

        PullRefresh(isRefreshing = isRefreshing, onRefresh = { model.refresh() }) {

            // Even the empty case is a lazy list with one item. Tapping EmptyItem calls the same
            // `refresh()` as the pull gesture.
            if (model.videos.isEmpty()) {
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 12.dp)
                ) {
                    item {
                        EmptyItem {
                            model.refresh()
                        }
                    }
                }
            } else {
                // The grid's 6 dp padding plus each card's own 6 dp gives 12 dp at the outer edges
                // (6 + 6). It also gives 12 dp between neighbouring cards (6 from each side).
                LazyVerticalStaggeredGrid(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(6.dp),
                    columns = StaggeredGridCells.Fixed(2),
                    state = listState
                ) {

                    // Keying by `lazyKey` ties each card's remembered interaction source and click
                    // timestamp to the record rather than its position. Compose lazy layouts
                    // reject duplicate keys, so `lazyKey` must be unique across the list.
                    itemsIndexed(
                        items = model.videos,
                        key = { _, record -> record.lazyKey }
                    ) { _, video ->

                        val interactionSource = remember { MutableInteractionSource() }
                        // Per-card debounce timestamp. It starts at 0, so the first tap always
                        // passes. Example: a tap at 1000 ms is accepted, one at 1300 ms is dropped
                        // (300 < 500), and one at 1500 ms is accepted.
                        val lastClickTime = remember { mutableLongStateOf(0L) }

                        // `indication = null` removes the ripple, so a tap gives no visual
                        // feedback beyond what the callback does.
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(6.dp)
                                .background(MingTheme.colors.backgroundLight)
                                .clickable(
                                    interactionSource = interactionSource,
                                    indication = null,
                                    enabled = true,
                                    onClick = {
                                        val currentTime = System.currentTimeMillis()
                                        if (currentTime - lastClickTime.longValue >= 500) {
                                            // Only accepted taps move the timestamp, so dropped
                                            // taps do not extend the 500 ms window.
                                            lastClickTime.longValue = currentTime
                                            onVideoClicked.invoke(video)
                                        }
                                    }
                                )
                        ) {
                            // The Box stacks the play icon over the cover image and centres it.
                            Box(contentAlignment = Alignment.Center) {
                                AsyncImage(
                                    model = video.imgUrl,
                                    contentDescription = "视频图",
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .aspectRatio(1f)
                                        .clip(
                                            RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp)
                                        ),
                                    contentScale = ContentScale.Crop
                                )
                                // The play icon is a mipmap resource loaded through AsyncImage at
                                // its own size, with no modifier.
                                AsyncImage(
                                    model = R.mipmap.ic_play_guide_video,
                                    contentDescription = "播放"
                                )
                            }

                            // The video name sits below the image, padded 12 dp sideways and 8 dp
                            // vertically.
                            MingText(
                                text = video.name,
                                modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
                                color = MingTheme.colors.textPrimary,
                                fontSize = 16.sp
                            )
                        }
                    }
                }
            }
        }
    }
}
