package com.callaria.mingtongxue.model.response

import com.callaria.mingtongxue.model.data.homeSchool.classCall.Classmate
import com.callaria.mingtongxue.utils.toBoolean

/**
 * common is typed Any? and is read only through toBoolean, which sets isCalled.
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
     * Null strings become empty strings, and callNum is not carried over.
     */
    fun convertToClassmate(): Classmate {
        return Classmate(
            studentId = this.studentId ?: "",
            studentName = this.studentName ?: "",
            aliasName = this.aliasName ?: "",
            letter = this.letter ?: "",
            status = this.status ?: "",
            isCalled = this.common.toBoolean(),
        )
    }
}
