package com.callaria.mingtongxue.viewmodel.homeSchool.classCall

import android.content.Context
import android.media.AudioManager
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.callaria.mingtongxue.model.data.homeSchool.ClassInfo
import com.callaria.mingtongxue.stub.voice.VoiceService
import com.callaria.mingtongxue.utils.mingLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * One voice call from the teacher to a class's big screen. initEngine opens a channel on the voice
 * service (a plain stand-in, stubs/libs: no audio flows) and hands its id and token to onCall (which
 * tells the big screen); the call rings until the big screen joins (onRemoteJoined) or 60 s pass.
 * onLeave gets why the call ended and how many seconds it lasted (-1 if it never connected); it is
 * called once.
 */
class ClassPhoneCallManager(
    val classInfo: ClassInfo,
    val viewModelScope: CoroutineScope,
    private val onCall: (channelId: String, token: String) -> Unit,
    private val onLeave: (LeaveReason, Int) -> Unit
) {
    var callState: CallState by mutableStateOf(CallState.Sending)
        private set

    // 通话秒数
    private var seconds by mutableIntStateOf(0)

    var isMute by mutableStateOf(false)
        private set

    var isSpeakerPhone by mutableStateOf(true)
        private set

    val infoText by derivedStateOf {
        when (callState) {
            CallState.Sending -> "正在呼叫…"
            CallState.Calling -> "%02d:%02d".format(seconds / 60, seconds % 60)
        }
    }

    val cancelText by derivedStateOf {
        when (callState) {
            CallState.Sending -> "取消"
            CallState.Calling -> "挂断"
        }
    }

    private var audioManager: AudioManager? = null
    private var onFinish: (() -> Unit)? = null
    private var timerJob: Job? = null
    private var hasLeft = false
    private var channelId: String? = null

    /**
     * Opens the channel and starts ringing; onFinish closes the call page once the call ends.
     */
    fun initEngine(context: Context, onFinish: () -> Unit) {
        this.onFinish = onFinish
        audioManager = (context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager)?.apply {
            mode = AudioManager.MODE_IN_COMMUNICATION
            isMicrophoneMute = isMute
            @Suppress("DEPRECATION")
            isSpeakerphoneOn = isSpeakerPhone
        }
        if (hasLeft) return
        val channelId = "${classInfo.id}_${System.currentTimeMillis()}"
        val token = VoiceService.open(channelId) { viewModelScope.launch { onRemoteJoined() } }
        this.channelId = channelId
        mingLog("呼叫班级${classInfo.name}，频道$channelId")
        onCall(channelId, token)
        timerJob = viewModelScope.launch {
            delay(RING_TIMEOUT)
            if (callState == CallState.Sending) {
                leavePhoneCall(LeaveReason.TeacherTimeOutCancel)
            }
        }
    }

    /**
     * The big screen joined the channel: the call is connected and its time starts.
     */
    fun onRemoteJoined() {
        if (hasLeft || callState == CallState.Calling) return
        callState = CallState.Calling
        timerJob?.cancel()
        timerJob = viewModelScope.launch {
            while (true) {
                delay(1000)
                seconds++
            }
        }
    }

    fun mute() {
        isMute = !isMute
        audioManager?.isMicrophoneMute = isMute
    }

    @Suppress("DEPRECATION")
    fun speaker() {
        isSpeakerPhone = !isSpeakerPhone
        audioManager?.isSpeakerphoneOn = isSpeakerPhone
    }

    fun hangUp() {
        leavePhoneCall(if (callState == CallState.Calling) LeaveReason.TeacherLeave else LeaveReason.TeacherCancel)
    }

    fun leavePhoneCall(reason: LeaveReason) {
        if (hasLeft) return
        hasLeft = true
        timerJob?.cancel()
        channelId?.let(VoiceService::close)
        val duration = if (callState == CallState.Calling) seconds else -1
        mingLog("离开通话: $reason")
        onLeave(reason, duration)
        onFinish?.invoke()
    }

    /**
     * Ends a call still open (the page was left) and gives the audio back.
     */
    fun destroyEngine() {
        onFinish = null
        hangUp()
        audioManager?.apply {
            isMicrophoneMute = false
            @Suppress("DEPRECATION")
            isSpeakerphoneOn = false
            mode = AudioManager.MODE_NORMAL
        }
        audioManager = null
    }

    companion object {
        private const val RING_TIMEOUT = 60_000L
    }
}
