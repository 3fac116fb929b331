package com.callaria.mingtongxue.ui.pages.eye

import android.widget.FrameLayout
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Card
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SeekParameters
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.model.data.EyeExercise
import com.callaria.mingtongxue.ui.pages.child.MingButton
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.theme.Shapes
import com.callaria.mingtongxue.ui.theme.brushTransBlack
import com.callaria.mingtongxue.ui.theme.brushTransBlack2
import com.callaria.mingtongxue.ui.theme.transparentBlackBrush
import com.callaria.mingtongxue.ui.views.MingText
import com.callaria.mingtongxue.ui.views.PureBackTopBar
import com.callaria.mingtongxue.ui.views.PureBackTopBar2
import com.callaria.mingtongxue.utils.UmengPage
import com.callaria.mingtongxue.utils.clickNoRipple
import com.callaria.mingtongxue.utils.mingLog
import com.callaria.mingtongxue.viewmodel.EyeViewModel
import g4.d_2
import kotlinx.coroutines.delay
import kotlin.math.max

@Composable
fun EyeMediaPlayerPage(
    eyeExercise: EyeExercise,
    viewModel: EyeViewModel = viewModel(),
    onBackClicked: () -> Unit,
    onGoTrainTestClicked: () -> Unit,
) {
    UmengPage("眼操视频页")

    d_2.a().apply {
        a(!viewModel.isFullScreen)
        h(false)
        f(false)
    }

    DisposableEffect(Unit) {
        onDispose {
            viewModel.hideControllerWithDelay()
        }
    }

    LaunchedEffect(key1 = eyeExercise) {
        viewModel.chooseVideo(eyeExercise)
        viewModel.showController()
    }

    val context = LocalContext.current
    // One player per composition of this page. It is released in the dispose block at the end.
    val exoPlayer = remember {
        ExoPlayer.Builder(context).build()
    }

    LaunchedEffect(exoPlayer) {
        // Hands the player to the view model once per player instance.
        viewModel.putPlayer(exoPlayer)
    }

    val playerView = remember {
        PlayerView(context).apply {
            // The built-in controls are off. The Compose controllers below drive the player
            // instead.
            useController = false
            player = exoPlayer
            // The height wraps the video, so the value onPlaced reports follows the video's own
            // height.
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
        }
    }

    // Seeded from the player. The listener keeps these values in step afterwards.
    var isPlaying by remember { mutableStateOf(exoPlayer.isPlaying) }
    var totalDuration by remember { mutableLongStateOf(0L) }
    var currentTime by remember { mutableLongStateOf(0L) }
    var playbackState by remember { mutableIntStateOf(exoPlayer.playbackState) }
    var bufferedPercentage by remember { mutableIntStateOf(0) }

    fun pauseToggle() {
        mingLog("playpause")
        viewModel.requestAudioFocus()
        if (exoPlayer.isPlaying) {
            exoPlayer.playWhenReady = false
        } else if (!exoPlayer.isPlaying && playbackState == Player.STATE_ENDED) {
            exoPlayer.seekTo(0)
            exoPlayer.playWhenReady = true
        } else {
            exoPlayer.playWhenReady = true
        }
        // Flipped at once so the button responds without waiting. The listener then sets the real
        // value when the player reports the change.
        isPlaying = !isPlaying
    }

    val listener = remember {
        object : Player.Listener {
            override fun onPositionDiscontinuity(
                oldPosition: Player.PositionInfo,
                newPosition: Player.PositionInfo,
                reason: Int
            ) {
                // An automatic transition means playback ran past the end of an item without a
                // seek, so the stored progress is reset to 0 and the next open starts from the
                // beginning.
                if (reason == Player.DISCONTINUITY_REASON_AUTO_TRANSITION) {
                    App.saveVideoProgressInSeconds(viewModel.currentExercise.id, 0)
                }
            }

            override fun onEvents(
                player: Player,
                events: Player.Events
            ) {
                super.onEvents(player, events)
                // Any play, pause or state change stores progress. Reaching STATE_ENDED stores 0
                // and opens the quiz dialog instead.
                if (events.containsAny(
                        Player.EVENT_IS_PLAYING_CHANGED,
                        Player.EVENT_PLAYBACK_STATE_CHANGED,
                        Player.EVENT_PLAY_WHEN_READY_CHANGED
                    )
                ) {
                    // Player values replace any optimistic flip made by the tap handlers.
                    isPlaying = player.isPlaying
                    playbackState = player.playbackState
                    if (playbackState == Player.STATE_ENDED) {
                        viewModel.showAnswerDialog = true
                        App.saveVideoProgressInSeconds(viewModel.currentExercise.id, 0)
                    } else {
                        App.saveVideoProgressInSeconds(
                            viewModel.currentExercise.id,
                            currentTime.toInt()
                        )
                    }
                }
                if (events.containsAny(Player.EVENT_TIMELINE_CHANGED)) {
                    // The polling loop overwrites this within 500 ms with the clamped value.
                    totalDuration = exoPlayer.duration
                }
                if (events.containsAny(Player.EVENT_IS_LOADING_CHANGED)) {
                    bufferedPercentage = player.bufferedPercentage
                }

            }
        }
    }

    LaunchedEffect(exoPlayer) {
        viewModel.requestAudioFocus()

        // currentExercise is read only after this wait, so the source is built from whatever
        // chooseVideo set in the effect above.
        delay(500L)
        val mediaSource = ProgressiveMediaSource.Factory(viewModel.cacheDataSourceFactory)
            .createMediaSource(MediaItem.fromUri(viewModel.currentExercise.videoUrl))
        exoPlayer.setMediaSource(mediaSource)
        exoPlayer.setSeekParameters(SeekParameters.CLOSEST_SYNC)
        exoPlayer.prepare()
        // Resumes at the position last stored for this exercise. It runs after prepare() so the
        // seek applies to the new source, and the CLOSEST_SYNC setting above makes it land on the
        // nearest sync frame rather than an exact frame.
        exoPlayer.seekTo(App.getVideoProgress(viewModel.currentExercise.id).toLong())
        exoPlayer.playWhenReady = true

        // Registered once per player and removed in the dispose block before release.
        exoPlayer.addListener(listener)
    }

    LaunchedEffect(key1 = Unit) {
        while (true) {
            // duration and position are negative until the player knows them, so both are clamped
            // to 0 before display. This loop refreshes them every 500 ms for as long as the page
            // is composed.
            totalDuration = max(0L, exoPlayer.duration)
            currentTime = max(0L, exoPlayer.currentPosition)

            delay(500)
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MingTheme.colors.backgroundDark)
    ) {
        // The top bar and spacer appear only in the fullAble layout outside full screen. The other
        // layout draws PureBackTopBar2 over the video instead.
        if (!viewModel.isFullScreen && viewModel.fullAble) {
            PureBackTopBar(
                title = viewModel.currentExercise.name,
                titleColor = MingTheme.colors.onButton,
                backgroundColor = MingTheme.colors.backgroundDark,
                onBackClicked = onBackClicked,
            )
            Spacer(modifier = Modifier.weight(1f))
        }

        // Height in pixels of the player view, used to push the mini controller below the centre.
        // For example, 720 px at density 2 is 360 dp, giving an offset of 360 / 2 − 16 = 164 dp.
        var viewAHeight by remember { mutableIntStateOf(0) }

        Column(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            Box(
                modifier = if (!viewModel.isFullScreen && viewModel.fullAble) {
                    Modifier
                        .fillMaxWidth()
                        .aspectRatio(16f / 9f)
                } else {
                    Modifier.fillMaxSize()
                },
            ) {
                AndroidView(
                    factory = {
                        playerView
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .let {
                            if (viewModel.fullAble) {
                                it.align(Alignment.TopCenter)
                            } else {
                                it.align(Alignment.Center)
                            }
                        }
                        .onPlaced { viewAHeight = it.size.height }
                        .clickNoRipple(time = 0L) {
                            // STATE_IDLE means nothing is prepared, so prepare() is needed before
                            // play can start. After STATE_ENDED, seekToDefaultPosition() goes back
                            // to the start of the item.
                            if (playbackState == Player.STATE_IDLE) {
                                exoPlayer.prepare()
                                exoPlayer.playWhenReady = true
                            } else if (playbackState == Player.STATE_ENDED) {
                                exoPlayer.seekToDefaultPosition()
                                exoPlayer.playWhenReady = true
                            } else if (isPlaying) {
                                exoPlayer.playWhenReady = false
                            } else {
                                exoPlayer.playWhenReady = true
                            }
                            isPlaying = !isPlaying
                            viewModel.showControllerWithDelay()
                        }
                )
                // The play guide and the centred mini controller appear only once the size has
                // been received, in the non-fullAble layout, while paused.
                if (viewModel.receivedSize && !viewModel.fullAble && !isPlaying) {
                    Icon(
                        painter = painterResource(id = R.mipmap.ic_play_guide_video),
                        contentDescription = "",
                        modifier = Modifier
                            .size(56.dp)
                            .align(Alignment.Center)
                            .clickNoRipple(time = 200L) {
                                if (playbackState == Player.STATE_IDLE) {
                                    exoPlayer.prepare()
                                    exoPlayer.playWhenReady = true
                                } else if (playbackState == Player.STATE_ENDED) {
                                    exoPlayer.seekToDefaultPosition()
                                    exoPlayer.playWhenReady = true
                                } else if (isPlaying) {
                                    exoPlayer.playWhenReady = false
                                } else {
                                    exoPlayer.playWhenReady = true
                                }
                                isPlaying = !isPlaying
                                viewModel.showControllerWithDelay()
                            },
                        tint = Color.Unspecified
                    )
                    MiniControllerView(
                        totalDuration = { totalDuration },
                        currentTime = { currentTime },
                        bufferedPercentage = { bufferedPercentage },
                        onSeek = { exoPlayer.seekTo(it.toLong()) },
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.Center)
                            // Pushes the controller down to the lower edge of the video
                            .offset(y = with(LocalDensity.current) { viewAHeight.toDp() } / 2 - 16.dp)
                    )
                }

                Column {
                    AnimatedVisibility(
                        visible = !viewModel.isVideoSelected && !viewModel.isFullScreen,
                        enter = fadeIn(),
                        exit = fadeOut()
                    ) {
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(MingTheme.colors.backgroundDark),
                            contentAlignment = Alignment.Center
                        ) {
                            // Kept inside the AnimatedVisibility content, so the angle is dropped
                            // when the cover fades out and starts from 0 the next time it is
                            // shown.
                            val animatable = remember { Animatable(0f) }
                            LaunchedEffect(isPlaying) {
                                // Keeps the cover spinning while the video plays
                                while (isPlaying) {
                                    // Each pass adds a full turn over 10 s at a constant rate, so
                                    // the cover spins smoothly across passes. When isPlaying
                                    // changes, this effect restarts and the running animation is
                                    // cancelled, leaving the cover at its current angle.
                                    animatable.animateTo(
                                        targetValue = animatable.value + 360f,
                                        animationSpec = tween(durationMillis = 10000, easing = LinearEasing)
                                    )
                                }
                            }
                            AsyncImage(
                                model = viewModel.currentExercise.imgUrl,
                                contentDescription = "播放",
                                modifier = Modifier
                                    .size(140.dp)
                                    .background(MingTheme.colors.lightButton, CircleShape)
                                    .clip(CircleShape)
                                    .rotate(animatable.value),
                                contentScale = ContentScale.Crop
                            )
                        }
                    }
                }

                if (!viewModel.isFullScreen && !viewModel.fullAble) {
                    PureBackTopBar2(
                        title = viewModel.currentExercise.name,
                        titleColor = MingTheme.colors.onButton,
                        backgrondBrush = transparentBlackBrush,
                        onBackClicked = onBackClicked,
                    )
                }

                if (viewModel.isFullScreen) {
                    // A 16:9 area that fills the height and is centred. A tap anywhere in it shows
                    // the controller with its delayed hide.
                    Column(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .fillMaxHeight()
                            .aspectRatio(16f / 9f)
                            .clickNoRipple(time = 0L) {
                                viewModel.showControllerWithDelay()
                            }
                    ) {
                        AnimatedVisibility(
                            visible = viewModel.isShowController,
                            enter = fadeIn(),
                            exit = fadeOut()
                        ) {
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(100.dp)
                                    .background(brush = brushTransBlack)
                            ) {
                                Row(
                                    modifier = Modifier
                                        .padding(top = 30.dp)
                                        .clickNoRipple(time = 0L) {
                                            viewModel.exitFullScreen()
                                        },
                                    verticalAlignment = Alignment.CenterVertically,
                                ) {
                                    Icon(
                                        painter = painterResource(id = R.drawable.ic_back),
                                        contentDescription = "返回",
                                        tint = MingTheme.colors.backgroundLight
                                    )

                                    Spacer(modifier = Modifier.width(12.dp))

                                    MingText(
                                        text = viewModel.currentExercise.name,
                                        color = MingTheme.colors.backgroundLight,
                                        fontSize = 16.sp,
                                    )
                                }
                            }
                        }

                        Spacer(modifier = Modifier.weight(1f))

                        AnimatedVisibility(
                            visible = viewModel.isShowController,
                            enter = fadeIn(),
                            exit = fadeOut()
                        ) {
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(100.dp)
                                    .background(brush = brushTransBlack2)
                            ) {
                                Spacer(modifier = Modifier.weight(1f))
                                FullControllerView(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(bottom = 30.dp),
                                    isPlaying = { isPlaying },
                                    onPlayPause = { pauseToggle() },
                                    totalDuration = { totalDuration },
                                    currentTime = { currentTime },
                                    bufferedPercentage = { bufferedPercentage },
                                    playbackState = { playbackState },
                                    onSeek = { exoPlayer.seekTo(it.toLong()) },
                                    onSpeed = {
                                        change(viewModel)
                                    },
                                )
                            }
                        }
                    }
                }
            }

            if (!viewModel.isFullScreen && viewModel.fullAble) {
                MiniControllerView(
                    modifier = Modifier.fillMaxWidth(),
                    isYancaoVideo = viewModel.currentExercise.isYancaoVideo,
                    fullAble = viewModel.fullAble,
                    isVideoSelected = viewModel.isVideoSelected,
                    isPlaying = { isPlaying },
                    onPlayPause = { pauseToggle() },
                    totalDuration = { totalDuration },
                    currentTime = { currentTime },
                    bufferedPercentage = { bufferedPercentage },
                    onSeek = { exoPlayer.seekTo(it.toLong()) },
                    onSpeed = { change(viewModel) },
                    onFullScreen = { viewModel.fullScreen() },
                )
            }
        }

        // In the fullAble layout, the weight-1 spacer above and this weight-3 box split the
        // leftover height 1:3. In the other layout there is no spacer, so this box takes all of
        // it.
        if (!viewModel.isFullScreen) {
            if (!viewModel.fullAble) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .navigationBarsPadding()
                        .weight(1f)
                )
            } else {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .navigationBarsPadding()
                        .weight(3f)
                ) {
                    InfoContent(
                        model = viewModel,
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.TopCenter)
                    )
                    if (viewModel.currentExercise.isTeachingVideo) {
                        MingButton(
                            text = "测训知识测验",
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(12.dp)
                                .align(Alignment.BottomCenter),
                            backgroundColor = MingTheme.colors.onButton,
                            textColor = MingTheme.colors.textSecondary,
                            onClick = {
                                onGoTrainTestClicked.invoke()
                            }
                        )
                    }
                }
            }
        }
    }

    if (viewModel.showAnswerDialog) {
        // The dismiss request is ignored, so back presses and outside taps leave the dialog open.
        // Only its button clears showAnswerDialog, and it pauses playback before navigating.
        Dialog(
            onDismissRequest = {}
        ) {
            Card(
                modifier = Modifier.padding(20.dp),
                shape = Shapes.medium,
                elevation = 8.dp,
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    MingButton(
                        text = "测训知识测验",
                        onClick = {
                            viewModel.showAnswerDialog = false
                            exoPlayer.playWhenReady = false
                            onGoTrainTestClicked.invoke()
                        }
                    )
                }
            }
        }
    }

    // Stores the last polled position, then detaches the listener before release(). A released
    // player cannot be used again, and the remembered instance belongs to this composition only.
    DisposableEffect(Unit) {
        onDispose {
            App.saveVideoProgressInSeconds(viewModel.currentExercise.id, currentTime.toInt())
            exoPlayer.removeListener(listener)
            exoPlayer.release()
        }
    }

    // Enabled only in full screen, so back leaves full screen first. Otherwise the default back
    // handling applies.
    BackHandler(enabled = viewModel.isFullScreen) {
        viewModel.exitFullScreen()
    }
}

private fun change(
    model: EyeViewModel
) {
    val old = model.intSavePlaySpeed.getOrDefault(model.currentExercise.id, 0)
    // Cycles the stored index 0 → 1 → 2 → 0 for each exercise id. A missing entry counts as 0
    // (1x), so the first tap gives 1.25x, and from 2 the next tap gives (2 + 1) % 3 = 0, back to
    // 1x.
    val new = (old + 1) % 3
    if (new == 2) {
        model.exoPlayer.changePlaySpeed(1.5f)
    } else if (new == 1) {
        model.exoPlayer.changePlaySpeed(1.25f)
    } else {
        model.exoPlayer.changePlaySpeed(1f)
    }
    model.intSavePlaySpeed[model.currentExercise.id] = new
}

fun aspectRatioPadding(
    useAspectRatio: Boolean,
    isFullScreen: Boolean
): PaddingValues {
    return if (!useAspectRatio || isFullScreen) {
        PaddingValues(0.dp, 0.dp)
    } else {
        PaddingValues(0.dp)
    }
}
