/*
 * Loads guide videos from a repository and exposes them as Compose state. A refresh sets a trigger
 * LiveData, whose switchMap runs the repository call. A map turns each response into a list and
 * clears the refreshing flag. An observer then copies non-null lists into videos. The refreshing
 * flag keeps a second request from starting while one is pending.
 */
package com.callaria.mingtongxue.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap

import com.callaria.mingtongxue.model.data.EyeExercise
import com.callaria.mingtongxue.model.response.convertToEyeExerciseList
import com.callaria.mingtongxue.repository.SocialRepository
import com.callaria.mingtongxue.repository.unifiedResult

class GuideVideosViewModel(repository: SocialRepository) : BaseViewModel() {

    private val eyeExercises: LiveData<List<EyeExercise>?>
    var videos: List<EyeExercise> by mutableStateOf(listOf())

    /**
     * Set to true when a load is requested and back to false when the mapped response arrives.
     */
    val isRefreshing: MutableState<Boolean> = mutableStateOf(false)

    private val _loadEye = MutableLiveData<Boolean>()
    /**
     * Each value posted to _loadEye starts a new repository call, and switchMap drops the previous
     * source so only the latest request feeds the chain.
     */
    private val _newRecommends = _loadEye.switchMap {
        repository.getTeachVideo()
    }

    init {
        eyeExercises = _newRecommends.map {
            // This is cleared on every response, including a null or failed one, so refresh can
            // fire again.
            isRefreshing.value = false
            // A missing result maps to null rather than to an empty list.
            it?.unifiedResult()?.result?.let {
                it.convertToEyeExerciseList()
            }
        }
        // _loadEye keeps the trigger value set here and acts on it once the observer below makes
        // the chain active.
        refresh()

        // Null lists are skipped, so a failed load leaves the previous videos in place.
        eyeExercises.observeForever {
            it?.let {
                videos = it
            }
        }
    }

    private fun loadEyeExercises() {
        // While a load is pending, further refresh calls do nothing.
        if (!isRefreshing.value) {
            isRefreshing.value = true
            _loadEye.value = true
        }
    }

    fun refresh() {
        loadEyeExercises()
    }

    /**
     * Fills videos with six identical local entries without calling the repository.
     */
    private fun mockList() {
        videos = listOf(
            EyeExercise(
                imgUrl = "https://media.example/static/eyeExercise/a3f8ed3aeb224b6a9adc89d1efdbe43b.png",
                videoUrl = "https://media.example/static/eyeExercise/视力测训教学及错误动作合集（手机端）.mp4",
                name = "视力测训教学"
            ),
            EyeExercise(
                imgUrl = "https://media.example/static/eyeExercise/a3f8ed3aeb224b6a9adc89d1efdbe43b.png",
                videoUrl = "https://media.example/static/eyeExercise/视力测训教学及错误动作合集（手机端）.mp4",
                name = "视力测训教学"
            ),
            EyeExercise(
                imgUrl = "https://media.example/static/eyeExercise/a3f8ed3aeb224b6a9adc89d1efdbe43b.png",
                videoUrl = "https://media.example/static/eyeExercise/视力测训教学及错误动作合集（手机端）.mp4",
                name = "视力测训教学"
            ),
            EyeExercise(
                imgUrl = "https://media.example/static/eyeExercise/a3f8ed3aeb224b6a9adc89d1efdbe43b.png",
                videoUrl = "https://media.example/static/eyeExercise/视力测训教学及错误动作合集（手机端）.mp4",
                name = "视力测训教学"
            ),
            EyeExercise(
                imgUrl = "https://media.example/static/eyeExercise/a3f8ed3aeb224b6a9adc89d1efdbe43b.png",
                videoUrl = "https://media.example/static/eyeExercise/视力测训教学及错误动作合集（手机端）.mp4",
                name = "视力测训教学"
            ),
            EyeExercise(
                imgUrl = "https://media.example/static/eyeExercise/a3f8ed3aeb224b6a9adc89d1efdbe43b.png",
                videoUrl = "https://media.example/static/eyeExercise/视力测训教学及错误动作合集（手机端）.mp4",
                name = "视力测训教学"
            )
        )
    }
}
