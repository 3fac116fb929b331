package com.callaria.mingtongxue.model.request.homeSchool

/**
 *发布作业
 */
data class SchoolHomeWork(
    val classId: String = "",//班级id
    val title: String = "",//标题
    val content: String = ""//内容
)
