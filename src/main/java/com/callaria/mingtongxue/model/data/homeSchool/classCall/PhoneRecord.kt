package com.callaria.mingtongxue.model.data.homeSchool.classCall

data class PhoneRecord(val classId: String, val callTime: Int){
    /**
     * Any callTime of 0 or more gives type 2 with the duration. A negative callTime gives type 3
     * with no duration.
     */
    fun convertToClassCallRecordResponse() = if (callTime > -1){
        ClassCallRecordRequest(receiverId = classId, contentType = 2, voiceSecond = callTime)
    }else{ ClassCallRecordRequest(receiverId = classId, contentType = 3) }
}
