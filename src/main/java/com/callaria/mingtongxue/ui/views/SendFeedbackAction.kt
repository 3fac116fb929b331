/*
 * Sends the feedback form and resets it according to the outcome. It passes the screenshot, the
 * current text and the audio file name to the view model, whose callback reports success and
 * whether to clear. Success resets the form through onCancelClearClicked and raises showSuccess. A
 * failure marked clear resets the form without that flag. Any other failure leaves everything as
 * entered.
 */
package com.callaria.mingtongxue.ui.views

import android.graphics.Bitmap
import android.media.MediaPlayer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.input.TextFieldValue
import com.callaria.mingtongxue.viewmodel.FastFeedbackViewModel
import kotlinx.coroutines.Job

class SendFeedbackAction(private val viewModel: FastFeedbackViewModel,private val screenshot:Bitmap,private val fileName:String,private val contentContent:State<String>,private val audioRecorded: MutableState<Boolean>,private val showScreenshot: MutableState<Boolean>,private val playerTime: MutableIntState,private val progressTime: MutableIntState,private val progressJob: MutableState<Job?>, private val playerJob: MutableState<Job?>,private val player: MutableState<MediaPlayer?>,private val playing: MutableState<Boolean>,private val contentField: MutableState<TextFieldValue>, private val screenshotState: MutableState<Bitmap?>,private val showSuccess: MutableState<Boolean>): ()->Unit {
    override fun invoke() {
        // The audio argument is null unless audioRecorded is set, so fileName is sent only after a
        // recording was made.
        viewModel.sendFeedback(bitmap = screenshot, content = contentContent.value, audio = if(audioRecorded.value) fileName else null) { result,clear ->
            if(result){
                onCancelClearClicked(showScreenshot = showScreenshot, playerTime =playerTime, progressTime = progressTime, progressJob = progressJob, playerJob=playerJob, player = player, playing = playing, contentField = contentField, audioRecorded = audioRecorded, screenshotState = screenshotState)
                showSuccess.value = true

            }else if(clear){
                onCancelClearClicked(showScreenshot = showScreenshot, playerTime =playerTime, progressTime = progressTime, progressJob = progressJob, playerJob=playerJob, player = player, playing = playing, contentField = contentField, audioRecorded = audioRecorded, screenshotState = screenshotState)
            }
        }
    }

}
