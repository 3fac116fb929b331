/*
 * Holds a child's details; only id, studentId and birthday may be null, and no property has a
 * default.
 */
package com.callaria.mingtongxue.db.bean.request

data class ChildRequest(
    val id:String?,
    val name:String,
    val studentId:String?,
    val birthday:String?,
    val gender:Int,
    val avatar:String,
    val avatar64:String,
    val schoolId:String,
    val gradeId:String,
    val classId:String
)
