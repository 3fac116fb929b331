/*
 * Holds one optometry record as flat string fields for each eye, with ids, date, agency and a
 * professional flag. Every field has a default, empty string or false, so callers set only the
 * values they have.
 */
package com.callaria.mingtongxue.db.bean.request

import com.callaria.mingtongxue.App

/**
 * When userId is omitted, its default reads App.appUser.id at the moment each instance is built.
 */
data class OptometryProfessionalDataRequest(
    val id: String = "",
    val userId: String = App.appUser.id,
    val childId: String = "",
    val studentId: String = "",
    val optometryDate: String = "",
    val optometryAgency: String = "",
    val isProfessional: Boolean = false,
    val leftDs: String = "",
    val leftDc: String = "",
    val leftDa: String = "",
    val rightDs: String = "",
    val rightDc: String = "",
    val rightDa: String = "",
    val leftAl: String = "",
    val leftK1: String = "",
    val leftK2: String = "",
    val leftAcd: String = "",
    val leftLt: String = "",
    val rightAl: String = "",
    val rightK1: String = "",
    val rightK2: String = "",
    val rightAcd: String = "",
    val rightLt: String = "",
    val leftSpd: String = "",
    val leftPh: String = "",
    val rightSpd: String = "",
    val rightPh: String = "",
    val pd: String = "",
    val leftIop: String = "",
    val rightIop: String = "",
    val remark: String = ""
)
