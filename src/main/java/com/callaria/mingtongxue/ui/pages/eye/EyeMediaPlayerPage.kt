/*
 * Plays one eye exercise's video in a Compose page that wraps an ExoPlayer and a PlayerView, both
 * built once and released when the page leaves composition. The view model supplies the current
 * exercise, the cache data source factory and the layout flags isFullScreen, fullAble and
 * isVideoSelected, which pick between an inline 16:9 player with a mini controller and info panel,
 * a full-height player with an overlaid back bar, and a full-screen overlay. Player state reaches
 * Compose through a Player.Listener and a 500 ms polling loop, and the controllers read it through
 * lambdas. Progress is stored per exercise id through App on state changes, at the end and on
 * dispose.
 */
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
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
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
import androidx.hilt.navigation.compose.hiltViewModel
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
import com.callaria.mingtongxue.ui.views.MingButton
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.theme.shapes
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
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import kotlinx.coroutines.delay
import kotlin.math.max
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import java.util.concurrent.TimeUnit
import androidx.annotation.DrawableRes
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import com.callaria.mingtongxue.utils.shortString

/**
 * Takes the exercise to show and two callbacks, one to leave the page and one to open the test.
 * Only the choose-and-show effect is keyed on the exercise. The player, its view, the listener,
 * the setup effect and the polling loop belong to the first composition, so a later exercise
 * change does not reload the media source.
 */
@Composable
fun EyeMediaPlayerPage(
    eyeExercise: EyeExercise,
    viewModel: EyeViewModel = hiltViewModel(),
    onBackClicked: () -> Unit,
    onGoTrainTestClicked: () -> Unit,
) {
    UmengPage("眼操视频页")

    // This block runs on every recomposition, so the system bars hide as soon as isFullScreen
    // turns true and come back when it turns false. Dark bar icons stay off in both cases, against
    // the dark page background.
    rememberSystemUiController().apply {
        isSystemBarsVisible = !viewModel.isFullScreen
        statusBarDarkContentEnabled = false
        navigationBarDarkContentEnabled = false
    }

    // Clears the view model's controller-visible flag when the page leaves composition.
    DisposableEffect(Unit) {
        onDispose {
            viewModel.hideController()
        }
    }
    // FullScreenUiDisposeEffect is called inside the DisposableEffect scope, so the value it
    // returns is the dispose result that runs when the page leaves.
    DisposableEffect(Unit) { FullScreenUiDisposeEffect(viewModel) }

    // Keyed on the exercise, so a new exercise object selects it in the view model and shows the
    // controller again. Like every LaunchedEffect, it runs only after the composition that started
    // it.
    LaunchedEffect(key1 = eyeExercise) {
        viewModel.chooseVideo(eyeExercise)
        viewModel.showController()
    }

    val context = LocalContext.current
    // Remembered without keys, so one player serves the page for its whole life. The dispose
    // effect at the end releases it, and a released player cannot be reused.
    val exoPlayer = remember {
        ExoPlayer.Builder(context).build()
    }

    // Keyed on the player, so the view model receives this page's instance exactly once.
    LaunchedEffect(exoPlayer) {
        viewModel.putPlayer(exoPlayer)
    }

    // useController = false turns off PlayerView's built-in controls, so the Compose controllers
    // below are the only ones drawn. WRAP_CONTENT height lets the view size itself to its content,
    // and onPlaced records that measured height.
    val playerView = remember {
        PlayerView(context).apply {
            useController = false
            player = exoPlayer
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
        }
    }

    // These are the Compose mirrors of the player. isPlaying and playbackState start from the
    // fresh player, which is not playing and is idle. The two times and the buffer start at zero
    // until the listener and the polling loop fill them.
    var isPlaying by remember { mutableStateOf(exoPlayer.isPlaying) }
    var totalDuration by remember { mutableLongStateOf(0L) }
    var currentTime by remember { mutableLongStateOf(0L) }
    var playbackState by remember { mutableIntStateOf(exoPlayer.playbackState) }
    // Holds Player.bufferedPercentage, a value from 0 to 100, and feeds the disabled buffer
    // sliders.
    var bufferedPercentage by remember { mutableIntStateOf(0) }

    // Both controllers use this toggle. It first asks for audio focus, then pauses a playing
    // player, rewinds and plays an ended one, or resumes anything else. isPlaying flips at once so
    // the icon changes before the player reports back.
    fun pauseToggle() {
        mingLog("playpause")
        viewModel.requestAudioFocus()
        if (exoPlayer.isPlaying) {
            exoPlayer.playWhenReady = false
        } else if (!exoPlayer.isPlaying && playbackState == Player.STATE_ENDED) {
            // An ended item does not restart when only playWhenReady is set, so it is rewound to 0
            // ms first.
            exoPlayer.seekTo(0)
            exoPlayer.playWhenReady = true
        } else {
            exoPlayer.playWhenReady = true
        }
        // This is an optimistic flip. The next onEvents call overwrites it with player.isPlaying,
        // so a failed start corrects the icon.
        isPlaying = !isPlaying
    }

    // Remembered so the same instance is added after prepare and removed before release. A
    // listener object recreated on each recomposition would not match in removeListener.
    val listener = remember {
        object : Player.Listener {
            override fun onPositionDiscontinuity(
                oldPosition: Player.PositionInfo,
                newPosition: Player.PositionInfo,
                reason: Int
            ) {
                // On an automatic transition from one item or repeat to the next, the stored
                // resume point for the current exercise is reset to 0.
                if (reason == Player.DISCONTINUITY_REASON_AUTO_TRANSITION) {
                    App.saveVideoProgressInSeconds(viewModel.currentExercise.id, 0)
                }
            }

            override fun onEvents(
                player: Player,
                events: Player.Events
            ) {
                super.onEvents(player, events)
                // onEvents batches everything that happened in one loop iteration, so one call can
                // carry several of these flags. Each call refreshes the play mirrors once and
                // saves progress once.
                if (events.containsAny(
                        Player.EVENT_IS_PLAYING_CHANGED,
                        Player.EVENT_PLAYBACK_STATE_CHANGED,
                        Player.EVENT_PLAY_WHEN_READY_CHANGED
                    )
                ) {
                    isPlaying = player.isPlaying
                    playbackState = player.playbackState
                    // Reaching STATE_ENDED opens the test dialog and stores 0, so the next visit
                    // starts at the beginning. Any other state change stores currentTime, which
                    // the polling loop last wrote. The stored value can therefore trail the true
                    // position by up to about 500 ms.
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
                    // While the duration is unknown, Player.duration is a negative unset constant.
                    // max clamps it to 0, which formatMinSec shows as its unknown marker and which
                    // the seek slider uses as its range end.
                    totalDuration = max(0L, exoPlayer.duration)
                }
                if (events.containsAny(Player.EVENT_IS_LOADING_CHANGED)) {
                    // This only refreshes when loading starts or stops. Between those events the
                    // buffer slider keeps the last value, and the polling loop does not update it.
                    bufferedPercentage = player.bufferedPercentage
                }

            }
        }
    }

    // Keyed on the player, so this setup runs once. The source is set and prepared before seekTo
    // so the stored position applies to the new item. CLOSEST_SYNC makes this seek and every
    // slider seek land on the nearest sync frame instead of decoding up to the exact time.
    LaunchedEffect(exoPlayer) {
        viewModel.requestAudioFocus()

        // currentExercise is read only after this 500 ms wait. That is later than the
        // exercise-keyed effect above, which calls chooseVideo, is started.
        delay(500L)
        val mediaSource = ProgressiveMediaSource.Factory(viewModel.cacheDataSourceFactory)
            .createMediaSource(MediaItem.fromUri(viewModel.currentExercise.videoUrl))
        exoPlayer.setMediaSource(mediaSource)
        exoPlayer.setSeekParameters(SeekParameters.CLOSEST_SYNC)
        exoPlayer.prepare()
        // Seeks to the value App stored for this exercise id; a stored 0 starts the video from its
        // beginning.
        exoPlayer.seekTo(App.getVideoProgress(viewModel.currentExercise.id).toLong())
        exoPlayer.playWhenReady = true

        // The listener is attached only after playback has been requested. The dispose effect
        // detaches it before releasing the player.
        exoPlayer.addListener(listener)
    }

    // The position changes continuously, and no listener event reports it, so it is polled twice a
    // second until the page leaves composition. For example, a position of 61,234 ms makes the
    // labels read 01:01.
    LaunchedEffect(key1 = Unit) {
        while (true) {
            totalDuration = max(0L, exoPlayer.duration)
            currentTime = max(0L, exoPlayer.currentPosition)

            delay(500)
        }
    }

    // In the inline fullAble layout, the Spacer with weight 1f and the info Box with weight 3f
    // split the leftover height 1:3 around the player and controller. With 800 dp left over, 200
    // dp sits above the video and 600 dp goes to the info area.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MingTheme.colors.backgroundDark)
    ) {
        // The top bar sits above the video only in the inline fullAble layout. When not fullAble,
        // PureBackTopBar2 is drawn over the video instead.
        if (!viewModel.isFullScreen && viewModel.fullAble) {
            PureBackTopBar(
                title = viewModel.currentExercise.name,
                textColor = MingTheme.colors.onButton,
                backgroundColor = MingTheme.colors.backgroundDark,
                onBackClicked = onBackClicked,
            )
            Spacer(modifier = Modifier.weight(1f))
        }

        // Holds the PlayerView's placed height in pixels. onPlaced writes it, and the overlay mini
        // controller reads it to reach the video's bottom edge.
        var viewAHeight by remember { mutableIntStateOf(0) }

        Column(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            // Only the inline fullAble layout fixes the box to 16:9 of its width, so a 360 dp wide
            // screen gives a 202.5 dp tall box. Full screen, or a layout that is not fullAble,
            // lets the box fill the available space.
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
                            // fullAble pins the video to the top of its 16:9 box. Otherwise it is
                            // centred in the full-size box, which letterboxes it vertically.
                            if (viewModel.fullAble) {
                                it.align(Alignment.TopCenter)
                            } else {
                                it.align(Alignment.Center)
                            }
                        }
                        .onPlaced { viewAHeight = it.size.height }
                        .clickNoRipple(time = 0L) {
                            // Tapping the video does not request audio focus, unlike pauseToggle.
                            // It recovers an idle player with prepare and restarts an ended one at
                            // its default position. After handling the tap it shows the
                            // controller.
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
                            viewModel.showController()
                        }
                )
                // The large play icon and the bottom-edge mini controller appear only when the
                // layout is not fullAble, the view model reports that the size was received, and
                // playback is paused. Both disappear as soon as isPlaying turns true.
                if (viewModel.receivedSize && !viewModel.fullAble && !isPlaying) {
                    Icon(
                        painter = painterResource(id = R.mipmap.ic_play_guide_video),
                        contentDescription = "",
                        modifier = Modifier
                            .size(56.dp)
                            .align(Alignment.Center)
                            .clickNoRipple(time = 200L) {
                                // This applies the same state handling as a tap on the video
                                // itself, including prepare from idle and restart from ended.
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
                                viewModel.showController()
                            },
                        tint = Color.Unspecified
                    )
                    // Aligned at the box centre, the bar moves down half the video height to reach
                    // its bottom edge, then comes back up 16 dp. For a video 200 dp tall, the bar
                    // ends up 84 dp below the centre.
                    MiniControllerView(
                        totalDuration = { totalDuration },
                        currentTime = { currentTime },
                        bufferedPercentage = { bufferedPercentage },
                        onSeekChanged = { exoPlayer.seekTo(it.toLong()) },
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.Center)
                            // Pushes the controller down to the lower edge of the video
                            .offset(y = with(LocalDensity.current) { viewAHeight.toDp() } / 2 - 16.dp)
                    )
                }

                Column {
                    // While isVideoSelected is false and the page is not in full screen, a cover
                    // fills the box in place of the picture. Later children of a Box draw on top,
                    // so the cover hides the PlayerView while audio keeps playing.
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
                            // The angle survives pauses. When isPlaying turns false, the running
                            // animateTo is cancelled with the effect and the cover stops where it
                            // is. Playing again continues from that angle at one full turn every
                            // 10 s.
                            val animatable = remember { Animatable(0f) }
                            LaunchedEffect(isPlaying) {
                                // Keeps the cover spinning while the video plays
                                while (isPlaying) {
                                    animatable.animateTo(
                                        targetValue = animatable.value + 360f,
                                        animationSpec = tween(durationMillis = 10000, easing = LinearEasing)
                                    )
                                }
                            }
                            // The circle background and the circle clip keep the cover round,
                            // whatever the image's shape, while it rotates.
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

                // When the layout is not fullAble, the back bar is overlaid on the video with a
                // translucent brush instead of taking its own row.
                if (!viewModel.isFullScreen && !viewModel.fullAble) {
                    PureBackTopBar2(
                        title = viewModel.currentExercise.name,
                        textColor = MingTheme.colors.onButton,
                        backgroundColor = transparentBlackBrush,
                        onBackClicked = onBackClicked,
                    )
                }

                // The full-screen overlay is a centred 16:9 column as tall as the screen. Tapping
                // anywhere in it shows the controller, and its 100 dp top and bottom bars fade in
                // and out with isShowController.
                if (viewModel.isFullScreen) {
                    Column(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .fillMaxHeight()
                            .aspectRatio(16f / 9f)
                            .clickNoRipple(time = 0L) {
                                viewModel.showController()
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
                                            // The back row leaves full screen, the same as the
                                            // system back press handled by BackHandler at the end
                                            // of the page.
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

                        // This weighted spacer pushes the bottom bar to the lower edge of the 16:9
                        // overlay.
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
                                // Every value is passed as a lambda that reads the page state when
                                // called. This controller and the page share the same player
                                // mirrors, and seeks go straight to the player in milliseconds.
                                FullControllerView(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(bottom = 30.dp),
                                    isPlaying = { isPlaying },
                                    onPauseToggle = { pauseToggle() },
                                    totalDuration = { totalDuration },
                                    currentTime = { currentTime },
                                    bufferedPercentage = { bufferedPercentage },
                                    playbackState = { playbackState },
                                    onSeekChanged = { exoPlayer.seekTo(it.toLong()) },
                                    onExitFullScreenClicked = {
                                        viewModel.exitFullScreen()
                                    },
                                )
                            }
                        }
                    }
                }
            }

            // Below the inline 16:9 video comes the full mini controller, with switch, play and
            // full-screen buttons. The overlay overload above is used only when the layout is not
            // fullAble.
            if (!viewModel.isFullScreen && viewModel.fullAble) {
                MiniControllerView(
                    modifier = Modifier.fillMaxWidth(),
                    changeAble = viewModel.currentExercise.isYancaoVideo,
                    fullAble = viewModel.fullAble,
                    isVideoMode = viewModel.isVideoSelected,
                    isPlaying = { isPlaying },
                    onPauseToggle = { pauseToggle() },
                    totalDuration = { totalDuration },
                    currentTime = { currentTime },
                    bufferedPercentage = { bufferedPercentage },
                    onSeekChanged = { exoPlayer.seekTo(it.toLong()) },
                    onPlayAudioToggle = { viewModel.change() },
                    onFullScreenClicked = { viewModel.fullScreen() },
                )
            }
        }

        // Outside full screen, the bottom area takes the leftover height. It is an empty weight-1
        // box when not fullAble, and the info panel with weight 3 otherwise.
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
                    // The info text and the test button share one Box, and the button aligns to
                    // its bottom. A long text therefore scrolls under the button rather than
                    // pushing it down.
                    InfoContent(
                        model = viewModel,
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.TopCenter)
                    )
                    // Only exercises marked isTeachingVideo get the button that opens the test.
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

    // onDismissRequest does nothing, so back presses and outside taps leave the dialog open. The
    // button is the only way out, and it pauses playback before calling the navigation callback.
    if (viewModel.showAnswerDialog) {
        Dialog(
            onDismissRequest = {}
        ) {
            Card(
                modifier = Modifier.padding(20.dp),
                shape = shapes.medium,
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

    // Stores the last polled position, or 0 once playback has ended, then detaches the listener
    // before release(). A released
    // player cannot be used again, and the remembered instance belongs to this composition only.
    DisposableEffect(Unit) {
        onDispose {
            App.saveVideoProgressInSeconds(
                viewModel.currentExercise.id,
                if (playbackState == Player.STATE_ENDED) 0 else currentTime.toInt()
            )
            exoPlayer.removeListener(listener)
            exoPlayer.release()
        }
    }

    // Enabled only in full screen, so a back press there leaves full screen. Outside full screen,
    // back falls through to the next enabled handler.
    BackHandler(enabled = viewModel.isFullScreen) {
        viewModel.exitFullScreen()
    }
}

/**
 * Play/pause for the tap actions, which hold the player and the page's state holders.
 */
internal fun pauseToggle(
    viewModel: EyeViewModel,
    exoPlayer: ExoPlayer,
    playbackState: MutableIntState,
    isPlaying: MutableState<Boolean>,
) {
    // This applies the same rules as the page's local toggle, but it writes into the holders
    // passed in. Callers see the flipped isPlaying value at once and the ended check reads the
    // shared playbackState.
    mingLog("playpause")
    viewModel.requestAudioFocus()
    if (exoPlayer.isPlaying) {
        exoPlayer.playWhenReady = false
    } else if (!exoPlayer.isPlaying && playbackState.intValue == Player.STATE_ENDED) {
        exoPlayer.seekTo(0)
        exoPlayer.playWhenReady = true
    } else {
        exoPlayer.playWhenReady = true
    }
    isPlaying.value = !isPlaying.value
}

/**
 * Cycles one exercise's playback speed through stored indexes 0, 1 and 2, which mean 1x, 1.25x and
 * 1.5x. A missing id counts as 0, so the first call sets 1.25x. A stored 2 becomes (2 + 1) % 3 =
 * 0, back to 1x. The player call is skipped while the view model's exoPlayer is null.
 */
private fun change(
    model: EyeViewModel
) {
    val old = model.intSavePlaySpeed.getOrDefault(model.currentExercise.id, 0)
    val new = (old + 1) % 3
    if (new == 2) {
        model.exoPlayer?.setPlaybackSpeed(1.5f)
    } else if (new == 1) {
        model.exoPlayer?.setPlaybackSpeed(1.25f)
    } else {
        model.exoPlayer?.setPlaybackSpeed(1f)
    }
    // The index is stored by exercise id after the speed is applied, so each exercise keeps its
    // own place in the cycle.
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

// Full-screen media controller view of the eye media player page.
// It draws the play or pause button, the current and total time labels, the seek slider
// with its buffered range, and the exit full-screen button.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun FullControllerView(
    modifier: Modifier = Modifier,
    // 是否正在播放
    isPlaying: () -> Boolean,
    // 播放或暂停点击事件
    onPauseToggle: () -> Unit,
    // 总时长
    totalDuration: () -> Long,
    // 当前播放时间
    currentTime: () -> Long,
    // 缓冲进度（0-100）
    bufferedPercentage: () -> Int,

    playbackState: () -> Int,
    onSeekChanged: (timeMs: Float) -> Unit,
    onExitFullScreenClicked: () -> Unit,
) {
    // Each lambda is still called to produce the remember key, so this controller recomposes
    // whenever the page state it reads changes. The remembered copy is simply that current value.
    val totalTimeValue = remember(totalDuration()) { totalDuration() }
    val currentTimeValue = remember(currentTime()) { currentTime() }
    val bufferedPercentageValue = remember(bufferedPercentage()) { bufferedPercentage() }
    val isPlayingValue = remember(isPlaying()) { isPlaying() }
    val playbackStateValue = remember(playbackState()) { playbackState() }

    Row(
        modifier = modifier.padding(horizontal = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The icon follows isPlaying, which pauseToggle flips before the player confirms the
        // change.
        Icon(
            painter = painterResource(if (isPlayingValue) R.drawable.ic_player_pause else R.drawable.ic_player_play),
            tint = MingTheme.colors.onButton,
            contentDescription = "",
            modifier = Modifier.clickNoRipple { onPauseToggle() }
        )

        // Three children stack in this box. The time labels are lifted 24 dp above the track, the
        // disabled buffer slider spans 0 to 100 percent, and the seek slider spans 0 to the
        // duration in milliseconds. The seek slider is drawn last with a transparent inactive
        // track, so the buffer shows through. At 30,000 of 120,000 ms, its thumb sits a quarter of
        // the way along. Each drag step calls onSeekChanged, so every move issues a seek, and the
        // thumb then follows the next 500 ms poll.
        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 24.dp)
                    .padding(horizontal = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                MingText(
                    text = formatMinSec(currentTimeValue),
                    color = MingTheme.colors.onButton,
                    fontSize = 12.sp
                )
                Spacer(Modifier.weight(1f))
                MingText(
                    text = formatMinSec(totalTimeValue),
                    color = MingTheme.colors.onButton,
                    fontSize = 12.sp
                )
            }

            // 底层：缓存进度条（禁用交互）
            Slider(
                value = bufferedPercentageValue.toFloat(),
                onValueChange = { /* 不响应用户操作 */ },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(8.dp),
                enabled = false, // 完全禁用交互
                valueRange = 0f..100f,
                colors = SliderDefaults.colors(
                    disabledThumbColor = Color.Transparent, // 隐藏滑块
                    disabledActiveTrackColor = MingTheme.colors.dividerDark,
                    disabledInactiveTrackColor = MingTheme.colors.divider
                )
            )

            // 顶层：播放进度条
            Slider(
                value = currentTimeValue.toFloat(),
                onValueChange = onSeekChanged,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(8.dp),
                valueRange = 0f..totalTimeValue.toFloat(),
                colors = SliderDefaults.colors(
                    activeTrackColor = MingTheme.colors.primary,
                    inactiveTrackColor = Color.Transparent,
                ),
                thumb = {
                    Spacer(
                        modifier = Modifier
                            .size(8.dp)
                            .background(MingTheme.colors.primary, CircleShape)
                            .align(Alignment.Center)
                    )
                }
            )
        }

        // Leaves full screen through the callback, without changing playback.
        Icon(
            painter = painterResource(R.drawable.ic_player_fullscreen_exit),
            tint = MingTheme.colors.onButton,
            contentDescription = "",
            modifier = Modifier.clickNoRipple { onExitFullScreenClicked() }
        )
    }
}

/**
 * Mini controller bar of the player: buffered and seek sliders, time labels,
 * audio/video switch, play/pause and fullscreen buttons.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun MiniControllerView(
    modifier: Modifier = Modifier,
    changeAble: Boolean,
    fullAble: Boolean,
    isVideoMode: Boolean,
    isPlaying: () -> Boolean,
    onPauseToggle: () -> Unit,
    totalDuration: () -> Long,
    currentTime: () -> Long,
    bufferedPercentage: () -> Int,
    onSeekChanged: (timeMs: Float) -> Unit,
    onPlayAudioToggle: () -> Unit,
    onFullScreenClicked: () -> Unit
) {
    // As in the full controller, each lambda is called for its key, so these copies always equal
    // the page's current values.
    val totalDurationValue = remember(totalDuration()) { totalDuration() }
    val currentTimeValue = remember(currentTime()) { currentTime() }
    val bufferedValue = remember(bufferedPercentage()) { bufferedPercentage() }
    val isPlayingValue = remember(isPlaying()) { isPlaying() }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The buffer slider lies underneath, and the seek slider above it has a transparent
        // inactive track. The buffered range therefore shows beyond the played part, with both
        // tracks stretched over the same width.
        Box(modifier = Modifier.fillMaxWidth()) {
            Slider(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(8.dp),
                value = bufferedValue.toFloat(),
                onValueChange = {},
                enabled = false,
                valueRange = 0f..100f,
                colors = SliderDefaults.colors(
                    disabledThumbColor = Color.Transparent,
                    disabledActiveTrackColor = MingTheme.colors.dividerDark,
                    disabledInactiveTrackColor = MingTheme.colors.divider
                )
            )
            // The range runs from 0 to the polled duration in milliseconds. onSeekChanged passes
            // each drag value to seekTo, which rounds it through the page's toLong call.
            Slider(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(8.dp),
                value = currentTimeValue.toFloat(),
                onValueChange = onSeekChanged,
                valueRange = 0f..totalDurationValue.toFloat(),
                thumb = {
                    Spacer(
                        Modifier
                            .size(8.dp)
                            .background(
                                color = MingTheme.colors.primary,
                                shape = CircleShape
                            )
                            .align(Alignment.Center)
                    )
                },
                colors = SliderDefaults.colors(
                    activeTrackColor = MingTheme.colors.primary,
                    inactiveTrackColor = Color.Transparent,
                )
            )
        }
        // Under the track, the elapsed time is on the left and the total on the right. Both show
        // formatMinSec's unknown marker while the value is 0.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            MingText(
                text = formatMinSec(currentTimeValue),
                color = MingTheme.colors.textTertiary,
                fontSize = 12.sp
            )
            Spacer(modifier = Modifier.weight(1f))
            MingText(
                text = formatMinSec(totalDurationValue),
                color = MingTheme.colors.textTertiary,
                fontSize = 12.sp
            )
        }
        // 添加控制按钮行
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp)
        ) {
            // Only changeAble exercises get the switch. Its click runs onPlayAudioToggle, and
            // isVideoMode picks the label text.
            if (changeAble) {
                Row(
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .background(MingTheme.colors.textPrimary)
                        .clickNoRipple { onPlayAudioToggle() }
                        .padding(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_player_change),
                        contentDescription = "",
                        tint = MingTheme.colors.onButton,
                    )
                    Spacer(modifier = Modifier.size(4.dp))
                    MingText(
                        text = if (isVideoMode) "音频" else "视频",
                        color = MingTheme.colors.onButton,
                        fontSize = 14.sp
                    )
                }
            }

            // 中间的播放按钮
            Icon(
                painter = painterResource(
                    if (isPlayingValue) R.drawable.ic_player_pause else R.drawable.ic_player_play
                ),
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.Center)
                    .clickNoRipple { onPauseToggle() },
                tint = MingTheme.colors.onButton,
            )
            // 右侧的全屏按钮
            if (isVideoMode && fullAble) {
                // The full-screen button appears only in video mode on a fullAble layout, so it is
                // hidden while the cover is shown.
                Row(
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .background(MingTheme.colors.textPrimary)
                        .clickNoRipple { onFullScreenClicked() }
                        .padding(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_player_fullscreen),
                        contentDescription = "",
                        tint = MingTheme.colors.onButton,
                    )
                    Spacer(modifier = Modifier.size(4.dp))
                    MingText(
                        text = "全屏",
                        color = MingTheme.colors.onButton,
                        fontSize = 14.sp
                    )
                }
            }
        }

    }
}

/**
 * On the JVM, this extension and the top-level change(EyeViewModel) above would have the same
 * static signature in this file's class. The separate JvmName keeps both declarations valid.
 */
@JvmName("changeMode")
private fun EyeViewModel.change() {
    // The mini controller's mode label, the full-screen button and the spinning cover all read
    // this flag.
    isVideoSelected = !isVideoSelected
}

// Formats milliseconds as "mm:ss"; zero means the time is not known yet.
fun formatMinSec(ms: Long): String {
    if (ms == 0L) {
        return "..."
    }
    // sec subtracts the whole minutes' worth of seconds. For 125,400 ms, min is 2 and sec is 125 -
    // 120 = 5, giving "02:05". Minutes do not roll into hours, so 3,725,000 ms gives "62:05".
    val min: Long = TimeUnit.MILLISECONDS.toMinutes(ms)
    val sec: Long = TimeUnit.MILLISECONDS.toSeconds(ms) -
            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(ms))
    return String.format("%02d:%02d", min, sec)
}

/**
 * This overload has only the labels and the two sliders, with the labels placed above the sliders.
 * Its smaller parameter list selects it for the overlay drawn on the video when the layout is not
 * fullAble.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun MiniControllerView(
    modifier: Modifier = Modifier,
    totalDuration: () -> Long,
    currentTime: () -> Long,
    bufferedPercentage: () -> Int,
    onSeekChanged: (Float) -> Unit
) {
    // sliderMax and sliderPosition are in milliseconds, while buffPosition is a percentage. Only
    // the seek slider's range follows the duration.
    val sliderMax: Long = remember(totalDuration()) {
        totalDuration()
    }
    val sliderPosition: Long = remember(currentTime()) {
        currentTime()
    }
    val buffPosition: Int = remember(bufferedPercentage()) {
        bufferedPercentage()
    }

    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            MingText(text = formatMinSec(sliderPosition), color = MingTheme.colors.textTertiary, fontSize = 12.sp)
            Spacer(modifier = Modifier.weight(1f))
            MingText(text = formatMinSec(sliderMax), color = MingTheme.colors.textTertiary, fontSize = 12.sp)
        }
        // TopStart stacking puts both 8 dp sliders at the same spot, so the seek track covers the
        // buffer track exactly.
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
            // Disabled slider underneath shows the buffered percentage.
            Slider(
                value = buffPosition.toFloat(),
                onValueChange = {},
                valueRange = 0f..100f,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(8.dp),
                enabled = false,
                colors = SliderDefaults.colors(
                    disabledThumbColor = Color.Transparent,
                    disabledActiveTrackColor = MingTheme.colors.dividerDark,
                    disabledInactiveTrackColor = MingTheme.colors.divider,
                )
            )
            // Seek slider on top with a transparent inactive track and a small round thumb.
            Slider(
                value = sliderPosition.toFloat(),
                onValueChange = onSeekChanged,
                valueRange = 0f..sliderMax.toFloat(),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(8.dp),
                colors = SliderDefaults.colors(
                    activeTrackColor = MingTheme.colors.primary,
                    inactiveTrackColor = Color.Transparent,
                ),
                thumb = {
                    androidx.compose.foundation.layout.Spacer(
                        modifier = Modifier
                            .size(8.dp)
                            .background(MingTheme.colors.primary, shape = CircleShape)
                            .align(Alignment.Center)
                    )
                },
            )
        }
    }
}

/**
 * Reads everything directly from the view model's current exercise inside a vertically scrolling
 * column. Selecting another exercise recomposes it with the new values.
 */
@Composable
private fun InfoContent(
    model: EyeViewModel,
    modifier: Modifier = Modifier
) {
    val scrollState = rememberScrollState()
    Column(
        modifier = modifier
            .verticalScroll(scrollState)
            .padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The first row starts 44 dp below the top of the scroll area.
        Spacer(modifier = Modifier.height(44.dp))
        // 播放次数

        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {

            Icon(
                painter = painterResource(id = R.drawable.ic_eye_play_time),
                contentDescription = "播放次数",
                tint = MingTheme.colors.onButton,
            )
            // 次数
            Spacer(modifier = Modifier.width(2.dp))
            MingText(text = "${model.currentExercise.watchCount.shortString()}次"
                , textColor = MingTheme.colors.onButton
                , fontSize = 14.sp)

            // 时长
            Spacer(modifier = Modifier.width(12.dp))
            Icon(
                painter = painterResource(id = R.drawable.ic_eye_duration),
                contentDescription = "时长",
                tint = MingTheme.colors.onButton,
            )
            Spacer(modifier = Modifier.width(2.dp))
            MingText(text = model.currentExercise.duration
                , textColor = MingTheme.colors.onButton
                , fontSize = 14.sp)
            // 推荐指数
            Spacer(modifier = Modifier.weight(1f))
            MingText(text = "推荐指数"
                , textColor = MingTheme.colors.onButton
                , fontSize = 14.sp)
            Spacer(modifier = Modifier.width(8.dp))
            // Five stars are filled by rate: an index up to rate is full, an index up to rate +
            // 0.5 is half, and the rest are empty. A rate of 3.6 gives three full stars, a half
            // fourth star (4 ≤ 4.1) and an empty fifth. A rate of 3.4 leaves the fourth star
            // empty, because 4 ≤ 3.9 is false.
            for (index in 1..5) {
                val painter = when {
                    index <= model.currentExercise.rate -> painterResource(
                        id = R.drawable.ic_star_fill
                    )

                    index <= model.currentExercise.rate + 0.5f -> painterResource(
                        id = R.drawable.ic_star_half
                    )

                    else -> painterResource(
                        id = R.drawable.ic_star
                    )
                }
                Icon(
                    painter = painter,
                    contentDescription = "Star",
                    tint = Color.Unspecified
                )
            }

        }

        // 功效
        if (model.currentExercise.effect.isNotBlank()) {
            // The effect line appears only when the text is not blank, and this spacer comes with
            // it, so an empty field leaves no gap.
            Spacer(modifier = Modifier.height(12.dp))
            MingText(text = "主要功能: ${model.currentExercise.effect}"
                , textColor = MingTheme.colors.onButton
                , fontSize = 16.sp)
        }

        // 弱视视频才有的属性
        if (model.currentExercise.isRuoshiVideo) {
            // 频率
            if (model.currentExercise.frequency.isNotBlank()) {
                // The frequency line needs two conditions: the exercise is flagged isRuoshiVideo
                // and its frequency text is not blank.
                Spacer(modifier = Modifier.height(12.dp))
                MingText(text = "训练频率: ${model.currentExercise.frequency}"
                    , textColor = MingTheme.colors.onButton
                    , fontSize = 16.sp)
            }
        }
    }
}

/**
 * Emits a titled icon row, a 4 dp gap and an indented content row directly into the caller's
 * layout. It relies on a Column parent to stack them. Tint is Unspecified, so the icon keeps its
 * own colours.
 */
@Composable
private fun InfoItem(
    title: String,
    content: String,
    @DrawableRes resId: Int,
) {

    Row(
        modifier = Modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Icon(
            painter = painterResource(id = resId),
            contentDescription = title,
            tint = Color.Unspecified
        )
        Spacer(modifier = Modifier.width(4.dp))
        MingText(text = title, textColor = MingTheme.colors.textPrimary, fontSize = 16.sp)
    }
    Spacer(modifier = Modifier.height(4.dp))
    // 内容行缩进到标题文字下方
    Row(
        modifier = Modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The 24 dp spacer indents the content so it lines up under the title text rather than
        // under the icon.
        Spacer(modifier = Modifier.width(24.dp))
        MingText(text = content, textColor = MingTheme.colors.textSecondary, fontSize = 14.sp)
    }
}
