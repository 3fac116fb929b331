/*
 * Maps response lists to display records without mention highlighting (split stays false) and
 * defines the record type codes.
 */
package com.callaria.mingtongxue.model.data.homeSchool.classCall

fun List<ClassCallRecordResponse>.convertToClassMessages(): List<ClassCallRecord> {
    return this.map { it.convertToClassMessage() }
}

const val ClassCallRecordTypeMessage = 1 // 消息
const val ClassCallRecordTypePhoneCallSuccess = 2 // 拨打成功
const val ClassCallRecordTypePhoneCallFail = 3 // 未接通
