package com.callaria.mingtongxue.db.bean.response

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue

/**
 * A plain class, so equality is by identity, and toString is written by hand to show isClassLord.
 */
class TeacherClass(
    val id: String = "",
    val className: String = "",
    val type: Int = 1 // 1-班主任
) {
    /**
     * True only when type is 1, which is also the default.
     */
    val isClassLord by derivedStateOf { type == 1 }

    override fun toString(): String =
        "TeacherClass(id='$id', className='$className', type=$type, isClassLord=$isClassLord)"
}
