/*
 * Maps eye-exercise responses to the EyeExercise model. Each null field is replaced with a
 * fallback, so the model gets only non-null values.
 */
@file:JvmName("EyeExerciseResponseKt")

package com.callaria.mingtongxue.model.response

import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.model.data.EyeExercise

fun EyeExerciseResponse.convertToEyeExercise(): EyeExercise {
    // A null or blank imgUrl becomes a drawable resource id, and any other value stays the URL
    // string. A null rate becomes 4.5f.
    return EyeExercise(
        id = id ?: "", // 设置默认值
        name = name ?: "", // 设置默认名称
        imgUrl = if (imgUrl.isNullOrBlank()) R.drawable.pic_eye_exercise else imgUrl,
        videoUrl = video ?: "",
        synopsis = synopsis ?: "",
        frequency = frequency ?: "",
        rate = rate ?: 4.5f,
        effect = effect ?: "",
        duration = duration ?: "",
        type = type ?: 1,
        watchCount = watchCount ?: 0
    )
}

/**
 * Output keeps the input order and length.
 */
fun List<EyeExerciseResponse>.convertToEyeExerciseList(): List<EyeExercise> =
    this.map { it.convertToEyeExercise() }
