/*
 * Base view model for teacher screens that loads the teacher's classes through a live loader.
 * findTeacherClasses starts the request, and the init observer converts each non-null result into
 * classes. lordClasses derives from classes and keeps only the head-teacher entries.
 */
package com.callaria.mingtongxue.viewmodel.homeSchool

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.callaria.mingtongxue.AppUser
import com.callaria.mingtongxue.model.data.homeSchool.TeacherClass
import com.callaria.mingtongxue.model.response.convertToTeacherClasses
import com.callaria.mingtongxue.repository.HomeSchoolRepository
import com.callaria.mingtongxue.viewmodel.BaseViewModel
import com.callaria.mingtongxue.viewmodel.live.TeacherClassLive

open class BaseTeacherViewModel(repository: HomeSchoolRepository) : BaseViewModel() {

    val teacherClassLive = TeacherClassLive(repository)

    var classes by mutableStateOf<List<TeacherClass>>(listOf())
        private set

    /**
     * Recomputed on every classes update, and empty until the first result arrives.
     */
    val lordClasses by derivedStateOf {
        classes.filter { it.isClassLord }
    }


    init {
        teacherClassLive.teacherClasses.observeForever {
            it?.convertToTeacherClasses()?.also { teacherClassData ->
                classes = teacherClassData
            }
        }
    }

    /**
     * Does nothing when the current user has no teacher id, so classes stays empty.
     */
    fun findTeacherClasses() {
        AppUser.user.teacherId?.also {
            teacherClassLive.getTeacherClasses(it)
        }
    }
}
