/*
 * Holds a teacher's class as it arrives, with every field nullable, and maps it to either of two
 * app models, filling in defaults for missing values.
 */
package com.callaria.mingtongxue.model.response

import com.callaria.mingtongxue.model.data.homeSchool.ClassInfo
import com.callaria.mingtongxue.model.data.homeSchool.TeacherClass

data class TeacherClassResponse(
    val classId: String?,
    val className: String?,
    val teacherName: String?,
    val type: Int?,
) {

    /**
     * A null id or name becomes an empty string and a null type becomes 1; teacherName is dropped.
     */
    fun convertToTeacherClass(): TeacherClass {
        val classId = this.classId ?: ""
        val className = this.className ?: ""
        return TeacherClass(
            classId = classId,
            className = className,
            type = this.type ?: 1,
        )
    }

    /**
     * Only the id and name carry over, with the same empty-string defaults; type and teacherName
     * are ignored.
     */
    fun convertToTeacherClassInfo(): ClassInfo {
        val classId = this.classId ?: ""
        val className = this.className ?: ""
        return ClassInfo(name = className, id = classId)
    }

}
