/*
 * Describes one eye exercise entry whose watch count is Compose state, so changing it refreshes
 * any composable that reads it.
 */
package com.callaria.mingtongxue.data

import androidx.compose.runtime.mutableIntStateOf

class EyeExercise(
    val id: String = "",
    val name: String = "",
    val imgUrl: Any = "",
    val videoUrl: String = "",
    val synopsis: String = "",
    val frequency: String = "",
    val rate: Float = 4.5f,
    val effect: String = "",
    val duration: String = "",
    val type: Int = 0,
    watchCount: Int = 0
) {
    private val watchCountState = mutableIntStateOf(watchCount)
    /**
     * Reads and writes go through the int state holder, which stores the count without boxing.
     */
    var watchCount
        get() = watchCountState.intValue
        set(value) {
            watchCountState.intValue = value
        }

}
