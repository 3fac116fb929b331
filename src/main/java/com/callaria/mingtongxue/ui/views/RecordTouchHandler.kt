/*
 * Turns press and release touch events into the start and stop of an audio recording capped at end
 * seconds. On press, with audio permission and nothing recording, it starts the recorder and
 * launches a coroutine that counts progressTime up once per second, stopping the recording itself
 * when end is reached. Release cancels that counter and stops any running recording. Without
 * permission, pressing only sets the view model's ask dialog flag. Every event is reported as
 * consumed.
 */
package com.callaria.mingtongxue.ui.views

import android.content.Context
import android.media.MediaRecorder
import android.view.MotionEvent
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.callaria.mingtongxue.viewmodel.FastFeedbackViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RecordTouchHandler(private val context: Context,private val scope: CoroutineScope, private val viewModel: FastFeedbackViewModel,private val startRecording: MutableState<Boolean>, private val progressJob: MutableState<Job?>,private val fileName:String, private val progressTime: MutableIntState, private val recorder: MutableState<MediaRecorder?>, private val end:Int, private val audioRecorded: MutableState<Boolean>, private val playerTime: MutableIntState) :(MotionEvent)->Boolean {
    override fun invoke(event: MotionEvent): Boolean {
        when(event.action){
            MotionEvent.ACTION_DOWN->{
                if(XXPermissions.isGranted(context, Permission.RECORD_AUDIO)){
                    if(!startRecording.value){
                        // Cancel any leftover counter first so two loops do not tick progressTime
                        // together.
                        progressJob.value?.cancel()
                        startRecording(
                            fileName = fileName,
                            startRecording = startRecording,
                            progressTime = progressTime,
                            recorder = recorder
                        )
                        progressJob.value = scope.launch {
                            // If progressTime is 0 here and end is 60, the loop sleeps 60 times
                            // and exits after about a minute.
                            while ((progressTime.intValue<end)){
                                delay(1000L)
                                progressTime.intValue = progressTime.intValue + 1
                            }
                            progressJob.value?.cancel()
                            // Stop only while the flag is still set, so a recording that has
                            // already stopped is not stopped again.
                            if(startRecording.value){
                                stopRecording(scope = scope, startRecording = startRecording, audioRecorded = audioRecorded, progressTime = progressTime, playerTime = playerTime, recorder = recorder)
                            }
                        }
                    }
                }else{
                    viewModel.showAskDialog = true
                }
            }
            MotionEvent.ACTION_UP->{
                // Cancelling first keeps the counter from reaching end and calling stopRecording a
                // second time.
                progressJob.value?.cancel()
                if(startRecording.value){
                    stopRecording(scope = scope, startRecording = startRecording, audioRecorded = audioRecorded, progressTime = progressTime, playerTime = playerTime, recorder = recorder)
                }

            }
        }
        return true
    }

}
