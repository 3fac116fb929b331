package com.callaria.mingtongxue.ui.views

import android.graphics.Bitmap
import android.graphics.Rect
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.view.View
import android.view.Window
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import com.callaria.mingtongxue.utils.mingLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// Helpers of the quick feedback view: screenshot, voice recording and playback, and the
// floating button.

/** Hides the screenshot and stops recording progress and playback. */
internal fun onCancelClicked(
    showScreenshot: MutableState<Boolean>,
    progressTime: MutableIntState,
    playerTime: MutableIntState,
    progressJob: MutableState<Job?>,
    playerJob: MutableState<Job?>,
    player: MutableState<MediaPlayer?>,
    playing: MutableState<Boolean>,
) {
    showScreenshot.value = false
    progressJob.value?.cancel()
    playerJob.value?.cancel()
    player.value?.pause()
    playing.value = false
    progressTime.intValue = 0
    playerTime.intValue = 0
}

/** Like onCancelClicked, and also drops the text, the recording and the screenshot. */
internal fun onCancelClearClicked(
    showScreenshot: MutableState<Boolean>,
    playerTime: MutableIntState,
    progressTime: MutableIntState,
    progressJob: MutableState<Job?>,
    playerJob: MutableState<Job?>,
    player: MutableState<MediaPlayer?>,
    playing: MutableState<Boolean>,
    contentField: MutableState<TextFieldValue>,
    audioRecorded: MutableState<Boolean>,
    screenshotState: MutableState<Bitmap?>,
) {
    onCancelClicked(showScreenshot, progressTime, playerTime, progressJob, playerJob, player, playing)
    contentField.value = TextFieldValue("")
    audioRecorded.value = false
    screenshotState.value = null
}

/**
 * Plays the recording in fileName. playerTime counts the seconds played, up to the recorded
 * length in progressTime.
 */
internal fun startPlaying(
    fileName: String,
    scope: CoroutineScope,
    playerJob: MutableState<Job?>,
    playing: MutableState<Boolean>,
    progressTime: MutableIntState,
    playerTime: MutableIntState,
    player: MutableState<MediaPlayer?>,
) {
    player.value?.release()
    val mediaPlayer = MediaPlayer()
    try {
        mediaPlayer.setDataSource(fileName)
        mediaPlayer.prepare()
    } catch (e: Exception) {
        mingLog("startPlaying: ${e.message}")
        mediaPlayer.release()
        player.value = null
        return
    }
    mediaPlayer.setOnCompletionListener { stopPlaying(playerJob, player, playing) }
    mediaPlayer.start()
    player.value = mediaPlayer
    playing.value = true
    playerTime.intValue = 0
    playerJob.value?.cancel()
    playerJob.value = scope.launch {
        while (playerTime.intValue < progressTime.intValue) {
            delay(1000L)
            playerTime.intValue += 1
        }
    }
}

/** Stops and releases the player. */
internal fun stopPlaying(
    playerJob: MutableState<Job?>,
    player: MutableState<MediaPlayer?>,
    playing: MutableState<Boolean>,
) {
    playerJob.value?.cancel()
    player.value?.let {
        if (it.isPlaying) it.stop()
        it.release()
    }
    player.value = null
    playing.value = false
}

/** Starts recording the microphone into fileName. */
@Suppress("DEPRECATION")
internal fun startRecording(
    fileName: String,
    startRecording: MutableState<Boolean>,
    progressTime: MutableIntState,
    recorder: MutableState<MediaRecorder?>,
) {
    val mediaRecorder = MediaRecorder().apply {
        setAudioSource(MediaRecorder.AudioSource.MIC)
        setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
        setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
        setOutputFile(fileName)
    }
    try {
        mediaRecorder.prepare()
        mediaRecorder.start()
    } catch (e: Exception) {
        mingLog("startRecording: ${e.message}")
        mediaRecorder.release()
        return
    }
    recorder.value = mediaRecorder
    progressTime.intValue = 0
    startRecording.value = true
}

/**
 * Stops the recorder. The recording counts when it lasted at least a second; its length is what
 * playback counts towards.
 */
internal fun stopRecording(
    scope: CoroutineScope,
    startRecording: MutableState<Boolean>,
    audioRecorded: MutableState<Boolean>,
    progressTime: MutableIntState,
    playerTime: MutableIntState,
    recorder: MutableState<MediaRecorder?>,
) {
    startRecording.value = false
    scope.launch {
        try {
            recorder.value?.stop()
        } catch (e: Exception) {
            mingLog("stopRecording: ${e.message}")
        }
        recorder.value?.release()
        recorder.value = null
        audioRecorded.value = progressTime.intValue > 0
        playerTime.intValue = 0
    }
}

/** Copies what window shows inside view into a bitmap and hands it to onCaptured. */
internal fun captureView(view: View, window: Window, onCaptured: (Bitmap) -> Unit) {
    if (view.width == 0 || view.height == 0) return
    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
    val location = IntArray(2)
    view.getLocationInWindow(location)
    val rect = Rect(location[0], location[1], location[0] + view.width, location[1] + view.height)
    PixelCopy.request(window, rect, bitmap, { result ->
        if (result == PixelCopy.SUCCESS) onCaptured(bitmap)
    }, Handler(Looper.getMainLooper()))
}

/** Shows the tips and hides them again after tipsTime counts down from 5 seconds. */
internal fun startTipsCountdown(
    scope: CoroutineScope,
    tipsTime: MutableIntState,
    showTips: MutableState<Boolean>,
) {
    tipsTime.intValue = 5
    showTips.value = true
    scope.launch {
        while (tipsTime.intValue > 0) {
            delay(1000L)
            tipsTime.intValue -= 1
        }
        showTips.value = false
    }
}

/** The x offset of the nearer side for a button whose centre is at center. */
internal fun xSnapTo(center: Float, leftAnchor: Float, rightAnchor: Float): Float =
    if (center < (leftAnchor + rightAnchor) / 2) leftAnchor else rightAnchor

/** Keeps the y offset within limitDis of the start, up or down. */
internal fun ySnapTo(offsetY: Float, limitDis: Float): Float =
    offsetY.coerceIn(-limitDis, limitDis)

/** Puts text in place of the selection of contentTextField, leaving the cursor after it. */
internal fun quickInput(contentTextField: MutableState<TextFieldValue>, text: String) {
    val value = contentTextField.value
    val start = value.selection.min
    val newText = value.text.replaceRange(start, value.selection.max, text)
    contentTextField.value = TextFieldValue(newText, TextRange(start + text.length))
}
