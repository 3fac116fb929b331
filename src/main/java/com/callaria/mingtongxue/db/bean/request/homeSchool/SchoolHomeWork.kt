/*
 * Homework notice text: class id, title and content, each empty by default.
 */
package com.callaria.mingtongxue.db.bean.request.homeSchool

data class SchoolHomeWork(
    val classId:String="",
    val title:String="",
    val content:String=""
)
