/*
 * Pairs one teacher class with its homework list holder, so each class carries its own list.
 */
package com.callaria.mingtongxue.data.homeSchool.homework

import com.callaria.mingtongxue.db.bean.response.TeacherClass
import com.callaria.mingtongxue.viewmodel.live.TeacherHomeWorkListLive

data class ClassHomeWorkData(
    val teacherClass: TeacherClass,
    val homeWorkListLive: TeacherHomeWorkListLive
)
