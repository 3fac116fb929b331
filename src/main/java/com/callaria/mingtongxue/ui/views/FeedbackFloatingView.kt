/*
 * Keeps all the state of the feedback overlay as remembered values in one composable and passes it
 * to helper functions and modifier factories that read and change it. A tap on the floating button
 * hides the button and launches captureScreenshot with the screenshot, visibility and tip states.
 * The form is composed only while showScreenshot is true and a bitmap is held. Recording and
 * playback share progressTime and playerTime, and submitting hands the text, the bitmap, the
 * recording path and the states to SendFeedbackAction. The success dialog, permission dialog and
 * loading dialog sit outside the form and are driven by local or view-model flags.
 */
package com.callaria.mingtongxue.ui.views

import android.app.Activity
import android.graphics.Bitmap
import android.media.MediaPlayer
import android.media.MediaRecorder
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.utils.EasyDataStore
import com.callaria.mingtongxue.utils.clickNoRipple
import com.callaria.mingtongxue.viewmodel.FastFeedbackViewModel
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.File
import kotlin.math.roundToInt

/**
 * The quick feedback overlay over every page (while App.showFeedbackFloatingButton): a floating
 * button that can be dragged to either side; a tap takes a screenshot of the page and opens the
 * form with the screenshot, a text and a press-to-record voice clip (at most 60 s), sent together.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun FeedbackFloatingView(viewModel: FastFeedbackViewModel = hiltViewModel()) {
    val context = LocalContext.current
    val view = LocalView.current
    val scope = rememberCoroutineScope()
    val density = LocalDensity.current
    // The recording handler and the playback code both receive this single cache path.
    val fileName = remember { File(context.cacheDir, "feedback_voice.m4a").path }

    // These states survive recomposition but not removal from composition. Together,
    // showFloatButton and showScreenshot decide whether the button or the form is shown.
    val showFloatButton = remember { mutableStateOf(true) }
    val showScreenshot = remember { mutableStateOf(false) }
    val screenshot = remember { mutableStateOf<Bitmap?>(null) }
    val tipsTime = remember { mutableIntStateOf(0) }
    val showTips = remember { mutableStateOf(false) }
    val contentField = remember { mutableStateOf(TextFieldValue("")) }
    // Readers of content recompose only when the text changes, not on cursor or selection moves.
    val content = remember { derivedStateOf { contentField.value.text } }
    val audioRecorded = remember { mutableStateOf(false) }
    val startRecording = remember { mutableStateOf(false) }
    // The recorder and the player are held in state, so handlers created in different
    // recompositions all work on the same instance.
    val recorder = remember { mutableStateOf<MediaRecorder?>(null) }
    // progressTime counts the recorded seconds, and playback stops counting playerTime once it
    // reaches this value.
    val progressTime = remember { mutableIntStateOf(0) }
    val progressJob = remember { mutableStateOf<Job?>(null) }
    val playerTime = remember { mutableIntStateOf(0) }
    val playerJob = remember { mutableStateOf<Job?>(null) }
    val player = remember { mutableStateOf<MediaPlayer?>(null) }
    val playing = remember { mutableStateOf(false) }
    val showSuccess = remember { mutableStateOf(false) }

    // the floating button, where it was last left
    val size = 48.dp
    // This is the x offset that puts the button flush with the right edge. For example, a 360 dp
    // wide screen at density 3 gives (360 − 48) × 3 = 936 px.
    val rightAnchor = with(density) { (LocalConfiguration.current.screenWidthDp.dp - size).toPx() }
    // The saved position is read only on the first composition. The defaults are the right edge
    // and y 0, which is the vertical centre because the Box aligns CenterStart.
    val offsetX = remember { mutableFloatStateOf(EasyDataStore.getData("feedback_button_x", rightAnchor)) }
    val offsetY = remember { mutableFloatStateOf(EasyDataStore.getData("feedback_button_y", 0f)) }
    val offsetDuration = remember { mutableIntStateOf(600) }
    val fadeJob = remember { mutableStateOf<Job?>(null) }
    // Changes to targetAlpha are animated, so the button fades instead of jumping.
    val targetAlpha = remember { mutableFloatStateOf(1f) }
    val alpha = animateFloatAsState(targetAlpha.floatValue, label = "feedbackButtonAlpha")
    // This is half the screen height minus the button, in px. For example, a 640 dp high screen at
    // density 3 gives (320 − 48) × 3 = 816 px.
    val limitDis = with(density) { (LocalConfiguration.current.screenHeightDp.dp / 2 - size).toPx() }

    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.CenterStart) {
        // The button is hidden whenever the form is open, so the two never appear together.
        if (showFloatButton.value && !showScreenshot.value) {
            // The lambda form of offset reads the position during placement, so dragging moves the
            // button without recomposing it.
            Box(
                modifier = Modifier
                    .offset { IntOffset(offsetX.floatValue.roundToInt(), offsetY.floatValue.roundToInt()) }
                    .size(size)
                    .alpha(alpha.value)
                    .background(MingTheme.colors.primary, CircleShape)
                    .pointerInput(Unit, draggableFloatingActionButtonHandler(offsetDuration, scope, fadeJob, targetAlpha,
                        size, 0.dp, rightAnchor, limitDis, SaveFeedbackButtonPos, offsetX, offsetY))
                    .clickNoRipple {
                        // The button is hidden before the capture starts. The window comes from
                        // the Activity behind LocalContext, and if there is no Activity nothing is
                        // captured.
                        showFloatButton.value = false
                        val window = (context as? Activity)?.window ?: return@clickNoRipple
                        scope.launch {
                            captureScreenshot(view, window, screenshot, showScreenshot, scope, tipsTime, showTips, showFloatButton)
                        }
                    },
                contentAlignment = Alignment.Center
            ) {
                MingText("反馈", color = MingTheme.colors.onButton, fontSize = 14.sp)
            }
        }
        // Copying the value to a local lets the null check smart-cast it for the Image and for
        // SendFeedbackAction.
        val shot = screenshot.value
        if (showScreenshot.value && shot != null) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MingTheme.colors.background)
                    .padding(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                MingText("问题反馈", fontSize = 18.sp)
                // While the tip is shown it displays the countdown held in tipsTime.
                if (showTips.value) MingText("已截取当前页面(${tipsTime.intValue})", color = MingTheme.colors.textTertiary, fontSize = 14.sp)
                Spacer(modifier = Modifier.height(12.dp))
                // Weight 1f gives the screenshot whatever height is left after the fixed-height
                // rows.
                Image(shot.asImageBitmap(), "截图", modifier = Modifier.weight(1f))
                Spacer(modifier = Modifier.height(12.dp))
                MingTextField(
                    contentField.value, { contentField.value = it },
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(MingTheme.colors.backgroundLight)
                        .padding(12.dp)
                        .height(80.dp)
                )
                Spacer(modifier = Modifier.height(12.dp))
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                    // Press and release reach RecordTouchHandler as raw MotionEvents through
                    // pointerInteropFilter, with 60 passed as the limit. While recording, the
                    // label shows the elapsed seconds.
                    MingText(
                        if (startRecording.value) "松开结束 ${progressTime.intValue}\"" else "按住录音",
                        modifier = Modifier.pointerInteropFilter(onTouchEvent = RecordTouchHandler(context, scope, viewModel, startRecording, progressJob,
                            fileName, progressTime, recorder, 60, audioRecorded, playerTime))
                    )
                    // Once a clip exists, the Play label shows its recorded length and the Stop
                    // label shows the seconds played so far.
                    if (audioRecorded.value) {
                        MingText(
                            if (playing.value) "停止 ${playerTime.intValue}\"" else "播放 ${progressTime.intValue}\"",
                            modifier = PlayToggleModifier(true, null, null, 500L, playing, playerJob, player, fileName, scope,
                                progressTime, playerTime)(Modifier)
                        )
                    }
                }
                Spacer(modifier = Modifier.height(12.dp))
                Row(horizontalArrangement = Arrangement.spacedBy(24.dp), verticalAlignment = Alignment.CenterVertically) {
                    // Cancel's factory receives only the timers, jobs and player states. Clear's
                    // factory is also handed the text field, the recorded flag and the screenshot.
                    MingText("取消", modifier = FeedbackViewClickNoRipple(true, null, null, 500L, showScreenshot, progressTime, playerTime,
                        progressJob, playerJob, player, playing)(Modifier))
                    MingText("清空", modifier = CancelClearModifier(true, null, null, 500L, showScreenshot, playerTime, progressTime,
                        progressJob, playerJob, player, playing, contentField, audioRecorded, screenshot)(Modifier))
                    // The action is built with the shot held at this composition, so a new bitmap
                    // produces a new action.
                    MingButton(
                        "提交",
                        onClick = SendFeedbackAction(viewModel, shot, fileName, content, audioRecorded, showScreenshot, playerTime,
                            progressTime, progressJob, playerJob, player, playing, contentField, screenshot, showSuccess)
                    )
                }
            }
        }
    }
    // The dialog is composed outside the Box, so it appears above the button and the form. Closing
    // it only clears showSuccess.
    if (showSuccess.value) {
        TaskResultDialog(content = "反馈成功，感谢您的反馈", showFlower = false, onClose = { showSuccess.value = false })
    }
    // The dialog's visibility lives in viewModel.showAskDialog, and dismissing it sets that flag
    // to false. The permission callback does nothing.
    MingPermissionDialog(
        context, viewModel.showAskDialog, "录制语音反馈需要使用麦克风",
        OnPermissionCallback { _, _ -> }, { viewModel.showAskDialog = false }, arrayOf(Permission.RECORD_AUDIO)
    )
    // Whether the loading dialog shows is decided by the view model's flag.
    ShowMingLoadingDialog(viewModel.showLoadingDialog)
}
