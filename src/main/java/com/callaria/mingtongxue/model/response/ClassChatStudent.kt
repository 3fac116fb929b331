/*
 * Maps a class chat student response to a Classmate, turning each null text field into "".
 */
package com.callaria.mingtongxue.model.response

import com.callaria.mingtongxue.model.data.homeSchool.classCall.Classmate
import com.callaria.mingtongxue.utils.toBoolean

/**
 * common is typed Any? and is read only through toBoolean, which sets hotGuy.
 */
data class ClassChatStudent(
    val studentId: String? = "",
    val aliasName: String? = null,
    val common: Any? = false,
    val studentName: String? = "",
    val letter: String? = "",
    val callNum: Int? = 0,
    val status: String? = null
) {
    /**
     * letter becomes pinyin and status becomes leaveReason. A null aliasName or status, which are
     * the defaults, ends up as "".
     */
    fun convertToClassmate(): Classmate {
        return Classmate(
            id = this.studentId ?: "",
            name = this.studentName ?: "",
            otherName = this.aliasName ?: "",
            pinyin = this.letter ?: "",
            leaveReason = this.status ?: "",
            hotGuy = this.common.toBoolean(),
        )
    }
}
