/*
 * Throttled click handler that, once at least time milliseconds have passed since the last
 * accepted click, passes all the screenshot, playback, text and recording state to
 * onCancelClearClicked. The lastClickTime state comes from the caller and is the only record of
 * earlier clicks: each invoke reads it and overwrites it only when the click is accepted.
 */
package com.callaria.mingtongxue.ui.views

import android.media.MediaPlayer
import android.graphics.Bitmap
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.coroutines.Job

class CancelClearClick(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val showScreenshot: MutableState<Boolean>,
    private val playerTime: MutableIntState,
    private val progressTime: MutableIntState,
    private val progressJob: MutableState<Job?>,
    private val playerJob: MutableState<Job?>,
    private val player: MutableState<MediaPlayer?>,
    private val playing: MutableState<Boolean>,
    private val contentField: MutableState<TextFieldValue>,
    private val audioRecorded: MutableState<Boolean>,
    private val screenshot: MutableState<Bitmap?>
) : () -> Unit {

    override fun invoke() {
        // 判断时间
        val currentTimestamp = System.currentTimeMillis()
        // A click passes when now minus time is not below the last accepted time. With time 500
        // and last 1000, a click at 1300 gives 800 and is dropped, while one at 1600 gives 1100
        // and passes.
        if (currentTimestamp - time >= lastClickTime.longValue) {
            // Update the last click time
            lastClickTime.longValue = currentTimestamp
        } else {
            return
        }
        onCancelClearClicked(
            showScreenshot = showScreenshot,
            playerTime = playerTime,
            progressTime = progressTime,
            progressJob = progressJob,
            playerJob = playerJob,
            player = player,
            playing = playing,
            contentField = contentField,
            audioRecorded = audioRecorded,
            screenshotState = screenshot
        )
    }
}
