/*
 * Holds one child's profile record, including nullable school, grade and class EduInfo links and a
 * custom toString built by hand.
 */
package com.callaria.mingtongxue.db.bean.response

data class ChildResponse(
    val studentId: String? = null,
    val birthday: String? = null,
    val gender: Int = 0,
    val noticeFlag: Int = 0,
    val createTime: String = "",
    val name: String = "",
    val id: String = "",
    val avatar: String? = null,
    val avatar64: String? = null,
    val schoolInfo: EduInfo?=null,
    val gradeInfo: EduInfo?= null,
    val classInfo: EduInfo?= null,
    val baseSubscibeClassAssignment: Int = 0
) {
    // avatar64 is left out of the string form
    override fun toString(): String {
        // Text fields that cannot be null are wrapped in single quotes, while nullable ones are
        // printed bare so a missing value shows as null.
        return "ChildResponse(studentId=$studentId, birthday=$birthday, gender=$gender, noticeFlag=$noticeFlag, createTime='$createTime', name='$name', id='$id', avatar=$avatar, schoolInfo=$schoolInfo, gradeInfo=$gradeInfo, classInfo=$classInfo, baseSubscibeClassAssignment=$baseSubscibeClassAssignment)"
    }
}
