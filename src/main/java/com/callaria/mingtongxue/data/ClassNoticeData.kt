/*
 * Pairs a teacher's class with the live list of notices belonging to it.
 */
package com.callaria.mingtongxue.data

import com.callaria.mingtongxue.db.bean.response.TeacherClass
import com.callaria.mingtongxue.viewmodel.live.TeacherNoticeListLive

data class ClassNoticeData(
    val teacherClass: TeacherClass,
    val noticeListLive: TeacherNoticeListLive
)
