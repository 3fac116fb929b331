/*
 * Holds one class message and maps it to a ClassCallRecordRequest with contentType 1, the class as
 * receiver.
 */
package com.callaria.mingtongxue.model.data.homeSchool.classCall

data class MessageRecord(val classId: String, val content: String, val atStudents: String?){
    fun convertToClassCallRecordResponse() = ClassCallRecordRequest(
        receiverId = classId,
        contentType = 1,
        content = content,
        atStudents = atStudents)
}
