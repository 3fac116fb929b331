/*
 * Loads eye exercise data when loadEyeExercises is called and no load is in progress. The
 * isRefreshing flag set there is cleared when eyeExercises maps the response, so it resets only
 * while eyeExercises is observed.
 */
package com.callaria.mingtongxue.viewmodel.live

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.callaria.mingtongxue.repository.SocialRepository
import com.callaria.mingtongxue.repository.unifiedResult

class EyeLive(repository: SocialRepository) {

    /**
     * 是否正在加载
     */
    val isRefreshing: MutableState<Boolean> = mutableStateOf(false)

    /**
     * 开始加载数据的标识
     */
    private val _loadEye = MutableLiveData<Boolean>()

    private val _newRecommends = _loadEye.switchMap {
        repository.getEyeExercise()
    }

    /**
     * 眼保健操数据
     */
    val eyeExercises = _newRecommends.map {
        isRefreshing.value = false
        it?.unifiedResult()?.result
    }

    fun loadEyeExercises() {
        if (!isRefreshing.value) {
            // 未在加载时才开始加载数据
            isRefreshing.value = true
            // Writing true again still emits, so switchMap issues a fresh getEyeExercise request.
            _loadEye.value = true
        }
    }
}
