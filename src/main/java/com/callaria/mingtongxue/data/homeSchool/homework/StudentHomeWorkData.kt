/*
 * Pairs one child with that child's homework list holder and keeps an observable refreshed flag.
 */
package com.callaria.mingtongxue.data.homeSchool.homework

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.callaria.mingtongxue.data.Child
import com.callaria.mingtongxue.viewmodel.live.StudentHomeWorkListLive

class StudentHomeWorkData(
    val child: Child,
    val homeWorkListLive: StudentHomeWorkListLive
) {
    /**
     * Compose snapshot state starting false; composables that read it recompose when it is set.
     */
    var refreshed by mutableStateOf(false)
}
