package com.callaria.mingtongxue.model.data.homeSchool.classCall

data class PhoneRecord(val classId: String, val callTime: Int){
    /**
     * Any callTime of 0 or more gives type 2 with the duration. A negative callTime gives type 3
     * with no time span.
     */
    fun convertToClassCallRecordResponse() = if (callTime > -1){
        ClassCallRecordRequest(classId = classId, type = 2, timeSpan = callTime)
    }else{ ClassCallRecordRequest(classId = classId, type = 3) }
}
