/*
 * Converts lists of StudentResponse and TeacherClassResponse into home-school model lists. Each
 * element goes through its own per-item converter, so order and size are kept and an empty input
 * gives an empty list.
 */
@file:JvmName("SchoolGradeClassNameKt")

package com.callaria.mingtongxue.model.response

import com.callaria.mingtongxue.model.data.homeSchool.ClassInfo
import com.callaria.mingtongxue.model.data.homeSchool.TeacherClass
import com.callaria.mingtongxue.model.data.homeSchool.WillBindStudent

fun List<StudentResponse>.convertToStudentList(): List<WillBindStudent> {
    return this.map {
        it.convertToStudent()
    }
}

/**
 * The same TeacherClassResponse list can be turned into ClassInfo entries here or into
 * TeacherClass entries below.
 */
fun List<TeacherClassResponse>.convertToTeacherClassInfos(): List<ClassInfo> {
    return this.map {
        it.convertToTeacherClassInfo()
    }
}

fun List<TeacherClassResponse>.convertToTeacherClasses(): List<TeacherClass> {
    return this.map {
        it.convertToTeacherClass()
    }
}
