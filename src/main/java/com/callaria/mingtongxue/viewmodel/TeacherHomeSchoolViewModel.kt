/*
 * Lets a teacher screen request its classes through TeacherClassLive, keyed by the signed-in
 * user's teacherId.
 */
package com.callaria.mingtongxue.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.model.data.homeSchool.TeacherClass
import com.callaria.mingtongxue.repository.HomeSchoolRepository
import com.callaria.mingtongxue.viewmodel.live.TeacherClassLive

class TeacherHomeSchoolViewModel(repository: HomeSchoolRepository) : BaseViewModel() {

    val teacherClassLive = TeacherClassLive(repository)

    var classes by mutableStateOf(emptyList<TeacherClass>())

    fun findTeacherClasses() {
        // No request is made when teacherId is null, and the result goes to teacherClassLive, not
        // to classes.
        App.appUser.teacherId?.let {
            teacherClassLive.getTeacherClasses(it)
        }
    }
}
