/*
 * Describes a class linked to a teacher, where type 1, the default, marks the class admin.
 */
package com.callaria.mingtongxue.model.data.homeSchool

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue

class TeacherClass(val classId: String = "", val className: String = "", val type: Int = 1) {
    /**
     * 是否是管理员类型
     */
    val isClassLord by derivedStateOf {
        type == 1
    }

    override fun toString(): String {
        return "TeacherClass(id='$classId', className='$className', type=$type, isClassLord=$isClassLord)"
    }
}
