/*
 * Holds playback and UI state for an eye-exercise video screen. The UI hands in a player, and
 * Compose state tracks full screen, controller visibility, selection and an answer dialog.
 * Choosing an exercise stores it and records a read. Teaching videos also record a watch through a
 * LiveData switchMap. Results are observed from init: a successful read bumps the exercise's
 * watchCount, and a successful watch adds the user's watch time. An activity lifecycle observer
 * and an audio-focus listener pause the shared player, and the lifecycle observer resumes it.
 */
package com.callaria.mingtongxue.viewmodel

import android.content.pm.ActivityInfo
import android.media.AudioManager
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.AppUser
import com.callaria.mingtongxue.model.data.EyeExercise
import com.callaria.mingtongxue.repository.SocialRepository
import com.callaria.mingtongxue.repository.unifiedResult
import com.callaria.mingtongxue.utils.DeviceUtil
import com.callaria.mingtongxue.utils.mingLog
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class EyeViewModel(
    repository: SocialRepository,
    val cacheDataSourceFactory: CacheDataSource.Factory
) : BaseDetailViewModel(repository) {

    internal var exoPlayer: ExoPlayer? = null

    /**
     * Every player call in this class uses a safe call, so until this runs, seeks, focus-loss
     * pauses and lifecycle pauses do nothing.
     */
    fun putPlayer(exoPlayer: ExoPlayer) {
        this.exoPlayer = exoPlayer
    }

    fun seekTo(positionMs: Long) {
        exoPlayer?.seekTo(positionMs)
    }

    var isFullScreen by mutableStateOf(false)
    var isVideoSelected by mutableStateOf(true)
    var isShowController by mutableStateOf(false)
        private set

    var showAnswerDialog by mutableStateOf(false)
    var answerDialogDontShow by mutableStateOf(false)

    fun closeAnswerDialog() {
        answerDialogDontShow = true
        showAnswerDialog = false
    }

    /**
     * Rotates the current activity to landscape and shows the controller, which starts its
     * 5-second auto-hide timer.
     */
    fun fullScreen() {
        isFullScreen = true
        App.activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        showController()
    }

    fun exitFullScreen() {
        isFullScreen = false
        App.activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    /**
     * Holds the pending auto-hide. Cancelling it on each showController restarts the 5 s window,
     * so an earlier timer cannot hide the controller right after a newer tap.
     */
    private var controllerJob: Job? by mutableStateOf<Job?>(null)

    fun showController() {
        controllerJob?.cancel()
        isShowController = true
        controllerJob = viewModelScope.launch {
            delay(5000)
            hideController()
        }
    }

    fun hideController() {
        isShowController = false
    }

    /**
     * Starts as an empty EyeExercise; addRead skips it while its id is blank.
     */
    var currentExercise: EyeExercise = EyeExercise()

    // Play speed index (0 = 1x, 1 = 1.25x, 2 = 1.5x) chosen per exercise id
    val intSavePlaySpeed = mutableMapOf<String, Int>()

    /**
     * Each assignment of true re-runs the switchMap, so every call issues a fresh
     * addTeachingVideoWatch request; the mapped result keeps null as null.
     */
    private val _addWatch = MutableLiveData<Boolean>()
    private val _addWatchResult =
        _addWatch.switchMap {
            repository.addTeachingVideoWatch()
        }
    private val addWatchResult = _addWatchResult.map { it?.unifiedResult() }

    /**
     * True only when width strictly exceeds height: 1920x1080 gives true, while 720x720 or
     * 1080x1920 gives false.
     */
    var fullAble by mutableStateOf(false) //是否横屏
        private set

    var receivedSize by mutableStateOf(false)

    /**
     * receivedSize flips to true 500 ms after the size arrives and is never reset here.
     */
    fun onVideoSizeReceived(width: Int, height: Int) {
        mingLog("video width=$width, height=$height")
        fullAble = width > height
        viewModelScope.launch {
            delay(500)
            receivedSize = true
        }
    }

    /**
     * 选择了一个视频
     */
    fun chooseVideo(exercise: EyeExercise) {
        currentExercise = exercise
        isVideoSelected = true
        mingLog(currentExercise.toString())
        addRead()
    }

    /**
     * Only teaching videos are counted; for other exercises the call does nothing.
     */
    fun addTeachingVideoWatch() {
        if (currentExercise.isTeachingVideo) {
            _addWatch.value = true
        }
    }

    /*****************************音频焦点**********************************************/

    private var isAutoPause = false

    fun requestAudioFocus() {
        DeviceUtil.requestAudioFocus(focusChangeListener)
    }

    /**
     * Work is posted to the main dispatcher before touching the player. Both full and transient
     * loss pause playback, while gain and duck only log, so playback is not resumed on regaining
     * focus.
     */
    private val focusChangeListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        viewModelScope.launch(Dispatchers.Main) {
            when (focusChange) {
                AudioManager.AUDIOFOCUS_GAIN -> {//焦点的获得通知
                    mingLog("AUDIOFOCUS_GAIN")
                }

                AudioManager.AUDIOFOCUS_LOSS -> {//焦点的完全失去通知，失去了Audio Focus，并将会持续很长的时间。
                    mingLog("AUDIOFOCUS_LOSS")
                    exoPlayer?.playWhenReady = false
                }

                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {//焦点暂时性丢失通知，失去了Audio Focus，但是会很快乘坐的回来，App需要暂停玩所有的声音但可以保持它的播放状态。
                    mingLog("AUDIOFOCUS_LOSS_TRANSIENT")
                    exoPlayer?.playWhenReady = false
                }

                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                    //失去Audio Focus，允许保持播放，但应当降低音量，
                    mingLog("AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK")
                }
            }
        }
    }


    /**
     * isAutoPause marks a pause made by ON_STOP. ON_START therefore resumes only playback this
     * observer paused, not one the user paused, and requests audio focus first.
     */
    private val lifecycleObserver = LifecycleEventObserver { _, event: Lifecycle.Event ->
        when (event) {
            Lifecycle.Event.ON_START -> {
                if (isAutoPause && isVideoSelected && exoPlayer?.isPlaying == false) {
                    requestAudioFocus()
                    exoPlayer?.playWhenReady = true
                    isAutoPause = false
                }
            }

            Lifecycle.Event.ON_STOP -> {
                if (isVideoSelected && exoPlayer?.isPlaying == true) {
                    exoPlayer?.playWhenReady = false
                    isAutoPause = true
                }
            }

            else -> {}
        }
    }

    /**
     * Captured once at construction; if no activity exists then, no observer is added and
     * onCleared has nothing to remove.
     */
    private val observedLifecycle: Lifecycle? = App.activity?.lifecycle

    /*********************************读眼************************************************/

    private fun addRead() {
        if (!currentExercise.id.isBlank())
            // Delegates to the inherited addRead with this exercise's id and 7; its result arrives
            // through addReadResult observed in init.
            addRead(currentExercise.id, 7)
    }

    init {
        observedLifecycle?.addObserver(lifecycleObserver)

        // observeForever has no lifecycle owner, so these observers stay attached regardless of
        // screen state.
        addReadResult.observeForever {
            if (it?.success == true) {
                currentExercise.watchCount = currentExercise.watchCount + 1
            }
        }

        addWatchResult.observeForever {
            if (it?.success == true) {
                AppUser.user.plusWatchTime()
            }
        }
    }

    /**
     * Detaches from the same lifecycle captured above, so the activity stops calling into this
     * cleared ViewModel.
     */
    override fun onCleared() {
        observedLifecycle?.removeObserver(lifecycleObserver)
        super.onCleared()
    }

}
